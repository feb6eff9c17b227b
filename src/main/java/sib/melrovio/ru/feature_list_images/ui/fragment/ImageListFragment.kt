/*
 * Shows an Item's child images as a grid of square cells and relays user actions. The base
 * fragment and presenter drive its state through the IImageListView calls. setData checks that the
 * item has children and asks the presenter to map them, setListData feeds the adapter, and
 * showError and hideError swap the grid with the data state view. Column count and cell size come
 * from the current screen width and are recomputed on every configuration change, which also
 * rebuilds the adapter. A tap works out the chosen row's settings and opens the content viewer at
 * that position.
 */
package sib.melrovio.ru.feature_list_images.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.getLayout
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseListItemFragment
import sib.melrovio.ru.feature_list_images.R
import sib.melrovio.ru.feature_list_images.adapter.ImageListAdapter
import sib.melrovio.ru.feature_list_images.databinding.ListImagesBinding
import sib.melrovio.ru.feature_list_images.presentation.presenter.ImageListPresenter
import sib.melrovio.ru.feature_list_images.presentation.view.IImageListView
import sib.melrovio.ru.feature_list_images.repositories.ImageListRepository
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToItemSettings
import sib.melrovio.ru.mediator_models.item.Item

class ImageListFragment :
    BaseListItemFragment<ListImagesBinding, ImageListPresenter>(
        ListImagesBinding::bind
    ), IImageListView {

    companion object {
        const val TAG = "ImageListFragment"
    }

    @InjectPresenter
    override lateinit var presenter: ImageListPresenter

    override var baseRefreshBar: View? = null

    override lateinit var toolbar: Toolbar

    override var baseLoadingView: View? = null

    private lateinit var listAdapter: ImageListAdapter

    private var imagesCountPerRow = 0

    private lateinit var imageSize: Size

    @ProvidePresenter
    fun providePresenter(): ImageListPresenter {
        return ImageListPresenter(ImageListRepository())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.list_images, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbar = topToolbar
            baseLoadingView = listImagesLoadingView
            // The base setup reads the toolbar, so it runs only once the toolbar is assigned.
            super.onViewCreated(view, savedInstanceState)

            // This must run before the adapter is built, because imageSize is lateinit and reading
            // it earlier would throw.
            calculateRecycleSize()

            listAdapter = ImageListAdapter(onClick = ::onClick, size = imageSize)

            // The grid's own size does not depend on its contents, which lets RecyclerView skip a
            // relayout when items change.
            gridViewImages.setHasFixedSize(true)
            gridViewImages.adapter = listAdapter
            addToolbarBehaviorDependsScroll(gridViewImages, vShadowConnector)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The grid is rebuilt for the new width, and the adapter is rebuilt with the new Size.
        calculateRecycleSize()
        // The rows are taken from the old adapter first, so the new adapter shows the same list
        // without waiting for new data.
        val currentData = listAdapter.currentList
        listAdapter = ImageListAdapter(onClick = ::onClick, size = imageSize)
        binding.gridViewImages.adapter = listAdapter
        listAdapter.submitList(currentData)
    }

    override fun actionOpenGenericViewer() {
        Navigator.navigator.openGenericViewer(presenter.itemGuid, presenter.itemIndex)
    }

    override fun getParentGuid(): String? {
        return item?.guid
    }

    override fun showError(error: ItemErrorType) {
        with(binding) {
            invalidateToolbarMenu()
            // The grid is hidden so that only the data state view with the error remains;
            // hideError reverses both visibilities.
            gridViewImages.visibility = View.GONE
            dataStateView.showError(ItemContentType.IMAGE, error)
        }
    }

    override fun hideError() {
        with(binding) {
            dataStateView.visibility = View.GONE
            gridViewImages.visibility = View.VISIBLE
        }
    }

    override fun setData(data: Item) {
        super.setData(data)

        toolbar.title = data.title

        val items = data.items
        // A null or empty child list becomes an EMPTY_DATA error instead; the grid itself is
        // filled only through setListData.
        if (items != null && items.isNotEmpty()) {
            invalidateToolbarMenu()
            presenter.mapItemToDataItem(data)
        } else {
            showError(ItemErrorType.EMPTY_DATA)
        }
    }

    override fun setListData(data: List<DataItem>) {
        listAdapter.submitList(data)
    }

    private fun onClick(position: Int) {
        // position indexes the adapter's current list, which onConfigurationChanged carries over
        // when it rebuilds the adapter.
        val selectItem = listAdapter.currentList[position]
        // The status string must match exactly, so any other value, or null, counts as published.
        val isDraft = selectItem.status == "draft"
        // Drafts take the parent's "add" settings, published items their own "edit" settings
        val settings = if (!isDraft) {
            // A missing feature of the wanted type, missing settings, or a missing parent item for
            // drafts leaves settings null.
            selectItem.features?.find { it.type == "command:edit" }?.settings?.mapToItemSettings()
        } else item?.features?.find { it.type == "command:add" }?.settings

        navigateToContentViewer(
            itemIndex = position,
            parentItemGuid = presenter.itemGuid,
            itemGuid = selectItem.guid,
            layout = getLayout(selectItem.layout, selectItem.type),
            isDraft = isDraft,
            settings = settings,
            // The viewer pages the parent list with this limit, so it gets every photo of it.
            totalCount = item?.totalCount
        )
    }

    // One column per 120dp of screen width, square cells filling the row
    private fun calculateRecycleSize() {
        // Integer division means a 360dp screen and a 400dp screen both get 3 columns.
        imagesCountPerRow = resources.configuration.screenWidthDp / 120

        binding.gridViewImages.layoutManager = GridLayoutManager(context, imagesCountPerRow)

        // Two dp per column are subtracted before the width is split: at 360dp with 3 columns each
        // cell is (360 - 6) / 3 = 118.
        val calculatedPoint =
            (resources.configuration.screenWidthDp - (imagesCountPerRow * 2)) / imagesCountPerRow
        imageSize = Size(calculatedPoint, calculatedPoint)
    }
}
