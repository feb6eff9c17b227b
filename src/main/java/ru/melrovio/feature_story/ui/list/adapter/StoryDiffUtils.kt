package ru.melrovio.feature_story.ui.list.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.melrovio.feature_story.data.model.Story

/**
 * Stories are the same item by id; any other change (viewed mark, title, images) rebinds it.
 */
class StoryDiffUtils : DiffUtil.ItemCallback<Story>() {
  override fun areItemsTheSame(oldItem: Story, newItem: Story) = oldItem.id == newItem.id

  override fun areContentsTheSame(oldItem: Story, newItem: Story) = oldItem == newItem
}
