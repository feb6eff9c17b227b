/*
 * A contract for writing user models, tenant guids, tenant lists and token packages to separate
 * old and new targets, plus an unsubscribeAll that returns a Completable.
 */
package ru.melrovio.smp.core.databridge

import io.reactivex.rxjava3.core.Completable

import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.request.TokenPackage

interface DataBridge {

    fun saveUserModelToOld(user: Item?)

    fun saveUserModelToNew(user: Item)

    fun saveTenantToOld(guid: String)

    fun saveTenantToNew(guid: String)

    fun saveTenantsToOld(item: Item)

    fun saveUserTokenPackageToOld(tokenPackage: TokenPackage?)

    fun saveUserTokenPackageToNew(tokenPackage: TokenPackage?)

    fun unsubscribeAll(): Completable
}
