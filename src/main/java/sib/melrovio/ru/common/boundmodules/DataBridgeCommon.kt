/*
 * Contract for saving the token package, the user and the tenant to two stores, old and new, plus
 * unsubscribing and clearing conversations. The implementation is handed to
 * DataBridgingCommonImpl.init.
 */
package sib.melrovio.ru.common.boundmodules

import io.reactivex.rxjava3.core.Completable
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.request.TokenPackage

interface DataBridgeCommon {

    fun saveUserTokenPackageToOld(tokenPackage: TokenPackage?)

    fun saveUserTokenPackageToNew(tokenPackage: TokenPackage?)

    fun saveUserModelToOld(user: Item?)

    fun saveUserModelToNew(user: Item)

    fun saveTenantToOld(guid: String)

    fun saveTenantToNew(guid: String)

    fun unsubscribeAll(): Completable

    fun clearConversations()
}
