/*
 * Reads the launching Intent and decides what the viewer shows: one or more local file paths, a
 * YouTube video, or an item loaded through updateData. The branch choice runs inside actionOnCpu
 * passed to onSubscribe, and each view call made there goes through subscribeOnMainThread. When
 * showContent receives an item, it sends the photo index before the data.
 */
package sib.melrovio.ru.feature_viewer_image.presentation

import android.content.Intent
import com.arellomobile.mvp.InjectViewState
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.feature_viewer_image.repositories.ImageViewerRepository
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class ImageViewerPresenter(repository: ImageViewerRepository) :
    BaseActivityPresenter<Item, ImageViewerRepository, IImageViewerView>(repository) {
    /**
     * This value is passed to updateData when the item is loaded from a GUID.
     */
    override var dataSource: DataSource = DataSource.ONLY_SERVER
    /**
     * This stays empty unless the intent carries PARENT_GUID. When it is not blank, it replaces
     * itemGuid before loading.
     */
    internal var parentItemGuid = ""

    override fun parseIntent(intent: Intent) {
        // This is called directly, before the background work starts, so an earlier error is
        // cleared before anything new is shown.
        viewState.hideError()
        onSubscribe(actionOnCpu {
            // The keys are checked in this order, so an intent with several of them follows the
            // first one that matches.
            if (intent.hasExtra("DOCUMENT_URI_PATH")) {
                subscribeOnMainThread {
                    viewState.setFlagFromFile(true)
                }
                itemIndex = 0
                // A missing extra gives a one-element list holding an empty string, never an empty
                // list.
                val pathList: List<String> = listOf(intent.getStringExtra("DOCUMENT_URI_PATH")
                    ?: "")
                subscribeOnMainThread {
                    viewState.setPhotoIndex(itemIndex)
                    viewState.showImageFromFilePath(pathList)
                }
            } else if (intent.hasExtra("DOCUMENT_URI_PATH_ARRAY")) {
                subscribeOnMainThread {
                    viewState.setFlagFromFile(true)
                }
                itemIndex = intent.getIntExtra("ITEM_INDEX", 0)
                // A null array falls back to a single empty path, so the view always gets at least
                // one entry.
                val pathList: List<String> = (intent.getStringArrayExtra("DOCUMENT_URI_PATH_ARRAY")
                    ?: arrayOf("")).asList()
                subscribeOnMainThread {
                    viewState.setPhotoIndex(itemIndex)
                    viewState.showImageFromFilePath(pathList)
                }
            } else if (intent.hasExtra("VIDEO_LINK_YOUTUBE")) {
                val linkYoutube: String = intent.getStringExtra("VIDEO_LINK_YOUTUBE") ?: ""
                // Video id is the value of the "v=" query parameter
                val link: String = linkYoutube.run {
                    // For example, "watch?v=abc&t=5" splits on "v=" into "abc&t=5" and then on "&"
                    // into "abc". A link without "v=" gives an empty string.
                    split("v=").getOrElse(1) { "" }.split("&")
                }.first()

                subscribeOnMainThread {
                    viewState.setFlagFromFile(true)
                }
                // This branch never calls setPhotoIndex, so the index is only reset on the
                // presenter side.
                itemIndex = 0
                subscribeOnMainThread {
                    viewState.showVideo(link = link)
                }
            } else {
                // A missing PAGING_LIMIT gives 0. LIST_TYPE may be null, and it is passed on as
                // null.
                val limit: Int = intent.getIntExtra("PAGING_LIMIT", 0)
                val listType: String? = intent.getStringExtra("LIST_TYPE")
                parentItemGuid = intent.getStringExtra("PARENT_GUID")
                        ?: ""
                itemGuid = intent.getStringExtra("ITEM_GUID")
                        ?: ""
                // The default here is -1, unlike the file branches, which default to 0.
                itemIndex = intent.getIntExtra("ITEM_INDEX", -1)
                isFromPush = intent.getBooleanExtra("IS_FROM_PUSH_VIEWER", false)
                if (isFromPush) {
                    subscribeOnMainThread {
                        viewState.setIsFromPush()
                    }
                }
                if (parentItemGuid.isNotBlank()) itemGuid = parentItemGuid
                // itemGuid already holds the parent GUID here if one was supplied.
                updateData(dataSource, PagingCounter(0, limit), listType)
            }
        })
    }

    /**
     * The index is pushed first and the data second, so both the live views and the replay queue
     * get setPhotoIndex ahead of the matching setData.
     */
    override fun showContent(data: Item) {
        viewState.setPhotoIndex(itemIndex)
        viewState.setData(data)
    }
}
