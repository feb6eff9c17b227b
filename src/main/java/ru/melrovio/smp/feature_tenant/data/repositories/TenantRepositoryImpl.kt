/*
 * Fetches the tenant Item from the server, mirrors it into DataBridging and Realm, and reads it
 * back from Realm, with DataSource choosing the path. getTenantsFromRemote errors on any unusable
 * response, and FRESH then falls back to the stored copy. Stored tenants are the Item rows whose
 * guid contains "_t", and each write replaces them all. The current tenant GUID lives in
 * TenantSharedPreferences.
 */
package ru.melrovio.smp.feature_tenant.data.repositories

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.data.DataSource
import ru.melrovio.smp.core.databridge.DataBridging
import ru.melrovio.smp.feature_tenant.data.datasource.local.TenantSharedPreferences
import ru.melrovio.smp.feature_tenant.data.datasource.remote.TenantApi

import sib.melrovio.ru.mediator_models.item.Item

import timber.log.Timber

class TenantRepositoryImpl @Inject constructor(
    private val remoteDataSource: TenantApi,
    private val localSharedPreferences: TenantSharedPreferences,
    private val dataBridging: DataBridging
) : TenantRepository {

    override fun getTenants(dataSource: DataSource): Single<Item> {
        return when (dataSource) {
            // Загрузка с сервера
            DataSource.REMOTE -> getFromRemoteAndSave()

            // Загрузка из ЛД
            DataSource.LOCAL -> getTenantsFromDB()

            // С сервера, при ошибке из ЛД
            DataSource.FRESH -> {
                // This only builds the Single: the body of Single.create runs on subscription, so
                // the database is read only when the remote chain fails and onErrorResumeWith
                // subscribes to it.
                val sourceLocal = getTenantsFromDB()
                getTenantsFromRemote()
                    .map { tenantsRemote ->
                        dataBridging.saveTenants(tenantsRemote)
                        Core.database.use { realm ->
                            realm.executeTransaction {
                                // Deleting every row whose guid contains "_t" before copying in
                                // the new Item, inside one transaction, leaves no stale tenant
                                // rows, and a failed write keeps the old ones.
                                val oldData = realm.where(Item::class.java).contains("guid", "_t").findAll()
                                oldData.deleteAllFromRealm()
                                realm.copyToRealmOrUpdate(tenantsRemote)
                            }
                        }
                        tenantsRemote
                    }
                    .doOnError {
                        it.printStackTrace()
                        Timber.d("Repository[Tenant] -> 'saveTenants' to db error: ${Unit}")
                    }
                    .onErrorResumeWith(sourceLocal)
            }
        }
    }

    /**
     * Same save as FRESH, but with no fallback: any network, validation or database error reaches
     * the subscriber.
     */
    private fun getFromRemoteAndSave(): Single<Item> {
        return getTenantsFromRemote()
            .map { tenantsRemote ->
                dataBridging.saveTenants(tenantsRemote)
                Core.database.use { realm ->
                    realm.executeTransaction {
                        val oldData = realm.where(Item::class.java).contains("guid", "_t").findAll()
                        oldData.deleteAllFromRealm()
                        realm.copyToRealmOrUpdate(tenantsRemote)
                    }
                }
                tenantsRemote
            }
    }

    override fun getCurrentTenantGuidAsync(): Single<String> {
        return Single.just(localSharedPreferences.getCurrentTenantGuid())
    }

    override fun getCurrentTenantGuidSync(): String? {
        return localSharedPreferences.getCurrentTenantGuid()
    }

    override fun getTenantTopic(): String {
        // For GUID "abc" this gives "android_tenant_abc"; a null GUID becomes the text "null".
        return "android_tenant_${this.getCurrentTenantGuidSync()}"
    }

    override fun saveCurrentTenantGuid(newTenantGuid: String): Single<Boolean> {
        // The save runs once per subscription and always reports true; an exception thrown by
        // saveTenant becomes an onError instead.
        return Single.create<Boolean> { emitter ->
            dataBridging.saveTenant(newTenantGuid)
            emitter.onSuccess(true)
        }
    }

    override fun setCurrentTenant(newTenantGuid: String) {
        localSharedPreferences.setCurrentTenant(newTenantGuid)
    }

    private fun getTenantsFromRemote(): Single<Item> {
        Timber.d("Repository[Tenant] -> 'getTenants' from {REMOTE} source")
        return remoteDataSource.getTenants()
            .map { response ->
                if (response.isSuccessful && response.body() != null) {
                    val responseData = response.body()!!
                    if (responseData.success && responseData.data != null && responseData.data!!.items != null) {
                        return@map responseData.data as Item
                    }
                    throw Exception("Repository[Tenant] -> 'getTenants' response contains failure result ")
                } else {
                    throw Exception("Repository[Tenant] -> 'getTenants' request finished not successful")
                }
            }
    }

    override fun getTenantsFromDB(): Single<Item> {
        return Single.create { emitter ->
            Timber.d("Repository[Tenant] -> 'getTenants' from {LOCAL} source")
            // An empty Item is the default, so an empty database yields success rather than an
            // error.
            var result: Item = Item()
            Core.database.use { realm ->
                val findAll: Iterable<Item> = realm.where(Item::class.java).contains("guid", "_t").findAll()
                if (findAll.count() > 0) {
                    // copyFromRealm detaches the first match, so it stays usable after use closes
                    // the Realm.
                    result = realm.copyFromRealm(findAll.firstOrNull()!!)
                }
            }
            emitter.onSuccess(result)
        }

    }

    override fun getTenantsFromDBSync(): Item? {
        Core.database.use { realm ->
            val findAll: Iterable<Item> = realm.where(Item::class.java).contains("guid", "_t").findAll()
            // With no match this returns null; the early return still closes the Realm, because
            // use closes it on every exit.
            return realm.copyFromRealm(findAll.firstOrNull()?: return null)
        }
    }

}
