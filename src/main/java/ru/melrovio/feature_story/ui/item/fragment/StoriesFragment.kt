/*
 * Shows a list of stories in a ViewPager2, one page per story, driven by StoriesPresenter through
 * the StoriesView callbacks. Setup is deferred until the parent's first pre-draw, when the
 * arguments are pushed into the presenter and the adapter gets a single shared SimpleExoPlayer, a
 * Glide RequestManager and callbacks back into this fragment. The presenter's answers,
 * setStorySlideData and setMediaSource, are always routed to the holder at the pager's current
 * item. Lifecycle callbacks pause and resume that player and the holder's slide animation, and
 * release them when the activity finishes or the view is destroyed.
 */
package ru.melrovio.feature_story.ui.item.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Inject
import ru.melrovio.feature_story.R
import ru.melrovio.feature_story.di.StoriesComponent
import ru.melrovio.feature_story.ui.item.listener.OnBackPressListener
import ru.melrovio.feature_story.ui.item.util.DepthPagerTransformer
import ru.melrovio.feature_story.ui.item.viewpager.StoriesAdapter
import ru.melrovio.feature_story.ui.item.viewpager.StoryViewHolder
import ru.melrovio.feature_story.databinding.FragmentStoriesBinding
import ru.melrovio.smp.core.ui.base.BaseFragment
import sib.melrovio.ru.common.tools.SocialFeatures
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggerActionsProcessor
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item

class StoriesFragment : BaseFragment<FragmentStoriesBinding>(R.layout.fragment_stories,
    FragmentStoriesBinding::bind), OnBackPressListener, StoriesView {

    @InjectPresenter
    lateinit var presenter: StoriesPresenter

    @Inject
    lateinit var pagerAdapter: StoriesAdapter

    /**
     * Built in injectDependencies; providePresenter reads it, so injection must run before the
     * presenter is requested.
     */
    lateinit var fragmentComponent: StoriesComponent

    /**
     * Only onSendButtonClick assigns it, so handleTriggerHandlers relies on a send-button click
     * having happened first.
     */
    lateinit var triggerActionsProcessor: TriggerActionsProcessor

    /**
     * One player shared by every page through the adapter; it is null after releaseExoPlayer,
     * which turns resume and pause into no-ops.
     */
    private var activitySimpleExoPlayer: SimpleExoPlayer? = null
    private var activityRequestManager: RequestManager? = null

    override fun injectDependencies() {
        fragmentComponent = StoriesComponent.build()
        fragmentComponent.inject(this)
    }

    @ProvidePresenter
    fun providePresenter(): StoriesPresenter {
        return fragmentComponent.getPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pbStoriesLoad.visibility = View.VISIBLE

        (view.parent as View).doOnPreDraw {
            initUI()
            initData()
        }
    }


    override fun onResume() {
        super.onResume()
        // Returning to the screen applies any comment count gathered elsewhere, then restarts
        // playback and the paused slide animation of the visible story.
        findViewPagersViewHolder(binding.vpStories.currentItem).proceedIfStory { viewHolder ->
            // Обработаем полученное состояние счетчиков социальных реакций/комментов при каждом возврате в экран
            updateViewHoldersSocials(viewHolder)
            resumeExoPlayer()
            viewHolder.touchesDetector.resumePausedAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        findViewPagersViewHolder(binding.vpStories.currentItem).proceedIfStory { viewHolder ->
            pauseExoPlayer()
            viewHolder.touchesDetector.pauseRunningAnimation()
            // The player is released here only when the activity is finishing; otherwise
            // onDestroyView releases it.
            if (requireActivity().isFinishing) {
                releaseExoPlayer()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        findViewPagersViewHolder(binding.vpStories.currentItem).proceedIfStory { viewHolder ->
            if (requireActivity().isFinishing) {
                viewHolder.cancelGlideRequest()
            }
        }
    }

    override fun navigateOnYoutubeApp(uriYoutubeAppStr: String, uriYoutubeBrowserStr: String) {
        // Tries the app URI first; if no activity can handle it, ActivityNotFoundException sends
        // the browser URI instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriYoutubeAppStr)))
        } catch (ex: ActivityNotFoundException) {
            navigateOnBrowserApp(uriYoutubeBrowserStr)
        }
    }

    override fun navigateOnBrowserApp(uriBrowserStr: String) {
        // There is no catch here, so an unhandled browser URI throws ActivityNotFoundException to
        // the caller.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriBrowserStr)))
    }

    override fun onFragmentBackPress(): Map<String, Any> {
        // Stays empty unless the current page is a StoryViewHolder; otherwise it holds whatever
        // that holder's removeMediaSource returns.
        var mapResources = emptyMap<String, Any>()

        binding.vpStories.visibility = View.GONE

        findViewPagersViewHolder(binding.vpStories.currentItem).proceedIfStory { viewHolder ->
            mapResources = viewHolder.removeMediaSource()
        }
        return mapResources
    }

    private fun initUI() {
        binding.vpStories.apply {
            // Keeps the neighbouring pages bound, so findViewPagersViewHolder can also return
            // holders for adjacent positions.
            offscreenPageLimit = 1
            adapter = pagerAdapter
            // Stays invisible until setStorySlideData receives a slide for the matching story.
            visibility = View.INVISIBLE
            setPageTransformer(DepthPagerTransformer())
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // Counts the scroll events that pass the checks in onPageScrolled and is decremented on
        // the others, so it returns to 0 as shown below.
        private var currentDipsCount = 0
        private var isAlreadyLeftToRight = false

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Если начали свайпить влево тут же убираем MediaSource из предыдущего уйдущего RV_VH, если он
            // сушествует. Причем только если мы едем слева направо, от 0 к ∞.
            // Данное условие проверяет если дельта единичная и пришла на старте (isAlreadyLeftToRight == false) чтобы
            // отделить ее рассогласования от быстрого свайпа справа налево

            if (currentDipsCount == 0 && positionOffsetPixels == 1 && !isAlreadyLeftToRight) {
                isAlreadyLeftToRight = true
            } else if (isAlreadyLeftToRight) {
                isAlreadyLeftToRight = false
                return
            }

            if (!isAlreadyLeftToRight) {
                // Свайп справа налево
                currentDipsCount -= 1
                return
            }

            currentDipsCount += 1

            if (positionOffset != 0F) {
                findViewPagersViewHolder(position).proceedIfStory {
                    it.removeMediaSource()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Asks the presenter for the slides of the newly selected story; the answer comes back
            // in setStorySlideData.
            findViewPagersViewHolder(position).proceedIfStory {
                initStorySlides(it.storyGuid)
                resumeExoPlayer()
            }
        }
    }

    private fun initData() {
        arguments?.let {
            // A missing list becomes an empty list, and a missing index reads as 0; without
            // arguments the presenter is not updated here.
            presenter.updateStoriesList(it.getParcelableArrayList(STORIES_LIST) ?: arrayListOf())
            presenter.updateStoryIndex(it.getInt(STORY_INDEX))
        }


        // The player and the RequestManager are built on the application context and handed to the
        // adapter below.
        activitySimpleExoPlayer = SimpleExoPlayer.Builder(requireActivity().applicationContext)
            .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            .build()

        activityRequestManager = Glide.with(requireActivity().applicationContext)

        pagerAdapter.run {
            binding.vpStories.adapter = pagerAdapter
            setSimpleExoPlayer(activitySimpleExoPlayer)
            setRequestManager(activityRequestManager)
            setResumeExoPlayer(this@StoriesFragment::resumeExoPlayer)
            setPauseExoPlayer(this@StoriesFragment::pauseExoPlayer)
            setUpdateRunningStoryIndex(this@StoriesFragment::updateRunningStoryIndex)
            setOnBackButtonClick(this@StoriesFragment::onBackButtonClick)
            setOnSendButtonClick(this@StoriesFragment::onSendButtonClick)
            setInitStorySlides(this@StoriesFragment::initStorySlides)
            setInitMediaSource(this@StoriesFragment::initMediaSource)
            setMarkAsViewed(this@StoriesFragment::markAsViewed)
            submitList(presenter.requireStoriesList())
        }

        updateVPFrameIndex(presenter.requireStoryIndex())
    }

    private fun updateRunningStoryIndex(value: Int) {
        val changeToPageIndex = binding.vpStories.currentItem + value

        // Example: with 5 stories on page 4, value 1 gives 5, which is not below 5 but equals it,
        // so the screen is closed. Targets above the count do nothing. With value -1 on page 0, -1
        // reaches setCurrentItem, which ViewPager2 clamps to the first page.
        when {
            changeToPageIndex < pagerAdapter.itemCount -> {
                updateVPFrameIndex(changeToPageIndex)
            }
            // Следующей сториз нет, закрываем экран
            changeToPageIndex <= pagerAdapter.itemCount -> {
                onBackButtonClick()
            }
        }
    }

    private fun updateVPFrameIndex(index: Int) {
        binding.vpStories.setCurrentItem(index, true)
    }

    private fun onBackButtonClick() {
        requireActivity().onBackPressed()
    }

    private fun resumeExoPlayer() {
        activitySimpleExoPlayer?.playWhenReady = true
    }

    private fun pauseExoPlayer() {
        activitySimpleExoPlayer?.playWhenReady = false
    }

    private fun releaseExoPlayer() {
        activitySimpleExoPlayer?.release()
        activitySimpleExoPlayer = null
    }

    override fun onDestroyView() {
        releaseExoPlayer()
        super.onDestroyView()
    }

    override fun setStorySlideData(item: Item) {
        (this.findViewPagersViewHolder(binding.vpStories.currentItem) as? StoryViewHolder)?.let { viewHolder ->
            // Если вдруг из-за каких-либо причин оказалось, что слайд пришел в неправильный ViewHolder,
            // то не показываем его
            if (viewHolder.storyGuid == item.guid) {
                binding.vpStories.visibility = View.VISIBLE
                binding.pbStoriesLoad.visibility = View.GONE
                viewHolder.initStorySlides(item)
            }
        }
    }

    override fun setMediaSource(mediaSource: MediaSource) {
        // Null or non-story holders ignore the media source.
        val viewHolder = this.findViewPagersViewHolder(binding.vpStories.currentItem)
        viewHolder.proceedIfStory { it.setMediaSource(mediaSource) }
    }

    private fun initStorySlides(storyGuid: String) {
        presenter.initStorySlidesPresenter(storyGuid)
    }

    private fun initMediaSource(link: String) {
        presenter.initMediaSource(link)
    }

    private fun markAsViewed(guid: String) {
        presenter.markAsViewed(guid)
    }

    private fun onSendButtonClick(feature: Feature) {
        // A new processor is made on every click and replaces the previous one.
        triggerActionsProcessor = TriggerActionsProcessor()
        // A feature without settings or url passes an empty string to handleLink.
        presenter.handleLink(feature.settings?.url ?: "", requireActivity())
        presenter.onCommandButtonClick(feature)
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        triggerActionsProcessor.invoke(action, requireContext(), requireActivity())
    }

    /**
     * Переносит накопленный счетчик комментов в холдер
     *
     * @param viewHolder это холдер который сейчас на экране, у него нужно обновить
     * состояние счетчика комментов
     * */
    private fun updateViewHoldersSocials(viewHolder: StoryViewHolder) {
        // The pair's second value is the accumulated comment count. It is applied to the holder
        // and to the presenter's running slide, then cleared so the next resume does not add it
        // again.
        SocialFeatures.clickedViewCommentsPair.let { countStorySlidePair ->
            if (countStorySlidePair.second != 0) {
                viewHolder.addCommentsCount(countStorySlidePair.second)
                presenter.addCommentCountToSlide(viewHolder.touchesDetector.requireRunningSlideProgressPair().first.item, countStorySlidePair.second)
                SocialFeatures.clearCommentsClickedPair()
            }
        }
    }

    /**
     * Вспомогательная функция для работы с [StoryViewHolder].
     * Помогает избежать кучи if(viewHolder is StoryViewHolder) в коде.
     * */
    fun RecyclerView.ViewHolder?.proceedIfStory(function: (viewHolder: StoryViewHolder) -> Unit) {
        // Null or other holder types are skipped silently.
        if (this is StoryViewHolder) {
            function(this)
        }
    }

    private val findViewPagersViewHolder = { position: Int ->
        (binding.vpStories[0] as RecyclerView).findViewHolderForAdapterPosition(position)
    }

    companion object {
        const val STORIES_LIST = "STORIES_LIST"
        const val STORY_INDEX = "STORY_INDEX"
        const val STORY_BACKGROUND = "STORY_BACKGROUND"
        const val STORY_BACKGROUND_TINT = "STORY_BACKGROUND_TINT"

        /**
         * initData reads STORIES_LIST and STORY_INDEX from these extras.
         */
        fun newInstance(extras: Bundle): StoriesFragment {
            return StoriesFragment().apply {
                arguments = extras
            }
        }
    }
}
