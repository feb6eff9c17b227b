/*
 * Shows the filter editors for a list and sends the chosen values back to the fragment that opened
 * it. newInstance packs the list guid and any earlier choices into the arguments. setData either
 * shows an empty-data error or hands the item's filter components to FCEditorFactory to build
 * editors in the container. The toolbar can clear every editor. The results button gives the
 * container to the presenter, which answers through applyFilter or showFirstInvalidAttributeView.
 */
package sib.melrovio.ru.feature_filtered_search.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import io.realm.RealmList
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseRepositoryFragment
import sib.melrovio.ru.feature_filtered_search.R
import sib.melrovio.ru.feature_filtered_search.databinding.SearchFilterFragmentBinding
import sib.melrovio.ru.feature_filtered_search.presenter.ISearchFilterView
import sib.melrovio.ru.feature_filtered_search.presenter.SearchFilterPresenter
import sib.melrovio.ru.feature_filtered_search.repository.SearchFilterRepository
import sib.melrovio.ru.feature_view_form_components.editor.FCEditorFactory
import sib.melrovio.ru.feature_view_form_components.editor.base.IBaseFCEView
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item
import java.util.ArrayList
import java.util.HashMap

class SearchFilterFragment : BaseRepositoryFragment<SearchFilterFragmentBinding, SearchFilterPresenter, Item>(SearchFilterFragmentBinding::bind), ISearchFilterView{

    /**
     * Switches the reset menu action and the results button together. The setter reads the toolbar
     * menu and the binding, so it may only be assigned after onViewCreated has inflated the menu.
     */
    private var isFilterChosen = false
        set(value) {
            field = value
            toolbar.menu.findItem(R.id.reset_filter_action).isVisible = value
            binding.showResultsButton.visibility = if (value) View.VISIBLE else View.GONE }

    @InjectPresenter
    override lateinit var presenter: SearchFilterPresenter

    @ProvidePresenter
    fun providePresenter(): SearchFilterPresenter {
        return SearchFilterPresenter(SearchFilterRepository())
    }

    override var baseRefreshBar: View? = null
    override var baseLoadingView: View? = null

    /**
     * Each setData call appends to this list rather than replacing its contents.
     */
    private val formComponents = RealmList<FormComponent>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.search_filter_fragment, container,false)

    /**
     * Only direct children of the container that implement IBaseFCEView are cleared; any other
     * view is left untouched.
     */
    private fun resetFilter() = binding.componentsLinearLayout.children.filter { it is IBaseFCEView }.forEach { (it as IBaseFCEView).clearValue() }

    override lateinit var toolbar: Toolbar

    override fun onViewCreated(view: View, sis: Bundle?) {
        super.onViewCreated(view, sis)

        toolbar = binding.filterToolbar
        toolbar.title = getString(R.string.text_filters)
        toolbar.setNavigationIcon(R.drawable.ic_action_close_24)
        setToolbarItemsColor()

        toolbar.setNavigationOnClickListener {
            toolbar.hideKeyboard()
            activity?.onBackPressed()
        }
        toolbar.inflateMenu(R.menu.filter_search_menu)

        // Every menu click is reported as handled, but only the reset action has an effect.
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.reset_filter_action) {
                this.resetFilter()
                Toast.makeText(toolbar.context, getString(R.string.filter_reset_successful), Toast.LENGTH_SHORT).show()
            }
            true
        }

        binding.showResultsButton.setOnClickListener {
            hideKeyboard()
            presenter.handleFilter(binding.componentsLinearLayout)
        }
        // Assigned last, after inflateMenu, so the setter's findItem lookup finds the reset
        // action; both controls start out visible.
        isFilterChosen = true
    }


    override fun setData(data: Item) {
        super.setData(data)

        // isNullOrEmpty also covers a null item, so a missing item and an empty component list
        // both end in the empty-data error.
        if (item?.filterComponents.isNullOrEmpty()) {
            showError(ItemErrorType.EMPTY_DATA)
        } else {
            this.formComponents.addAll(item?.filterComponents ?: RealmList())
            // The presenter's earlier choices are passed to the factory together with the
            // components.
            FCEditorFactory.createFilterAttributes(requireActivity(), binding.componentsLinearLayout , item?.filterComponents, presenter.chosenComponentsFilter)
        }
    }

    override fun getParentGuid(): String? = null

    /**
     * Delivers the values to the target fragment's onActivityResult with RESULT_OK under the extra
     * "SEARCH_FILTER_DATA", then closes through a back press. Without a target fragment nothing is
     * delivered, but the screen still closes.
     */
    override fun applyFilter(arrayComponents: HashMap<String, ArrayList<String>>) {
        val intent = Intent().putExtra("SEARCH_FILTER_DATA", arrayComponents)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        requireActivity().onBackPressed()
    }

    override fun showFirstInvalidAttributeView(invalidView: View) {
        // Scrolls to the invalid view's top offset within its parent and keeps the horizontal
        // position at 0.
        binding.componentsScrollView.smoothScrollTo(0, invalidView.top)
    }

    override fun showError(error: ItemErrorType) {
        // Hides the reset action while the error is shown; the results button is left as it is.
        toolbar.menu.findItem(R.id.reset_filter_action).isVisible = false
        binding.dataStateView.showError(ItemContentType.COMMON, error)
    }

    override fun hideError() {
        binding.dataStateView.hideMessage()
    }

    companion object {
        const val TAG = "SearchFilterFragment"

        /**
         * The earlier choices may be null and are stored under "COMPONENTS_SEARCH", next to the
         * guid under "ITEM_GUID".
         */
        fun newInstance(listGuid: String, chosenComponentsFilter: HashMap<String, ArrayList<String>>?): SearchFilterFragment {
            val fragment = SearchFilterFragment()
            fragment.arguments = bundleOf("ITEM_GUID" to listGuid, "COMPONENTS_SEARCH" to chosenComponentsFilter)
            return fragment
        }
    }
}
