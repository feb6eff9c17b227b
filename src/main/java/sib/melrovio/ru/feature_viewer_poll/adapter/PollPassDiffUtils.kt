package sib.melrovio.ru.feature_viewer_poll.adapter

import androidx.recyclerview.widget.DiffUtil

import sib.melrovio.ru.mediator_models.data_item.DataPollPass

/**
 * A pass has no id, so its pass time identifies it; it is unchanged when its answers match too.
 */
class PollPassDiffUtils : DiffUtil.ItemCallback<DataPollPass>() {
    override fun areItemsTheSame(oldItem: DataPollPass, newItem: DataPollPass): Boolean {
        return oldItem.passTime == newItem.passTime
    }

    override fun areContentsTheSame(oldItem: DataPollPass, newItem: DataPollPass): Boolean {
        return oldItem == newItem
    }
}
