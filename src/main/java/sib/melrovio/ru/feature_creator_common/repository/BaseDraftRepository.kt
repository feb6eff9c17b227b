/*
 * Sends new elements, meetings and feedback as multipart uploads, and keeps drafts in a local
 * cache that is scoped to each user. The network methods get an API implementation from the
 * inherited coreNetwork. When settings or its url is null, they fall back to a fixed path. The
 * cache writes and the delete use Completable.fromAction, so their RealmProvider call runs only on
 * subscribe, with the current user id from userProvider read at that moment.
 */
package sib.melrovio.ru.feature_creator_common.repository

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody

import ru.melrovio.smp.core.rx.RxWrapper

import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.asSingle
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository
import sib.melrovio.ru.core_network_api.retrofit.ITransactionApi
import sib.melrovio.ru.core_network_api.retrofit.IViewerApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings
import sib.melrovio.ru.mediator_models.item.User

abstract class BaseDraftRepository : BaseItemListViewerRepository() {

    fun postCreatedElement(
        settings: ItemSettings?,
        parentGuid: String,
        multipart: MutableList<MultipartBody.Part>
    ): Single<ResponseData<Item>> {
        val api = coreNetwork.getFeatureApiImpl(IViewerApi::class.java)
        return api.postCreatedElement(
            settings?.url ?: "api/v4//elements/",
            parentGuid,
            multipart
        )
    }

    fun postCreatedMeeting(
        settings: ItemSettings?,
        multipart: MutableList<MultipartBody.Part>
    ): Single<ResponseData<Item>> {
        val api = coreNetwork.getFeatureApiImpl(ITransactionApi::class.java)
        // A null settings or data sends an empty user name rather than failing.
        return api.postCreatedUserEventFromProfile(
            settings?.url ?: "meetings/add-meeting",
            settings?.data?.userName ?: "",
            multipart
        )
    }

    fun saveParentWithNewDraftToCache(parentGuid: String, draft: Item): Completable {
        return Completable.fromAction {
            // The list guid is the text before the first "_parent". For example, "abc_parent"
            // gives "abc". A guid without that marker is passed through whole.
            val listGuid = parentGuid.substringBefore("_parent")
            RealmProvider.saveParentWithNewDraftData(userProvider.getCurrentUserId(), listGuid, draft)
            Logger.log("saved draft in list ${draft.guid}")
        }
    }

    fun saveDraftToCache(item: Item): Completable {
        return Completable.fromAction {
            RealmProvider.saveDraftData(userProvider.getCurrentUserId(), item)
        }
    }

    fun getEditingElementFromCache(dataGuid: String): Single<RxWrapper<Item?>> {
        // Single.just reads the user id when this method is called, not on subscribe. A draft copy
        // wins over the regular cache. loadFromCache is consulted only when the draft lookup
        // returns null, and a null from both is still emitted inside the wrapper.
        return Single.just(userProvider.getCurrentUserId()).flatMap { userGuid ->
            (loadFromDraftCache(dataGuid, userGuid) ?: loadFromCache(dataGuid, userGuid)).asSingle()
        }
    }

    private fun loadFromDraftCache(
        dataGuid: String,
        userGuid: String
    ) = RealmProvider.loadDraftData(userGuid, dataGuid)

    fun deleteDraftFromCache(dataGuid: String)= Completable.fromAction {
        RealmProvider.deleteDraftData(userProvider.getCurrentUserId(), dataGuid)
    }

    /**
     * currentUser is read when this is called. A missing user gives a wrapped null instead of an
     * error.
     */
    fun getCurrentUser(): Single<RxWrapper<User?>> = userProvider.currentUser?.user.asSingle()

    fun postFeedback(
        settings: ItemSettings?,
        multipart: MutableList<MultipartBody.Part>
    ): Single<ResponseData<Item>> {
        val api = coreNetwork.getFeatureApiImpl(IViewerApi::class.java)
        return api.postFeedback(
            settings?.url ?: "api/v4//elements/",
            multipart
        )
    }

}
