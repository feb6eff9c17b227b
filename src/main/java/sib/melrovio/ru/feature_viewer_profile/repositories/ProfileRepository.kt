/*
 * Serves the signed-in user's profile item. Reads come from the user provider rather than a memory
 * cache, and server loads go through the provider's API call. Saves update both the provider's
 * current user and the Realm store for the given user GUID. Profile edits are sent separately as
 * multipart parts, and refreshProfile asks the provider for a fresh user.
 */
package sib.melrovio.ru.feature_viewer_profile.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemRepository
import sib.melrovio.ru.core_network_api.retrofit.IUserApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

class ProfileRepository: BaseItemRepository() {
    override var isListViewer: Boolean = false
    /**
     * Ignores both GUIDs and returns whatever the provider holds as the current user, which may be
     * null.
     */
    override fun loadFromCache(dataGuid: String, userGuid: String): Item? = userProvider.currentUser
    /**
     * The memory cache is switched off: reads always return null and writes are dropped.
     */
    override fun getMemoryCachedData(guid: String): Item? = null
    override fun setMemoryCachedData(guid: String, data: Item) {}

    override fun loadFromServer(dataGuid: String,
                                userGuid: String,
                                pagingCounter: PagingCounter?,
                                apiV2: Boolean?,
                                targetData: String?): Single<ResponseData<Item>> {
        return userProvider
            .getUserFromApi()
            .map {
                // Only a successful response that carries data is passed through commandGuidBind;
                // failures and empty bodies come back unchanged.
                if (it.success && it.data != null) {
                    return@map commandGuidBind(it)
                }
                else{
                    return@map it
                }
            }
    }

    override fun saveToCache(dataGuid: String, userGuid: String, data: Item): Completable {
        return Completable.fromAction {
            // The provider is updated before the Realm write, so it already holds the new item
            // even if the transaction then fails.
            userProvider.currentUser = data
            RealmProvider.getItemsRealm(userGuid).use { realm ->
                realm.executeTransaction{
                    // copyToRealmOrUpdate inserts the item or replaces the stored one with the
                    // same primary key.
                    it.copyToRealmOrUpdate(data)
                }
                realm.close()
            }
            Logger.log(data.guid)
        }
    }

    fun refreshProfile(): Single<ResponseData<Item>> = userProvider.requestUser()

    fun saveProfile(multipartList: List<MultipartBody.Part>): Observable<ResponseData<String>> {
        // toMutableList copies the parts into a new list for the API call.
        return coreNetwork
            .getFeatureApiImpl(IUserApi::class.java)
            .putProfileMultipartArray(multipartList.toMutableList())
    }
}
