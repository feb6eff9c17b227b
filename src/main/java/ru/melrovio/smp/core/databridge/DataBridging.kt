/*
 * A single-call contract for saving tokens, users and tenants, without the old and new split that
 * DataBridge exposes.
 */
package ru.melrovio.smp.core.databridge

import io.reactivex.rxjava3.core.Completable

import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.request.TokenPackage

interface DataBridging {

    fun saveToken(tokenPackage: TokenPackage?)

    fun saveUser(user: Item?)

    fun saveTenant(guid: String)

    fun saveTenants(item: Item)

    fun unsubscribeAll(): Completable
}
