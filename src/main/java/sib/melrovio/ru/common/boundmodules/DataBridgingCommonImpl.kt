/*
 * Singleton that forwards to a DataBridgeCommon set by init. Calling anything before init throws
 * UninitializedPropertyAccessException from the lateinit field. Each save writes to the old store
 * first, then the new one.
 */
package sib.melrovio.ru.common.boundmodules

import io.reactivex.rxjava3.core.Completable
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.request.TokenPackage

object DataBridgingCommonImpl {
    private lateinit var dataBridgeCommon: DataBridgeCommon
    fun init(dataBridgeCommon: DataBridgeCommon) {
        this.dataBridgeCommon = dataBridgeCommon
    }


    fun saveToken(tokenPackage: TokenPackage?) {
        dataBridgeCommon.saveUserTokenPackageToOld(tokenPackage)
        dataBridgeCommon.saveUserTokenPackageToNew(tokenPackage)
    }

    fun saveUser(user: Item?) {
        dataBridgeCommon.saveUserModelToOld(user)
        // A null user still reaches the old store, but the new store takes only a non-null Item,
        // so it is skipped.
        if (user != null) {
            dataBridgeCommon.saveUserModelToNew(user)
        }
    }

    fun saveTenant(guid: String) {
        dataBridgeCommon.saveTenantToOld(guid)
        dataBridgeCommon.saveTenantToNew(guid)
    }

    fun unsubscribeAll(): Completable = dataBridgeCommon.unsubscribeAll()

    fun clearConversations() = dataBridgeCommon.clearConversations()
}
