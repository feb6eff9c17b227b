/*
 * Drives one story page of the viewer pager. bind resets the page and asks the adapter for the
 * story's slides. initStorySlides then builds one progress bar and one animation per slide and
 * starts the first. The GesturesAndAnimationListener moves between slides and shows each one
 * through reFillViews, which calls showSlide. showSlide either loads an image with Glide or asks
 * the adapter for a video source, which comes back through setMediaSource. runningSlideIndex is
 * shared with that listener and indexes its animation and slide lists, which are filled and
 * cleared together.
 */
package ru.melrovio.feature_story.ui.item.viewpager

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.material.button.MaterialButton
import ru.melrovio.feature_story.data.model.Story
import ru.melrovio.feature_story.data.model.StorySlideModel
import ru.melrovio.feature_story.databinding.ViewpagerItemStoryBinding
import ru.melrovio.feature_story.ui.item.util.GesturesAndAnimationListener
import ru.melrovio.smp.core.util.extension.dpToPx
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.mediator_models.item.Item

/**
 * One story in the viewer: its slides play one after another, each filling its own progress bar.
 * Taps on the sides step between slides, a long press pauses, a swipe down closes the viewer.
 */
class StoryViewHolder(
  private val binding: ViewpagerItemStoryBinding,
  private val adapter: StoriesAdapter,
) : RecyclerView.ViewHolder(binding.root) {

  var storyGuid: String = ""
    private set

  private var runningSlideIndex = 0
  /**
   * Reset by bind, so each bound story is marked viewed only once, even if its slides are built
   * again.
   */
  private var isViewedMarked = false

  /**
   * The listener reads and moves runningSlideIndex through these lambdas and reaches the player
   * and the story index through the adapter at call time; reFillViews ignores its second argument.
   */
  val touchesDetector = object : GesturesAndAnimationListener(
    context = binding.root.context,
    getMeasuredWidth = { binding.flGesturesSupport.measuredWidth },
    reFillViews = { slide, _ -> showSlide(slide) },
    resumeExoPlayer = { adapter.resumeExoPlayer() },
    pauseExoPlayer = { adapter.pauseExoPlayer() },
    hideViews = { hideSlideMedia() },
    requireRunningAnimationIndex = { runningSlideIndex },
    updateRunningAnimationIndex = { runningSlideIndex += it },
    updateRunningStoryIndex = { adapter.updateRunningStoryIndex(it) },
  ) {
    // A swipe down closes the viewer the same way the close buttons do.
    override fun onSwipeBottom() = adapter.onBackButtonClick()
  }

  init {
    binding.flGesturesSupport.setOnTouchListener(touchesDetector)
    binding.flCloseStories.setOnClickListener { adapter.onBackButtonClick() }
    binding.ivCloseStories.setOnClickListener { adapter.onBackButtonClick() }
    binding.ivReloadMedia.setOnClickListener {
      // Reload shows the current slide again; getOrNull skips this when no slides are built, as
      // after stopSlides.
      touchesDetector.requireSlideProgressList().getOrNull(runningSlideIndex)?.let { showSlide(it.first) }
    }
  }

  fun bind(story: Story) {
    // A reused page may still be running the previous story, so its animations and bars are
    // cleared first.
    stopSlides()
    storyGuid = story.id
    isViewedMarked = false
    binding.tvSlideTitle.text = story.title
    binding.tvSlideDescription.text = ""
    binding.llBottomBarCommandContainer.removeAllViews()
    binding.svSocialsSlide.hide()
    binding.pbSlideLoad.isVisible = true
    binding.ivReloadMedia.isVisible = false
    adapter.initStorySlides(story.id)
  }

  /**
   * Builds a progress bar per slide of [item] (its inner items, or the item itself when it has
   * none) and starts the first slide.
   */
  fun initStorySlides(item: Item) {
    // Clearing first keeps a second call from adding a second set of bars and animations.
    stopSlides()
    adapter.onStoryStarted(this)
    // An item with inner items gets one slide per inner item; with null or empty inner items, the
    // item itself is the single slide. For example, three inner items give three bars of equal
    // width.
    val slides = item.items?.takeIf { it.isNotEmpty() }?.toList() ?: listOf(item)
    slides.forEach { slide ->
      val progressBar = ProgressBar(binding.root.context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = GesturesAndAnimationListener.MAX_PROGRESS
        progress = 0
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
          marginStart = 2.dpToPx()
          marginEnd = 2.dpToPx()
        }
      }
      binding.llProgressContainer.addView(progressBar)
      // The animation and the slide are added in the same order, so index i in both lists means
      // slide i.
      touchesDetector.addAnimation(touchesDetector.buildSlideProgressAnimation(progressBar))
      touchesDetector.addSlideProgress(slide.toSlideModel() to progressBar)
    }
    runningSlideIndex = 0
    touchesDetector.isAnimationStarted = true
    touchesDetector.requireRunningAnimation().start()
    if (!isViewedMarked) {
      isViewedMarked = true
      adapter.markAsViewed(storyGuid)
    }
  }

  /**
   * Cancels every slide animation (without moving on) and removes the progress bars.
   */
  fun stopSlides() {
    // Listeners are removed before cancel, because Animator.cancel also notifies listeners that
    // the animation ended, and a stop must not act on that.
    touchesDetector.requireAnimationList().forEach { animator ->
      animator.removeAllListeners()
      animator.cancel()
    }
    // Both lists are cleared together so they stay index-aligned.
    touchesDetector.requireAnimationList().clear()
    touchesDetector.requireSlideProgressList().clear()
    touchesDetector.isAnimationStarted = false
    touchesDetector.isDownloadFailed = false
    binding.llProgressContainer.removeAllViews()
    runningSlideIndex = 0
  }

  fun setMediaSource(mediaSource: MediaSource) {
    // Without a player set on the adapter, the source is ignored and the loader that showSlide
    // raised stays up.
    val player = adapter.simpleExoPlayer ?: return
    binding.epvSlideVideo.player = player
    binding.epvSlideVideo.isVisible = true
    binding.pbSlideLoad.isVisible = false
    // The shared player is attached to this page's view before it gets the source and prepares;
    // resuming goes through the adapter callback.
    player.setMediaSource(mediaSource)
    player.prepare()
    adapter.resumeExoPlayer()
  }

  /**
   * Stops the video of this story and hands back the state the viewer returns to the list: the
   * position of this story.
   */
  fun removeMediaSource(): Map<String, Any> {
    // The player is shared, so it is stopped and emptied only when this page's view holds it.
    if (binding.epvSlideVideo.player != null) {
      adapter.simpleExoPlayer?.stop()
      adapter.simpleExoPlayer?.clearMediaItems()
      binding.epvSlideVideo.player = null
    }
    // bindingAdapterPosition is NO_POSITION (-1) for an unbound page; StoriesViewerActivity
    // ignores negative positions when it sets its closing transition name.
    return mapOf(STORIES_EXIT_POSITION to bindingAdapterPosition)
  }

  fun cancelGlideRequest() {
    // clear cancels any pending load into the slide image and releases what that image showed.
    adapter.requestManager?.clear(binding.ivSlideImage)
  }

  fun addCommentsCount(count: Int) {
    binding.svSocialsSlide.addCommentsCount(count)
  }

  private fun showSlide(slide: StorySlideModel) {
    touchesDetector.isDownloadFailed = false
    binding.ivReloadMedia.isVisible = false
    binding.tvSlideTitle.text = slide.title
    binding.tvSlideDescription.text = slide.description
    binding.llInfo.isVisible = slide.title.isNotBlank() || slide.description.isNotBlank()
    binding.svSocialsSlide.setData(slide.item.features, slide.item.guid)
    showCommandButtons(slide.item)
    if (slide.videoLink.isNotBlank()) {
      // For a video, the loader stays up until setMediaSource hides it.
      binding.pbSlideLoad.isVisible = true
      binding.ivSlideImage.isVisible = false
      adapter.initMediaSource(slide.videoLink)
    } else {
      binding.epvSlideVideo.isVisible = false
      binding.ivSlideImage.isVisible = true
      loadImage(slide.imageLink)
    }
  }

  private fun loadImage(link: String) {
    // With no request manager, the image is never loaded and the loader is left as it was.
    val requestManager = adapter.requestManager ?: return
    binding.pbSlideLoad.isVisible = true
    requestManager.load(link)
      .listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
          // The slide waits on a failed image: a tap on reload tries again.
          binding.pbSlideLoad.isVisible = false
          binding.ivReloadMedia.isVisible = true
          touchesDetector.isDownloadFailed = true
          touchesDetector.pauseRunningAnimation()
          // Returning false still lets Glide run its usual failure handling on the target.
          return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
          binding.pbSlideLoad.isVisible = false
          touchesDetector.resumePausedAnimation()
          return false
        }
      })
      .into(binding.ivSlideImage)
  }

  private fun hideSlideMedia() {
    binding.epvSlideVideo.isVisible = false
    // Pauses the shared player only when this page's view holds it.
    if (binding.epvSlideVideo.player != null) adapter.pauseExoPlayer()
  }

  /**
   * A button per feature with an above-bottom-bar layout setting, in its colours and title.
   */
  private fun showCommandButtons(item: Item) {
    binding.llBottomBarCommandContainer.removeAllViews()
    // Only a feature's first ABOVE_BOTTOM_BAR setting counts, and features without one get no
    // button.
    item.features?.forEach { feature ->
      val setting = feature.layoutSettings?.firstOrNull { it.type == LayoutSettingTypes.ABOVE_BOTTOM_BAR.value }
        ?: return@forEach
      binding.llBottomBarCommandContainer.addView(MaterialButton(binding.root.context).apply {
        text = setting.title
        ItemUiSelector.parseItemColor(setting.textColor)?.let { setTextColor(it) }
        ItemUiSelector.parseItemColor(setting.background)?.let { setBackgroundColor(it) }
        // A missing enabled flag counts as enabled.
        isEnabled = feature.isEnabled ?: true
        tag = feature.guid
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        setOnClickListener { adapter.onSendButtonClick(feature) }
      })
    }
    // The row is hidden when no feature produced a button.
    binding.llBottomBarCommandContainer.isVisible = binding.llBottomBarCommandContainer.childCount > 0
  }

  private fun Item.toSlideModel(): StorySlideModel {
    val document = links?.document.orEmpty()
    // A slide is a video when its type starts with video, or when the document link ends in a
    // listed extension, with case ignored and the query dropped. For example, …/clip.MP4?t=1 gives
    // MP4?t=1, then MP4, then mp4, which is a video; a link whose last dot is in the host name
    // yields no listed extension.
    val isVideo = type?.startsWith("video") == true ||
      document.substringAfterLast('.', "").substringBefore('?').lowercase() in VIDEO_EXTENSIONS
    // The image link falls back to the icon only when links.image is null; an empty string is kept
    // as is.
    return StorySlideModel(
      title = title.orEmpty(),
      description = description.orEmpty(),
      imageLink = links?.image ?: icon?.src.orEmpty(),
      videoLink = if (isVideo) document else "",
      item = this
    )
  }

  companion object {
    /**
     * Must equal the EXIT_POSITION key that StoriesViewerActivity reads.
     */
    const val STORIES_EXIT_POSITION = "STORIES_EXIT_POSITION"
    private val VIDEO_EXTENSIONS = setOf("mp4", "m4v", "webm", "mkv", "mov", "3gp", "m3u8")
  }
}
