/*
 * Holds the story list and everything its pages share. Each StoryViewHolder receives this adapter
 * and reads the player, the request manager and the callbacks from it at the moment it needs them,
 * so a setter called after the pages exist still reaches them. boundHolders tracks pages from bind
 * to recycle, which lets onStoryStarted stop the slides of every page except the one starting.
 */
package ru.melrovio.feature_story.ui.item.viewpager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.SimpleExoPlayer
import javax.inject.Inject
import ru.melrovio.feature_story.data.model.Story
import ru.melrovio.feature_story.databinding.ViewpagerItemStoryBinding
import sib.melrovio.ru.mediator_models.item.Feature

/**
 * One viewer page per story. The screen hands in the shared player, the Glide request manager
 * and its callbacks; every page reaches them through this adapter.
 */
class StoriesAdapter @Inject constructor() : RecyclerView.Adapter<StoryViewHolder>() {

  /**
   * A null entry still counts as a page, but onBindViewHolder skips bind for it.
   */
  private var stories: List<Story?> = emptyList()
  private val boundHolders = mutableSetOf<StoryViewHolder>()

  /**
   * Until they are set, the player and the request manager are null, which makes the holder's
   * video and image loading return early, and each callback does nothing.
   */
  internal var simpleExoPlayer: SimpleExoPlayer? = null
    private set
  internal var requestManager: RequestManager? = null
    private set
  internal var resumeExoPlayer: () -> Unit = {}
    private set
  internal var pauseExoPlayer: () -> Unit = {}
    private set
  internal var updateRunningStoryIndex: (Int) -> Unit = {}
    private set
  internal var onBackButtonClick: () -> Unit = {}
    private set
  internal var onSendButtonClick: (Feature) -> Unit = {}
    private set
  internal var initStorySlides: (String) -> Unit = {}
    private set
  internal var initMediaSource: (String) -> Unit = {}
    private set
  internal var markAsViewed: (String) -> Unit = {}
    private set

  fun setSimpleExoPlayer(player: SimpleExoPlayer?) { simpleExoPlayer = player }
  fun setRequestManager(manager: RequestManager?) { requestManager = manager }
  fun setResumeExoPlayer(callback: () -> Unit) { resumeExoPlayer = callback }
  fun setPauseExoPlayer(callback: () -> Unit) { pauseExoPlayer = callback }
  fun setUpdateRunningStoryIndex(callback: (Int) -> Unit) { updateRunningStoryIndex = callback }
  fun setOnBackButtonClick(callback: () -> Unit) { onBackButtonClick = callback }
  fun setOnSendButtonClick(callback: (Feature) -> Unit) { onSendButtonClick = callback }
  fun setInitStorySlides(callback: (String) -> Unit) { initStorySlides = callback }
  fun setInitMediaSource(callback: (String) -> Unit) { initMediaSource = callback }
  fun setMarkAsViewed(callback: (String) -> Unit) { markAsViewed = callback }

  /**
   * Replaces the list outright and rebinds every page, with no diffing.
   */
  fun submitList(list: List<Story?>) {
    stories = list
    notifyDataSetChanged()
  }

  override fun getItemCount() = stories.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StoryViewHolder(
    ViewpagerItemStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    this
  )

  override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
    // Added even when the story is null, so onStoryStarted can still stop that page.
    boundHolders.add(holder)
    stories[position]?.let { holder.bind(it) }
  }

  override fun onViewRecycled(holder: StoryViewHolder) {
    boundHolders.remove(holder)
    // A recycled page stops its slides and cancels its image load, so neither one lands on the
    // view's next story.
    holder.stopSlides()
    holder.cancelGlideRequest()
  }

  /**
   * Only the story on screen runs its slides: the others are stopped when it starts.
   */
  internal fun onStoryStarted(current: StoryViewHolder) {
    // Holders are compared by identity, and the started page is skipped.
    boundHolders.filter { it !== current }.forEach { it.stopSlides() }
  }
}
