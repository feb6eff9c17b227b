/*
 * Shows a horizontal strip of story tiles inside one outer list row and opens the story viewer
 * when a tile is tapped. bind copies the stories into this holder and the inner ListStoryAdapter.
 * A tap comes back through onClickOnStory, which passes the whole list, the tapped index and that
 * story's background to StoriesViewerActivity, with a scene transition from the tapped image. On
 * return, onSharedAnimation waits for the next pre-draw, gives the tile image at the exit position
 * to the caller, and resumes the postponed transition.
 */
package ru.melrovio.feature_story.ui.list

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import ru.melrovio.feature_story.data.model.Story
import ru.melrovio.feature_story.databinding.RvItemStoriesContainerBinding
import ru.melrovio.feature_story.ui.item.activity.StoriesViewerActivity
import ru.melrovio.feature_story.ui.list.adapter.ListStoryAdapter
import ru.melrovio.feature_story.ui.list.adapter.StoryItemDecoration
import ru.melrovio.feature_story.ui.list.adapter.StoryViewHolder
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import timber.log.Timber

/**
 * Extra keys for the intent that onClickOnStory builds for the viewer activity.
 */
private const val STORY_BACKGROUND_TINT_KEY = "STORY_BACKGROUND_TINT"
private const val STORIES_LIST_KEY = "STORIES_LIST"
private const val STORY_INDEX_KEY = "STORY_INDEX"
private const val STORY_BACKGROUND_KEY = "STORY_BACKGROUND"

class StoriesContainerViewHolder(
  private val binding: RvItemStoriesContainerBinding,
  private val getActivity: (LinearLayoutManager) -> Activity,
): BaseAsyncViewHolder(binding) {

  /**
   * Kept beside the adapter so a tapped story can be found by index and the full list sent to the
   * viewer; each non-empty bind replaces it.
   */
  private var stories = mutableListOf<Story>()

  private val adapter by lazy { ListStoryAdapter(::onClickOnStory) }
  /**
   * Horizontal and not reversed; the same instance is also handed to getActivity to resolve the
   * Activity used for the transition.
   */
  private val layoutManager by lazy { LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false) }

  init {
    with(binding.root) {
      layoutManager = this@StoriesContainerViewHolder.layoutManager
      adapter = this@StoriesContainerViewHolder.adapter
      addItemDecoration(StoryItemDecoration())
    }
  }

  private fun onClickOnStory(
    story: Story,
    imageView: ImageView,
  ) {
    // indexOf compares with equals and returns the first match, or -1 if the story is not in the
    // current list.
    val clickedStoryIndex = stories.indexOf(story)
    val intent = Intent(itemView.context, StoriesViewerActivity::class.java).apply {
      // bundleOf throws IllegalArgumentException for values a Bundle cannot hold, so the list and
      // the background values must be storable in a Bundle.
      putExtras(
        bundleOf(
          STORIES_LIST_KEY to stories,
          STORY_INDEX_KEY to clickedStoryIndex,
          STORY_BACKGROUND_KEY to story.background,
          STORY_BACKGROUND_TINT_KEY to story.backgroundTint
        )
      )
    }
    // The tapped ImageView is the shared element, paired with its own transitionName.
    val options = ActivityOptionsCompat
      .makeSceneTransitionAnimation(getActivity(layoutManager), imageView, imageView.transitionName)

    // Below API 26 the viewer starts without the transition options.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      itemView.context.startActivity(intent, options.toBundle())
    } else {
      itemView.context.startActivity(intent)
    }
  }

  fun bind(storiesArg: List<Story>) {
    // An empty list is ignored, so the previous stories stay shown and stay clickable.
    if (storiesArg.isEmpty()) return
    stories = storiesArg.toMutableList()
    adapter.submitList(stories)
  }

  // Waits for the next layout pass, then hands the story image to the transition and resumes it
  fun onSharedAnimation(
    exitPosition: Int,
    startingPostponedTransaction: () -> Unit,
    viewSetter: (ImageView) -> Unit,
  ) {
    binding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        // Removes itself first so the callback runs for one frame only.
        binding.root.viewTreeObserver.removeOnPreDrawListener(this)
        // Runs after layout; the holder for exitPosition is absent when that item is scrolled out of view.
        val holder = binding.root.findViewHolderForAdapterPosition(exitPosition) as? StoryViewHolder

        Timber.d("setTransitionOnView callback.setView")
        // If no holder is found, viewSetter is skipped but the transition is still resumed, so the
        // screen is not left postponed.
        holder?.let { viewSetter(it.requireIVBackground()) }
        startingPostponedTransaction()
        Timber.d("setTransitionOnView startPostponedEnterTransition  iconThread=")

        // Returning true lets the current frame draw.
        return true
      }
    })
  }

  companion object {
    /**
     * Inflates without attaching to parent; RecyclerView attaches the row itself.
     */
    fun create(
      parent: ViewGroup,
      getActivity: (LinearLayoutManager) -> Activity,
    ) =
      StoriesContainerViewHolder(
        RvItemStoriesContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        getActivity
      )
  }

}
