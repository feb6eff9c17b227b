/*
 * Drives the search filter screen. parseBundle reads the item index, GUID and earlier filter from
 * the fragment arguments and requests the item through updateData; showContent then passes the
 * item to the view. handleFilter first validates the filter editors in a container and, if one is
 * invalid, tells the view to show it. Otherwise it collects the filled IFilterComponent children
 * into a map from attribute key to values and hands that map to applyFilter.
 */
package sib.melrovio.ru.feature_filtered_search.presenter

import android.os.Bundle
import android.view.ViewGroup

import androidx.core.view.children

import com.arellomobile.mvp.InjectViewState

import io.reactivex.Single

import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.providers.MemoryCache
import sib.melrovio.ru.core_base.baseClasses.asSingle
import sib.melrovio.ru.core_base.baseClasses.onMap
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.IFragmentPresenter
import sib.melrovio.ru.feature_filtered_search.repository.SearchFilterRepository
import sib.melrovio.ru.feature_view_form_components.editor.FCEditorTools
import sib.melrovio.ru.feature_view_form_components.editor.base.IFilterComponent
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class SearchFilterPresenter(
    repository: SearchFilterRepository
) : BaseRepositoryPresenter<Item, SearchFilterRepository, ISearchFilterView>(repository),
    IFragmentPresenter {
    override var dataSource: DataSource = DataSource.ONLY_CACHE
    /**
     * Set by parseBundle; null when the arguments lack COMPONENTS_SEARCH.
     */
    var chosenComponentsFilter: HashMap<String, ArrayList<String>>? = null


    override fun parseBundle(arguments: Bundle?) {
        viewState.hideError()
        // -1 marks a missing index, whether arguments is null or the key is absent.
        itemIndex = arguments?.getInt("ITEM_INDEX", -1) ?: -1
        itemGuid = arguments?.getString("ITEM_GUID", "") ?: ""
        // Keeps the part before the first underscore, so "abc_2" becomes "abc"; a GUID without "_"
        // is left as is.
        itemGuid = itemGuid.substringBefore("_")
        chosenComponentsFilter =
            arguments?.getSerializable("COMPONENTS_SEARCH") as HashMap<String, ArrayList<String>>?
        updateData(dataSource)
    }

    override fun showContent(data: Item) {
        viewState.setData(data)
    }

    override fun onFirstViewAttach() {
        // Runs only on this presenter's first view attach.
        MemoryCache.wipeCachedAttributes()

    }

    fun handleFilter(fceContainer: ViewGroup) {
        // Runs on the calling (main) thread: validation shows its errors on the views.
        val disposable = Single.just(fceContainer)
            .flatMap { fcvm -> FCEditorTools.getFirstInvalidFilterFCEView(fcvm).asSingle() }
        onSubscribe(
            disposable,
            onNext = { firstInvalidView ->
                if (firstInvalidView.value != null) {
                    // The first invalid editor view is delivered with SkipStrategy, so only a view
                    // attached now receives it.
                    viewState.showFirstInvalidAttributeView(firstInvalidView.value!!)
                } else {
                    // The filter is collected only once every editor passes validation.
                    getAttrLastDataSet(fceContainer)
                }
            }
        )
    }

    private fun getAttrLastDataSet(viewGroup: ViewGroup) {
            val disposable = Single.just(viewGroup).onMap { vg ->
                val attributesAndValues = linkedMapOf<String, ArrayList<String>>()
                // Only direct children are scanned, so filter components nested in inner groups
                // are not collected.
                vg.children
                    .filter { fceV ->
                        fceV is IFilterComponent
                    }
                    .forEach { fceV ->
                        if ((fceV as IFilterComponent).isFilled()) {
                            // pair.first becomes the key and a null value list becomes an empty
                            // list. A repeated key overwrites the earlier values but keeps its
                            // first position.
                            val pair = fceV.getValueForFilter()
                            attributesAndValues[pair.first] = pair.second ?: arrayListOf()
                        }
                    }
                // The LinkedHashMap keeps the order of the children on screen.
                attributesAndValues
            }
            onSubscribe(disposable) { attrDataSet ->
                viewState.applyFilter(attrDataSet)
            }
        }
}
