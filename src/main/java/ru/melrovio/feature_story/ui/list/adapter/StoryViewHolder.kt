/*
 * Binds one Story to a custom tile view and forwards taps to a callback with the bound story and
 * the tile's background ImageView. That image is also exposed so a container can use it as the
 * shared element for a returning transition.
 */
package ru.melrovio.feature_story.ui.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import ru.melrovio.feature_story.data.model.Story
import ru.melrovio.feature_story.databinding.RvItemStoryBinding
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder

class StoryViewHolder(
  private val binding: RvItemStoryBinding,
  private val itemClickCallback: (Story, ImageView) -> Unit,
) : BaseAsyncViewHolder(binding) {

  /**
   * Holds the last bound story; it stays null until the first non-null bind, and taps before that
   * do nothing.
   */
  private var story: Story? = null

  fun bind(story: Story?) {
    // A null story leaves the previous content and story in place.
    if (story == null) return
    this.story = story
    with(binding.atsiItemStory) {
      onTapUpMethod = this@StoryViewHolder::onTapUpMethod
      showBackground(story.background, story.backgroundTint)
      showTitle(story.title)
      showIcon(story.icon)
      showStatus(story.viewed)
      // Uses layoutPosition at bind time, which can differ from the adapter position while updates
      // are pending.
      setTransitionInfo(layoutPosition)
    }
  }

  private fun onTapUpMethod() {
    story?.let { itemClickCallback(it, requireIVBackground()) }
  }

  /**
   * Also used by StoriesContainerViewHolder.onSharedAnimation to pick the image for the return
   * transition.
   */
  fun requireIVBackground() = binding.atsiItemStory.requireIVBackground()
  fun requireIVUnderaly() = binding.atsiItemStory.requireIVUnderlay()

  companion object {
    fun create(
      parent: ViewGroup,
      itemClickCallback: (Story, ImageView) -> Unit,
    ) =
      StoryViewHolder(
        RvItemStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        itemClickCallback
      )
  }
}
