/*
 * Gives the app one place to open Realm files and to read and write cached users, tenant lists,
 * items, drafts, comments and polls. Each file is named from a user guid, and item and draft files
 * also from TenantProvider.tenant; each getter rebuilds its configuration when that name would
 * change, and otherwise reuses the cached one. All getters share lastUserId, so opening a realm
 * for one guid also changes which file setRootItem and getRootItem use. addMigration and
 * addNewSchemaVersion only affect configurations built after they are called. Reads copy objects
 * out of Realm before use closes the instance, so callers get detached objects.
 */
package sib.melrovio.ru.common.providers

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.RealmMigration
import io.realm.kotlin.where

import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.mediator_models.comment_model.Comment
import sib.melrovio.ru.mediator_models.comment_model.ItemCommentsList
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.UserDataItem
import sib.melrovio.ru.mediator_models.tenant.UserTenantsList

object RealmProvider {
    /**
     * Fixed guid under which the tenant list row is stored in each user's tenants file.
     */
    private const val TENANTS_LIST = "storedListTenantsModel"
    /**
     * Guid from the latest per-user getter call; it is shared by all those getters, and
     * setRootItem and getRootItem require it to be non-null.
     */
    var lastUserId: String? = null
    /**
     * This object only ever sets it to true, after a draft is saved or deleted.
     */
    var isOnlyDbAltered = false

    /**
     * Configuration for the UserStorage file, stored on the first call of realmUserConfigurate.
     */
    private var dbUserConfiguration: RealmConfiguration? = null
    private var realmTenantsConfiguration: RealmConfiguration? = null
    private var realmItemConfiguration: RealmConfiguration? = null
    private var realmPollConfiguration: RealmConfiguration? = null
    private var realmCommentsConfiguration: RealmConfiguration? = null
    private var realmDraftConfiguration: RealmConfiguration? = null
    /**
     * Migration for every configuration built after addMigration; while it is null,
     * addSchemaAndMigration sets neither schema version nor migration.
     */
    private var realmMigration: RealmMigration? = null
    /**
     * Schema version passed to Realm together with the migration, so it has no effect unless
     * realmMigration is set.
     */
    private var newSchemaVersion = 7L

    /**
     * In-memory copies of the stored user and tenant list, so repeated reads skip the database
     * until a setter replaces them.
     */
    private var storedUserModel: Item? = null
    private var storedListTenantsModel: Item? = null

    /**
     * Builds a new configuration for the UserStorage file on each call, with the migration
     * settings current at that moment.
     */
    private val realmUserConfiguration: () -> RealmConfiguration = {
        RealmConfiguration.Builder()
            .addSchemaAndMigration()
            .compactOnLaunch()
            .name("UserStorage")
            .build()
    }

    /**
     * Returns this object so the call can be chained.
     */
    fun addMigration(migration: RealmMigration): RealmProvider {
        realmMigration = migration
        return this
    }


    /**
     * Configurations that are already cached keep the version they were built with.
     */
    fun addNewSchemaVersion(version: Long) {
        newSchemaVersion = version
    }

    /**
     * On the first call it stores one built configuration in dbUserConfiguration and returns
     * another freshly built one; later calls return the stored configuration.
     */
    private val realmUserConfigurate: () -> RealmConfiguration = {
        if (dbUserConfiguration == null) {
            dbUserConfiguration = realmUserConfiguration()
            realmUserConfiguration()
        } else if (dbUserConfiguration == null)
             realmUserConfiguration() else dbUserConfiguration!!
    }

    /**
     * Queries the first Item in the user file only while the cache is empty, and keeps a detached
     * copy only if that row has a guid; otherwise the result stays null and the next call queries
     * again.
     */
    fun getStoredUserModel(): Item? {
        storedUserModel = if (storedUserModel == null) {
            getUserRealm().use { realm ->
                realm.where<Item>().findFirst()?.let { result ->
                    result.guid?.let { storedUserModel = realm.copyFromRealm(result) }
                    storedUserModel
                }
            }
        } else storedUserModel
        return storedUserModel
    }

    /**
     * Writes the value wrapped in a UserDataItem keyed "userModel", then replaces the cached copy
     * so getStoredUserModel returns it without a query.
     */
    fun setStoredUserModel(value: Item?) {
        getUserRealm().use { realm ->
            realm.executeTransaction {
                it.copyToRealmOrUpdate(UserDataItem("userModel", value))
            }
        }
        storedUserModel = value
    }

    /**
     * Falls back to "NO_USER" when no user model is stored or it has no guid, so such calls open
     * the file "NO_USERTenants".
     */
    private val getCurrentUserGuid: () -> String = {
        if (getStoredUserModel()!=null)
            getStoredUserModel()!!.guid?:"NO_USER"
        else
            "NO_USER"
    }

    /**
     * Reads the tenant list row from the current user's tenants file once and caches what
     * getTenants returns; a missing row leaves the cache null, so later calls query again.
     */
    fun getStoredListTenantsModel(): Item? {
        if (storedListTenantsModel == null) {
            getTenantsRealm(getCurrentUserGuid()).use { realm ->
                realm.where<UserTenantsList>().equalTo("guid", TENANTS_LIST).findFirst()
                    ?.let { result -> storedListTenantsModel = realm.copyFromRealm(result).getTenants() }
            }
        }
        return storedListTenantsModel
    }

    /**
     * Stores the value under the fixed TENANTS_LIST guid in the current user's tenants file, then
     * refreshes the in-memory copy.
     */
    fun setStoredListTenantsModel(value: Item?) {
        getTenantsRealm(getCurrentUserGuid()).use { realm ->
            realm.executeTransaction {
                it.insertOrUpdate(UserTenantsList(TENANTS_LIST, value))
            }
        }
        storedListTenantsModel = value
    }


    /**
     * Opens a new instance on every call; callers close it through use.
     */
    private fun getUserRealm(): Realm {
        return Realm.getInstance(realmUserConfigurate())
    }

    /**
     * Builds a new configuration when the guid differs from lastUserId or the cached one names
     * another file. For example, guid "42" opens the file "42Tenants".
     */
    private fun getTenantsRealm(userGuid: String): Realm {
        realmTenantsConfiguration =
            if (lastUserId?.equals(userGuid) != true || realmTenantsConfiguration?.realmFileName != "${userGuid}Tenants") {
                // Updating lastUserId here also points setRootItem and getRootItem at this guid.
                lastUserId = userGuid
                RealmConfiguration.Builder()
                    .addSchemaAndMigration()
                    .compactOnLaunch()
                    .name("$lastUserId${"Tenants"}")
                    .build()
            } else realmTenantsConfiguration
        return Realm.getInstance(realmTenantsConfiguration!!)
    }

    /**
     * The file name is the user guid followed by TenantProvider.tenant, so a change of either
     * builds a new configuration.
     */
    fun getItemsRealm(userGuid: String): Realm {
        realmItemConfiguration =
            if (lastUserId?.equals(userGuid) != true || realmItemConfiguration?.realmFileName != "$userGuid${TenantProvider.tenant}") {
                lastUserId = userGuid
                RealmConfiguration.Builder()
                    .addSchemaAndMigration()
                    .compactOnLaunch()
                    .name("$lastUserId${TenantProvider.tenant}")
                    .build()
            } else realmItemConfiguration
        return Realm.getInstance(realmItemConfiguration!!)
    }

    /**
     * The draft file name is "Draft", then the user guid, then the tenant; for guid "42" and
     * tenant "a" it is "Draft42a", and a change of either part builds a new configuration.
     */
    fun getDraftRealm(userGuid: String): Realm {
        realmDraftConfiguration =
            if (lastUserId?.equals(userGuid) != true || realmDraftConfiguration?.realmFileName != "Draft$userGuid${TenantProvider.tenant}") {
                lastUserId = userGuid
                RealmConfiguration.Builder()
                    .addSchemaAndMigration()
                    .compactOnLaunch()
                    .name("Draft$lastUserId${TenantProvider.tenant}")
                    .build()
            } else realmDraftConfiguration
        return Realm.getInstance(realmDraftConfiguration!!)
    }

    /**
     * Comments are kept per user only, in "<guid>Comments", whatever the current tenant is.
     */
    fun getCommentsRealm(userGuid: String): Realm {
        realmCommentsConfiguration =
            if (lastUserId?.equals(userGuid) != true || realmCommentsConfiguration?.realmFileName != "${userGuid}Comments") {
                lastUserId = userGuid
                RealmConfiguration.Builder()
                    .addSchemaAndMigration()
                    .compactOnLaunch()
                    .name("${lastUserId}Comments")
                    .build()
            } else realmCommentsConfiguration
        return Realm.getInstance(realmCommentsConfiguration!!)
    }

    /**
     * The poll file is "<guid>Poll"; setPollPassed writes through getItemsRealm instead.
     */
    fun getPollsRealm(userGuid: String): Realm {
        realmPollConfiguration =
            if (lastUserId?.equals(userGuid) != true || realmPollConfiguration?.realmFileName != "${userGuid}Poll") {
                lastUserId = userGuid
                RealmConfiguration.Builder()
                    .addSchemaAndMigration()
                    .compactOnLaunch()
                    .name("${lastUserId}Poll")
                    .build()
            } else realmPollConfiguration
        return Realm.getInstance(realmPollConfiguration!!)
    }

    /**
     * Stores the menu as the tenant's root by overwriting its guid with "<tenant>_parent", which
     * also changes the caller's object; it throws if no getter has set lastUserId yet.
     */
    fun setRootItem(menu: Item) {
        getItemsRealm(lastUserId!!).use { realm ->
            realm.executeTransaction {
                menu.guid = "${TenantProvider.tenant}_parent"
                it.insertOrUpdate(menu)
            }
        }

    }

    /**
     * Reads the row written by setRootItem from the items file of lastUserId, and returns a
     * detached copy or null.
     */
    fun getRootItem(): Item? {
        var list: Item? = null
        getItemsRealm(lastUserId!!).use { realm ->
            list = realm.where<Item>()
                .equalTo("guid", "${TenantProvider.tenant}_parent")
                .findFirst()
                ?.let { realm.copyFromRealm(it) }
        }
        return list
    }

    /**
     * listGuid names the items file as a user guid would; a missing item is ignored.
     */
    fun setPollPassed(listGuid: String, itemGuid: String) {
        getItemsRealm(listGuid).use { realm ->
            realm.executeTransaction {
                it.where<Item>().equalTo("guid", itemGuid)
                    .findFirst()?.let { item -> item.isPassed = true }
            }
        }
    }

    /**
     * Returns a detached copy of the item with dataGuid, or null when it is missing or has no
     * guid.
     */
    fun loadPollFromCache(userGuid: String, dataGuid: String): Item? {
        var data: Item? = null
        getItemsRealm(userGuid).use { realm ->
            realm.where<Item>().equalTo("guid", dataGuid)
                .findFirst()?.let { items ->
                    if (items.guid != null) data = realm.copyFromRealm(items)
                }
            Logger.log("${data?.guid}")
            realm.close()
        }
        return data
    }

    /**
     * List viewers save under "<dataGuid>_parent" and others under dataGuid, so one dataGuid can
     * hold both kinds in one file; the guid of data is overwritten in place.
     */
    fun saveItemsToCache(userGuid: String, isListViewer: Boolean, dataGuid: String, data: Item) {
        getItemsRealm(userGuid).use { realm ->
            realm.executeTransaction {
                data.guid = if (isListViewer)
                    "${dataGuid}_parent"
                else dataGuid
                it.insertOrUpdate(data)
            }
        }
    }

    /**
     * Uses the same key rule as saveItemsToCache; for example, dataGuid "abc" with isListViewer
     * looks up "abc_parent".
     */
    fun loadItemsFromCache(userGuid: String, isListViewer: Boolean, dataGuid: String): Item? {
        var data: Item? = null
        getItemsRealm(userGuid).use { realm ->
            val id = if (isListViewer)
                "${dataGuid}_parent"
            else dataGuid
            realm.where<Item>().equalTo("guid", id)
                .findFirst()?.let { items ->
                    if (items.guid != null) {
                        data = realm.copyFromRealm(items)
                        // list parents are stored under "<guid>_parent"; hand back the plain guid
                        if (isListViewer) data = data?.apply {
                            // substringBefore cuts at the first underscore, so "abc_parent"
                            // becomes "abc".
                            guid = guid.substringBefore("_")
                        }
                    }
                }
            Logger.log("${data?.guid}")
        }
        return data
    }

    /**
     * Deletes the children of the list parent "<parentGuid>_parent" but keeps the parent row;
     * nothing happens if the parent is missing.
     */
    fun deleteItemsFromCache(parentGuid: String, userGuid: String) {
        getItemsRealm(userGuid).use { realm ->
            val id = "${parentGuid}_parent"
            realm.where<Item>().equalTo("guid", id)
                .findFirst()?.let { parentItem ->
                    Logger.log("clearing db cache ${parentItem.items?.size} items")
                    realm.executeTransaction {
                        parentItem.items?.deleteAllFromRealm()
                    }
                }
        }
    }

    /**
     * Adds data to the children of the draft parent dataGuid: an existing parent is copied out,
     * extended and written back, and otherwise a new parent holding only data is created.
     */
    fun saveParentWithNewDraftData(userGuid: String, dataGuid: String, data: Item) {
        getDraftRealm(userGuid).use { realm ->
            val parent = realm.where<Item>().equalTo("guid", dataGuid).findFirst()
                ?.let { newParent ->
                    realm.copyFromRealm(newParent).also { copied ->
                        if (copied.items == null) copied.items = RealmList(data)
                        else copied.items!!.add(data)
                    }
                }
                ?: Item(dataGuid, items = RealmList(data))

            // The extended or new parent is written in a single transaction.
            realm.executeTransaction {
                it.insertOrUpdate(parent)
            }
        }
    }

    fun saveDraftData(userGuid: String, data: Item) {
        getDraftRealm(userGuid).use { realm ->
            realm.executeTransaction { it.insertOrUpdate(data) }
        }
        // Set only after the draft write has finished.
        isOnlyDbAltered = true
    }

    /**
     * Returns a detached copy of the draft with dataGuid, or null if there is none.
     */
    fun loadDraftData(userGuid: String, dataGuid: String): Item? {
        var item: Item? = null
        getDraftRealm(userGuid).use { realm ->
            realm.where<Item>().equalTo("guid", dataGuid).findFirst()
                ?.let { realmItem ->
                    item = realm.copyFromRealm(realmItem)
                }
        }
        return item
    }

    /**
     * Deleting a missing draft changes nothing in the file, but isOnlyDbAltered is still set.
     */
    fun deleteDraftData(userGuid: String, dataGuid: String) {
        getDraftRealm(userGuid).use { realm ->
            realm.executeTransaction {
                it.where<Item>().equalTo("guid", dataGuid).findFirst()
                    ?.deleteFromRealm()
            }
        }
        isOnlyDbAltered = true
    }

    /**
     * Does the same lookup in the draft file as loadDraftData.
     */
    fun getDraftListItem(userGuid: String, dataGuid: String): Item? {

        var draftListItem: Item? = null

        getDraftRealm(userGuid).use { realm ->
            realm.where<Item>()
                .equalTo("guid", dataGuid)
                .findFirst()
                ?.let { draftItem ->
                    draftListItem = realm.copyFromRealm(draftItem)
                }
        }

        return draftListItem
    }

    /**
     * Replaces the comment list for dataGuid with a RealmList built from data;
     * executeTransactionAsync queues the write instead of running it before the method returns.
     */
    fun saveCommentsToCache(userGuid: String, dataGuid: String, data: List<Comment>) {
        getCommentsRealm(userGuid).use { realm ->
            val item = ItemCommentsList(
                dataGuid,
                RealmList<Comment>().apply { addAll(data) }
            )
            realm.executeTransactionAsync {
                it.insertOrUpdate(item)
            }
        }
    }

    /**
     * Returns null both when no list is stored and when the stored list is empty, so callers
     * cannot tell these cases apart.
     */
    fun loadCommentsFromCache(userGuid: String, dataGuid: String): List<Comment>? {
        var list: List<Comment>? = null
        getCommentsRealm(userGuid).use { realm ->
            realm.where<ItemCommentsList>().equalTo("guid", dataGuid)
                .findFirst()?.let { commentsList ->
                    val data = realm.copyFromRealm(commentsList)
                    data.comments?.let {
                        if (it.isNotEmpty()) {
                            list = it.toList()
                        }
                    }
                }
        }
        return list
    }

    /**
     * Adds the schema version and migration only when a migration is registered; without one the
     * builder keeps Realm's defaults.
     */
    fun RealmConfiguration.Builder.addSchemaAndMigration(): RealmConfiguration.Builder {
        realmMigration?.let { rMig ->
            schemaVersion(newSchemaVersion)
                .migration(rMig)
        }
        return this
    }
}
