/*
 * Adds upload calls for editing to the draft repository, for elements and for meetings. Each call
 * builds its API from coreNetwork and sends the multipart parts to the url from settings, or to a
 * fixed path when that is null. The list-viewer flag is switched off here, as in creation mode.
 */
package sib.melrovio.ru.feature_creator_common.repository

import io.reactivex.Single

import okhttp3.MultipartBody

import sib.melrovio.ru.core_network_api.retrofit.IMeetingsApi
import sib.melrovio.ru.core_network_api.retrofit.IViewerApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

open class EditElementRepository : BaseDraftRepository() {

    override var isListViewer: Boolean = false

    fun putEditedElement(
        settings: ItemSettings?,
        parentGuid: String,
        multipart: MutableList<MultipartBody.Part>
    ): Single<ResponseData<Item>> {
        val api = coreNetwork.getFeatureApiImpl(IViewerApi::class.java)
        return api.putEditedElement(
            settings?.url ?: "api/v4//elements/",
            parentGuid,
            multipart
        )
    }

    fun putEditedMeeting(
        settings: ItemSettings?,
        multipart: MutableList<MultipartBody.Part>
    ): Single<ResponseData<Item>> {
        val api = coreNetwork.getFeatureApiImpl(IMeetingsApi::class.java)
        // When settings or its data is missing, an empty meeting id is sent rather than the call
        // being skipped.
        return api.putEditedMeeting(
            settings?.url ?: "meetings/edit-meeting",
            settings?.data?.meetingId ?: "",
            multipart
        )
    }
}
