/*
 * Presents one Item: when content arrives it first sends the whole item to the view, then maps the
 * item's generic entries into row models and sends them as the list.
 */
package sib.melrovio.ru.feature_viewer_generic.presentation

import com.arellomobile.mvp.InjectViewState
import io.reactivex.Single
import sib.melrovio.ru.core_base.baseClasses.onMap
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.feature_viewer_generic.repositories.GenericViewerRepository
import sib.melrovio.ru.mediator_models.data_item.mapToDataItemGenerics
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class GenericViewerPresenter(
    repository: GenericViewerRepository,
) : BaseActivityPresenter<Item, GenericViewerRepository, IGenericViewerView>(repository) {

    override fun showContent(data: Item) {
        viewState.setData(data)
        mapList(data)
    }

    /**
     * Only a non-null list with at least one generic entry counts as significant; null or empty
     * returns false.
     */
    override fun isDataSignificant(data: Item): Boolean {
        return !data.genericItems.isNullOrEmpty()
    }

    private fun mapList(data: Item) {
        // The mapping runs inside a Single through the base onMap and onSubscribe helpers, and the
        // result goes to viewState.setList.
        Single.just(data)
            .onMap {
                data.genericItems?.map {
                    it.mapToDataItemGenerics()
                } ?: emptyList()
            }
            .onSubscribe(viewState::setList)
    }
}
