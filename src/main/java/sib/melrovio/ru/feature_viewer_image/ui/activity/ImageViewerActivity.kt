/*
 * Displays a swipeable set of photo items, a single item, local file paths or a YouTube video, as
 * directed by ImageViewerPresenter through the IImageViewerView methods. setPhotoIndex has to run
 * before setData, because positionInCommonList picks the opened item, and the value -1 switches to
 * single-image mode. MediaViewController reports page changes back into currentImageIndex.
 * refreshToolbarsData then uses that index for the title counter, the moderation bar, the social
 * bar and the menu. A vertical drag on dragLayout fades the screen, and the activity finishes once
 * a released drag exceeds dismissPathLength.
 */
package sib.melrovio.ru.feature_viewer_image.ui.activity

import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.View

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import kotlin.math.abs
import kotlin.math.min

import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.SocialFeatures
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseItemViewerActivity
import sib.melrovio.ru.feature_viewer_image.R
import sib.melrovio.ru.feature_viewer_image.databinding.ImageViewerBinding
import sib.melrovio.ru.feature_viewer_image.presentation.IImageViewerView
import sib.melrovio.ru.feature_viewer_image.presentation.ImageViewerPresenter
import sib.melrovio.ru.feature_viewer_image.repositories.ImageViewerRepository
import sib.melrovio.ru.feature_viewer_image.ui.MediaViewController
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemLinks

class ImageViewerActivity : BaseItemViewerActivity<ImageViewerBinding, ImageViewerPresenter>(
    ImageViewerBinding::inflate
), IImageViewerView {

    @InjectPresenter
    override lateinit var presenter: ImageViewerPresenter
    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null
    override fun isToolbarDark() = true

    @ProvidePresenter
    fun providePresenter() =
        ImageViewerPresenter(ImageViewerRepository())

    /**
     * Saves the page index so onCreate can restore it after recreation; setData and
     * showImageFromFilePath recompute it whenever they run.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(STATE_LAST_CHECKED_ITEM_INDEX, currentImageIndex)
        super.onSaveInstanceState(outState)
    }

    private var positionInCommonList: Int = 0
    private var photoList: List<Item>? = null
    private lateinit var mediaViewController: MediaViewController
    private var currentImageIndex = 0
    private var fromFile = false
    private var lastCheckedImageGuid = ""
    /**
     * This is the pixel distance a released drag must exceed to close the screen, read from
     * resources on first use.
     */
    private val dismissPathLength
            by lazy { resources.getDimensionPixelSize(R.dimen.dismiss_path_length) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentImageIndex = savedInstanceState?.getInt(STATE_LAST_CHECKED_ITEM_INDEX) ?: 0
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        UITools.setMIUIStatusBarDarkIcon(this, false)
        createSupportActionBar(binding.topToolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_close_24_white)
        supportActionBar?.title = ""

        baseLoadingView = binding.ImageViewerLoadingView

        // Alpha is 1 - min(|dy| / (5 * dismissPathLength), 1), so with a 100px path a 250px drag
        // gives 0.5, and the screen is fully transparent at 500px; the pager is shifted by -dy.
        binding.dragLayout.onDragListener = { dy ->
            binding.dragLayout.alpha = 1 - min(
                abs(dy / (dismissPathLength * 5)), 1f
            )

            binding.viewPagerView.translationY = -dy
        }

        // A release past the threshold hides the pager and finishes; a shorter release snaps alpha
        // and position back.
        binding.dragLayout.onReleaseDragListener = { dy ->
            if (abs(dy) > dismissPathLength) {
                binding.viewPagerView.visibility = View.GONE
                finish()
            } else {
                binding.dragLayout.alpha = 1f
                binding.viewPagerView.translationY = 0f
            }
        }

        // While an image is zoomed, dragging is turned off so that panning does not count toward
        // dismissing.
        mediaViewController = MediaViewController(
            viewPagerView = binding.viewPagerView,
            onIndexChanged = {
                currentImageIndex = it
                Logger.log("index: $it")
                refreshToolbarsData()
            },
            onZoomChanged = { isZoomed ->
                binding.dragLayout.draggingIsEnabled = !isZoomed
            },
            onToolbarTap = ::changeToolbarVisibility
        )
    }

    override fun onStart() {
        super.onStart()

        // A nonzero second value of the shared pair is added to the comment count, then cleared so
        // the next onStart does not add it again.
        SocialFeatures.clickedViewCommentsPair.apply {
            if (this.second != 0) {
                binding.svSocialsImage.addCommentsCount(this.second)
                SocialFeatures.clearCommentsClickedPair()
            }
        }
    }

    override fun setData(data: Item) {
        super.setData(data)

        // The value -1 from setPhotoIndex means only the loaded item itself is shown.
        if (positionInCommonList == -1) {
            showSingleImage()
            return
        }

        // The item is picked from the full list, then located in the photo-only subset: with items
        // [video, photoA, photoB] and position 2, currentItem is photoB and currentImageIndex
        // becomes 1.
        val currentItem = data.items?.get(positionInCommonList)
        photoList = data.items?.filter { it.type.equals("card:photo", ignoreCase = true) }

        if (!photoList.isNullOrEmpty() && currentItem != null) {
            // If currentItem is not a card:photo, indexOf returns -1, which onPrepareOptionsMenu
            // treats as no selection.
            currentImageIndex = (photoList as List<Item>).indexOf(currentItem)
            lastCheckedImageGuid = currentItem.guid
            refreshToolbarsData()
            mediaViewController.bind(photoList as List<Item>)
            mediaViewController.setCurrentItemIndex(currentImageIndex)
        } else {
            showError(ItemErrorType.EMPTY_DATA)
        }
    }

    override fun setPhotoIndex(itemIndex: Int) {
        positionInCommonList = itemIndex
    }

    /**
     * The player follows the activity lifecycle as an observer and starts the video with this id
     * at second 0 once it is ready; the toolbar is hidden while it plays.
     */
    override fun showVideo(link: String) {
        hideError()
        with(findViewById<YouTubePlayerView>(R.id.youtube_player_view)) {
            this.visibility = View.VISIBLE
            supportActionBar?.hide()
            lifecycle.addObserver(this)

            this.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.loadVideo(videoId = link, 0f)
                }
            })
        }
    }

    /**
     * Each path is wrapped in a placeholder Item with guid "0" and type card:photo so
     * MediaViewController can page through files like photos, starting at positionInCommonList.
     */
    override fun showImageFromFilePath(pathList: List<String>) {
        hideError()
        currentImageIndex = positionInCommonList
        photoList = pathList.map { path ->
            Item(guid = "0", type = "card:photo", links = ItemLinks(image = path))
        }
        photoList?.let {
            mediaViewController.bind(it)
            mediaViewController.setCurrentItemIndex(currentImageIndex)
        }
        refreshToolbarsData()
    }

    /**
     * Shows the base-class item as a one-page list; the social bar gets the guid cut at the first
     * underscore, so "abc_2" becomes "abc".
     */
    private fun showSingleImage() {
        hideError()
        supportActionBar?.title = item.title
        mediaViewController.bind(listOf(item))
        mediaViewController.setCurrentItemIndex(0)
        binding.svSocialsImage.setData(item.features, item.guid.substringBefore("_"))
        invalidateOptionsMenu()
    }

    /**
     * In file mode this returns true without inflating anything, so no menu appears.
     */
    override fun onCreateOptionsMenu(menu: Menu) = if (fromFile) true else super.onCreateOptionsMenu(menu)

    /**
     * When fromFile is set, the dots item is hidden; otherwise it is refilled for the current
     * photo, or the base handling is used when there are no photos or no valid index.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.item_viewer_dots_menu_item)?.let {
            if (fromFile) {
                it.isVisible = false
            } else {
                if (!photoList.isNullOrEmpty()) {
                    if (currentImageIndex >= 0) {
                        reFillElementEditMenu(it, photoList?.get(currentImageIndex) ?: Item())
                    } else {
                        super.onPrepareOptionsMenu(menu)
                    }
                } else {
                    super.onPrepareOptionsMenu(menu)
                }
            }
        }
        return true
    }

    /**
     * The title receives index + 1 and the list size, so page 0 of 5 reads as 1 and 5. A visible
     * moderation bar replaces the social bar, and invalidating the menu makes onPrepareOptionsMenu
     * refill it for the new photo.
     */
    private fun refreshToolbarsData() {
        supportActionBar?.title = getString(
            R.string.toolbar_NUMBER_of_SIZE_title,
            currentImageIndex + 1,
            photoList?.size
        )
        binding.onModerationBar.setState(photoList?.get(currentImageIndex)?.status)
        if (binding.onModerationBar.visibility == View.VISIBLE) {
            binding.svSocialsImage.hide()
        } else {
            binding.svSocialsImage.setData(
                photoList?.get(currentImageIndex)?.features,
                photoList?.get(currentImageIndex)?.guid ?: ""
            )
        }
        invalidateOptionsMenu()
    }

    /**
     * Toggled on each tap reported by MediaViewController.
     */
    private var toolbarVisibility: Boolean = true
    private fun changeToolbarVisibility() {
        val animDur = 400L
        toolbarVisibility = !toolbarVisibility

        binding.topToolbar.animate()
            .setDuration(animDur)
            .alpha(if (toolbarVisibility) 1.0f else 0.0f)

        binding.svSocialsImage.animate()
            .setDuration(animDur)
            .alpha(if (toolbarVisibility) 1.0f else 0.0f)

        if (toolbarVisibility) {
            binding.topToolbar.visibility = View.VISIBLE
            binding.svSocialsImage.visibility = View.VISIBLE
        } else {
            // Views are removed only after the 400 ms fade. The flag is checked again so that a
            // tap which shows the toolbars during the fade is not undone.
            Handler().postDelayed({
                if (!toolbarVisibility) {
                    binding.topToolbar.visibility = View.GONE
                    binding.svSocialsImage.visibility = View.GONE
                }
            }, animDur)
        }
    }

    /**
     * lastCheckedImageGuid is set only in setData, so this opens the item first shown, not the
     * page swiped to.
     */
    override fun openGenericViewer() {
        navigator.openGenericViewer(lastCheckedImageGuid, -1)
    }

    /**
     * showError and hideError swap dragLayout and dataStateView between visible and gone.
     */
    override fun showError(error: ItemErrorType) {
        invalidateOptionsMenu()
        with(binding) {
            dragLayout.visibility = View.GONE
            dataStateView.showError(ItemContentType.IMAGE, error)
        }
    }

    override fun hideError() {
        with(binding) {
            dataStateView.visibility = View.GONE
            dragLayout.visibility = View.VISIBLE
        }
    }

    override fun setFlagFromFile(flag: Boolean) {
        fromFile = flag
    }

    /**
     * Sets the base-class leave-tenant flag for back handling and swaps the up icon for the
     * exit-tenant one.
     */
    override fun tenantGone() {
        onBackPressedLeaveTenant = true
        supportActionBar?.setHomeAsUpIndicator(sib.melrovio.ru.core_base.R.drawable.ic_menu_exit_tenant_24_white)
    }

    companion object {
        private const val STATE_LAST_CHECKED_ITEM_INDEX = "state_last_checked_item_index"
    }
}
