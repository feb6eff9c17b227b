/*
 * Feeds Story items to StoryViewHolder tiles through an async diffing list adapter with one view
 * type. Every holder gets the same click callback, which receives the story and the tile's
 * background image.
 */
package ru.melrovio.feature_story.ui.list.adapter

import android.view.ViewGroup
import android.widget.ImageView
import ru.melrovio.feature_story.R
import ru.melrovio.feature_story.data.model.Story
import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter

class ListStoryAdapter(
  private val itemClickCallback: (Story, ImageView) -> Unit,
) : BaseAsyncListAdapter<Story, StoryViewHolder>(StoryDiffUtils()) {
  /**
   * Every position returns this layout id, so the else branches below only handle unexpected view
   * types.
   */
  override fun getItemViewType(position: Int) = R.layout.rv_item_story

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder = when (viewType) {
    R.layout.rv_item_story -> StoryViewHolder.create(parent, itemClickCallback)
    else -> throw IllegalArgumentException("unknown view type $viewType")
  }

  override fun onBindViewHolder(holder: StoryViewHolder, position: Int) = when (getItemViewType(position)) {
    R.layout.rv_item_story -> holder.bind(getItem(position))
    else -> Unit
  }

}
