/*
 * Adapter that lists DataPollPass entries, inflating one PollAnswerListItemBinding per row and
 * giving every holder the same click callback and poll icon.
 */
package sib.melrovio.ru.feature_viewer_poll.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import sib.melrovio.ru.core_base.baseClasses.adapter.BaseListAdapter
import sib.melrovio.ru.feature_viewer_poll.databinding.PollAnswerListItemBinding
import sib.melrovio.ru.mediator_models.data_item.DataItemIcon
import sib.melrovio.ru.mediator_models.data_item.DataPollPass

class PollAnswersListAdapter(onClick: (position: Int) -> Unit, var pollIcon:DataItemIcon?=null): BaseListAdapter<Int, DataPollPass, PollAnswersViewHolder>(PollPassDiffUtils(),null,onClick) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollAnswersViewHolder {
        val binding = PollAnswerListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // pollIcon is passed when a holder is created, so reassigning it later only affects
        // holders created after that.
        return PollAnswersViewHolder(binding,onClick,pollIcon)
    }

}
