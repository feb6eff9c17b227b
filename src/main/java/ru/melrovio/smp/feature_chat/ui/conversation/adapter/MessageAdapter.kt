/*
 * Feeds a chat conversation list from an async-diffed list of MessageWrapper items, and maps each
 * item's type to a layout id that also serves as the view type. An optional load-state row is
 * appended after the messages whenever pageState is set and is not LOADED. getItemCount,
 * getItemViewType and setState all decide whether that row exists through hasExtraRow, so
 * pageState should change only through setState to keep RecyclerView notifications in step. Resend
 * taps on own messages and retry taps on the load row go to the constructor callbacks.
 */
package ru.melrovio.smp.feature_chat.ui.conversation.adapter

import android.view.ViewGroup

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.feature_chat.R
import ru.melrovio.smp.feature_chat.domain.MessageViewType
import ru.melrovio.smp.feature_chat.domain.MessageWrapper
import ru.melrovio.smp.feature_chat.ui.list.adapter.LoadStateItemViewHolder
import ru.melrovio.smp.feature_chat.ui.list.adapter.PageState

class MessageAdapter(
    private val itemResendCallback: (MessageWrapper) -> Unit,
    private val retryCallback: () -> Unit
) : BaseAsyncListAdapter<MessageWrapper, BaseAsyncViewHolder>(MessageWrapper.DIFF_CALLBACK) {

    /**
     * Null means there is no load row; the load-state holder reads this value when it is bound.
     */
    internal var pageState: PageState? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAsyncViewHolder {
        return when (viewType) {
            R.layout.item_message_my -> MessageMyViewHolder.create(parent, itemResendCallback)
            R.layout.item_message_participant -> MessageParticipantViewHolder.create(parent)
            R.layout.item_message_group_date -> MessageGroupDateViewHolder.create(parent)
            R.layout.item_load_state -> LoadStateItemViewHolder.create(parent, retryCallback)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_message_my -> (holder as MessageMyViewHolder).bind(getItem(position))
            R.layout.item_message_participant -> (holder as MessageParticipantViewHolder).bind(getItem(position))
            R.layout.item_message_group_date -> (holder as MessageGroupDateViewHolder).bind(getItem(position))
            // The load row has no backing item, so it binds the current page state instead of
            // calling getItem.
            R.layout.item_load_state -> (holder as LoadStateItemViewHolder).bind(pageState)
        }
    }

    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int, payloads: MutableList<Any>) {
        when (getItemViewType(position)) {
            R.layout.item_message_my -> (holder as MessageMyViewHolder).bind(getItem(position))
            else -> onBindViewHolder(holder, position)
        }
    }

    private fun hasExtraRow() = pageState != null && pageState != PageState.LOADED

    override fun getItemViewType(position: Int) =
        if (hasExtraRow() && position == itemCount - 1) {
            R.layout.item_load_state
        } else {
            when (getItem(position).type) {
                MessageViewType.MESSAGE_MY -> R.layout.item_message_my
                MessageViewType.MESSAGE_PARTICIPANT -> R.layout.item_message_participant
                MessageViewType.DATE -> R.layout.item_message_group_date
            }
        }

    fun setState(newPageState: PageState?) {
        val previousState = pageState
        val hadExtraRow = hasExtraRow()
        pageState = newPageState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() is the backing list size, which is also the load row's
                // index; with 10 messages the row sits at position 10.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newPageState) {
            // The row stays but its state changed, so only the last row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun getItemCount() = super.getItemCount() + if (hasExtraRow()) 1 else 0
}
