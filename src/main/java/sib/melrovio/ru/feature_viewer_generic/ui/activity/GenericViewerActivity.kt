/*
 * Shows an item as a list of generic data rows in a recycler view, with a toolbar titled from the
 * item and a state view swapped in when there is nothing to show. Moxy creates the presenter
 * through provideCommonViewerPresenter, each time with a new GenericViewerRepository. The
 * presenter drives the screen through setData, which attaches the adapter and clears any error,
 * and setList, which fills the adapter or reports empty data. showError and hideError toggle which
 * of the recycler and the state view is visible.
 */
package sib.melrovio.ru.feature_viewer_generic.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseItemViewerActivity
import sib.melrovio.ru.feature_viewer_generic.R
import sib.melrovio.ru.feature_viewer_generic.adapter.GenericViewerAdapter
import sib.melrovio.ru.feature_viewer_generic.databinding.GenericViewerBinding
import sib.melrovio.ru.feature_viewer_generic.presentation.GenericViewerPresenter
import sib.melrovio.ru.feature_viewer_generic.presentation.IGenericViewerView
import sib.melrovio.ru.feature_viewer_generic.repositories.GenericViewerRepository
import sib.melrovio.ru.mediator_models.data_item.DataItemGenerics
import sib.melrovio.ru.mediator_models.item.Item

class GenericViewerActivity :
    BaseItemViewerActivity<GenericViewerBinding, GenericViewerPresenter>(
        GenericViewerBinding::inflate
    ),
    IGenericViewerView {
    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null

    @InjectPresenter
    override lateinit var presenter: GenericViewerPresenter

    /**
     * Called through the presenters binder whenever Moxy needs a new presenter, so each presenter
     * gets its own repository instance.
     */
    @ProvidePresenter
    fun provideCommonViewerPresenter() = GenericViewerPresenter(
        GenericViewerRepository()
    )

    /**
     * One adapter per activity, attached to the recycler only in setData; a list submitted before
     * setData is held by the adapter but not displayed until then.
     */
    private val adapter = GenericViewerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewerCommonRecycleView.layoutManager = LinearLayoutManager(this)
        val topToolbar: Toolbar = binding.topToolbar
        createSupportActionBar(topToolbar)
        supportActionBar?.let {
            it.setBaseHomeAsUp(R.drawable.ic_action_back_24_black)
            it.title = getString(R.string.title_information_text)
        }
        // Assigned only here, so it is null until onCreate runs; baseRefreshBar is never assigned
        // and stays null.
        baseLoadingView = binding.genericViewerLoadingView
    }

    /**
     * Returns true without inflating anything, so the menu is shown but has no items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Stores the item in the inherited item field, then clears the error view. If the item has no
     * title, the toolbar falls back to the same default title that onCreate sets.
     */
    override fun setData(data: Item) {
        item = data
        hideError()
        binding.onModerationBar.setState(item.status)
        supportActionBar?.let {
            it.title = data.title ?: getString(R.string.title_information_text)
        }
        binding.viewerCommonRecycleView.adapter = adapter

    }

    override fun setList(data: List<DataItemGenerics>) {
        // An empty list counts as an error: the recycler is hidden and EMPTY_DATA is shown, while
        // the adapter keeps whatever list it held before.
        if (data.isNotEmpty()) {
            adapter.submitList(data)

        } else {
            showError(ItemErrorType.EMPTY_DATA)
        }

    }

    /**
     * Only the recycler's visibility is changed here; making the state view visible is left to its
     * own showError call.
     */
    override fun showError(error: ItemErrorType) {
        binding.viewerCommonRecycleView.visibility = View.GONE
        binding.dataStateView.apply {
            showError(ItemContentType.COMMON, error)
        }
    }

    override fun hideError() {
        binding.dataStateView.visibility = View.GONE
        binding.viewerCommonRecycleView.visibility = View.VISIBLE
    }

    override fun openGenericViewer() {
    }



}
