/*
 * Presenter for the image list. It forwards a loaded Item to the view unchanged, and separately
 * maps that item's children into DataItem objects for the list. Both results reach the view
 * through viewState.
 */
package sib.melrovio.ru.feature_list_images.presentation.presenter

import com.arellomobile.mvp.InjectViewState

import io.reactivex.Single

import sib.melrovio.ru.core_base.baseClasses.onMap
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.feature_list_images.presentation.view.IImageListView
import sib.melrovio.ru.feature_list_images.repositories.ImageListRepository
import sib.melrovio.ru.mediator_models.data_item.mapToDataItem
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class ImageListPresenter(repository: ImageListRepository) :
    BaseFragmentPresenter<Item, ImageListRepository, IImageListView>(repository) {

    override fun showContent(data: Item) {
        viewState.setData(data)
    }

    /**
     * A null items collection becomes an empty list, so the view still receives setListData
     * instead of being skipped.
     */
    fun mapItemToDataItem(item: Item) {
        Single.just(item)
            .onMap { list -> list.items?.map { it.mapToDataItem() } ?: listOf() }
            .onSubscribe { list ->
                viewState.setListData(list)
            }
    }
}
