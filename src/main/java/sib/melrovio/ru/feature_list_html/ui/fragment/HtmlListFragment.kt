package sib.melrovio.ru.feature_list_html.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter

import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.core_base.baseClasses.adapter.DataItemDiffUtilsCallback
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseListItemFragment
import sib.melrovio.ru.feature_list_html.R
import sib.melrovio.ru.feature_list_html.adapter.HtmlViewHolder
import sib.melrovio.ru.feature_list_html.databinding.FragmentListHtmlBinding
import sib.melrovio.ru.feature_list_html.databinding.ItemListHtmlBinding
import sib.melrovio.ru.feature_list_html.presentation.presenter.HtmlListPresenter
import sib.melrovio.ru.feature_list_html.presentation.view.IHtmlListView
import sib.melrovio.ru.feature_list_html.repositories.HtmlListRepository
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToDataItem
import sib.melrovio.ru.mediator_models.item.Item

/**
 * HTML list: the list item's children are HTML pages shown one after another. The menu button
 * opens NavHtmlMenuFragment over the list, and the page chosen there is scrolled to the top.
 */
class HtmlListFragment :
    BaseListItemFragment<FragmentListHtmlBinding, HtmlListPresenter>(FragmentListHtmlBinding::bind),
    IHtmlListView {

    @InjectPresenter
    override lateinit var presenter: HtmlListPresenter

    @ProvidePresenter
    fun providePresenter() = HtmlListPresenter(HtmlListRepository())

    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null
    override lateinit var toolbar: Toolbar
    private val htmlAdapter = HtmlListAdapter()

    /** The page last chosen in the menu; the menu opens with it highlighted. */
    private var menuPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_list_html, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar and loading view are set before the base setup, which reads them.
        toolbar = binding.topToolbar
        baseLoadingView = binding.listHtmlLoadingView
        super.onViewCreated(view, savedInstanceState)

        with(binding.rvHtml) {
            layoutManager = LinearLayoutManager(context)
            adapter = htmlAdapter
        }
        addToolbarBehaviorDependsScroll(binding.rvHtml, binding.vShadowConnector)
        binding.htmlMenuButton.setOnClickListener { openMenu() }
    }

    override fun setData(data: Item) {
        super.setData(data)
        toolbar.title = data.title

        val pages = data.items.orEmpty().map { it.mapToDataItem() }
        binding.htmlMenuButton.isVisible = pages.isNotEmpty()
        if (pages.isEmpty()) {
            showError(ItemErrorType.EMPTY_DATA)
        } else {
            invalidateToolbarMenu()
            htmlAdapter.submitList(pages)
        }
    }

    /**
     * The menu is added to the activity's fragment manager, the one this fragment lives in, so it
     * can report back through onActivityResult and remove itself.
     */
    private fun openMenu() {
        val menu = NavHtmlMenuFragment.newInstance(
            item?.guid ?: presenter.itemGuid,
            presenter.repository.userProvider.getCurrentUserId(),
            menuPosition
        )
        @Suppress("DEPRECATION")
        menu.setTargetFragment(this, MENU_REQUEST_CODE)
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(binding.menuContainer.id, menu, NavHtmlMenuFragment.TAG)
            .commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MENU_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            menuPosition = data?.getIntExtra(NavHtmlMenuFragment.POSITION, 0) ?: 0
            (binding.rvHtml.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(menuPosition, 0)
        }
    }

    override fun showError(error: ItemErrorType) {
        invalidateToolbarMenu()
        binding.rvHtml.isVisible = false
        binding.dataStateView.showError(ItemContentType.COMMON, error)
    }

    override fun hideError() {
        binding.dataStateView.isVisible = false
        binding.rvHtml.isVisible = true
    }

    override fun getParentGuid(): String? = item?.guid

    override fun actionOpenGenericViewer() {
        Navigator.navigator.openGenericViewer(presenter.itemGuid, presenter.itemIndex)
    }

    private class HtmlListAdapter :
        BaseAsyncListAdapter<DataItem, HtmlViewHolder>(DataItemDiffUtilsCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HtmlViewHolder(
            ItemListHtmlBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            emptyList()
        )

        override fun onBindViewHolder(holder: HtmlViewHolder, position: Int) =
            holder.bind(currentList[position], currentList.size)
    }

    companion object {
        private const val MENU_REQUEST_CODE = 4711
    }
}
