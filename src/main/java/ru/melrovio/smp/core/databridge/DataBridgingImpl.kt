/*
 * Forwards each save to a DataBridge, writing tokens, users and tenants to both targets but the
 * tenant list only to the old one. Before a user is saved, its feature guids are rewritten, and
 * ids in a tenant list get a _t suffix. These changes are made in place on the objects passed in.
 */
package ru.melrovio.smp.core.databridge

import io.reactivex.rxjava3.core.Completable

import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.request.TokenPackage

class DataBridgingImpl(private val dataBridge: DataBridge) : DataBridging {

    override fun saveToken(tokenPackage: TokenPackage?) {
        dataBridge.saveUserTokenPackageToOld(tokenPackage)
        dataBridge.saveUserTokenPackageToNew(tokenPackage)
    }

    override fun saveUser(user: Item?) {
        val userWithConvertedId = convertUserModel(user)
        dataBridge.saveUserModelToOld(userWithConvertedId)
        userWithConvertedId?.let {
            dataBridge.saveUserModelToNew(it)
        }
    }

    override fun saveTenant(guid: String) {
        // substringBefore returns the whole string when no underscore is present, so abc_t and abc
        // both become abc.
        dataBridge.saveTenantToOld(guid.substringBefore(delimiter = "_"))
        dataBridge.saveTenantToNew(guid.substringBefore("_"))
    }

    override fun unsubscribeAll(): Completable = dataBridge.unsubscribeAll()

    override fun saveTenants(item: Item) {
        val convertedTenantsList = convertTenantListId(item)
        dataBridge.saveTenantsToOld(convertedTenantsList)
    }

    // Один общий счётчик нумерует и фичи, и их payload
    private fun convertUserModel(user: Item?): Item? {
        // For a user with guid u and two features, the features become u_f0/u_p1 and u_f2/u_p3,
        // and a child item's first feature continues at u_f4. A null payload skips its assignment,
        // including the increment.
        var featureIndex = 0
        user?.features?.forEach { it: Feature ->
            it.guid = user.guid + "_f" + featureIndex++
            it.payload?.guid = user.guid + "_p" + featureIndex++
        }
        user?.items?.forEach { childItem ->
            childItem.features?.forEach {
                it.guid = user.guid + "_f" + featureIndex++
                it.payload?.guid = user.guid + "_p" + featureIndex++
            }
        }
        return user
    }

    private fun convertTenantListId(item: Item): Item {
        // The nested user's id, when there is a user, and the item guid each get _t appended.
        item.user?.apply {
            this.id = this.id + "_t"
        }
        item.guid = item.guid + "_t"
        return item
    }
}
