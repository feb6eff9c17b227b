/*
 * Maps a diffed list of conversations to rows and adds one load-state row after the last
 * conversation while the page state is neither null nor LOADED. The state setter tells
 * RecyclerView how that row changed. View types are layout ids that tell the two row kinds apart.
 * Payload binds let a conversation row redraw only its changed parts.
 */
package ru.melrovio.smp.feature_chat.ui.list.adapter

import android.view.ViewGroup

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.feature_chat.R
import ru.melrovio.smp.feature_chat.data.models.Conversation
import ru.melrovio.smp.feature_chat.data.models.ConversationPayloadType
import ru.melrovio.smp.feature_chat.ui.list.ConversationDiffUtils

/**
 * Conversations, plus one load-state row after them while a next page loads or failed.
 */
class ConversationListAdapter(
    private val conversationClick: (Conversation) -> Unit,
    private val retryLoadNewPage: () -> Unit
) : BaseAsyncListAdapter<Conversation, BaseAsyncViewHolder>(ConversationDiffUtils()) {

    /**
     * Null and LOADED show no load-state row.
     */
    var state: PageState? = null
        set(newState) {
            // Both hasExtraRow readings read the field, so they must come before and after the
            // assignment. The extra row's index is the conversation count from
            // super.getItemCount().
            val previousState = field
            val hadExtraRow = hasExtraRow()
            field = newState
            val hasExtraRow = hasExtraRow()
            if (hadExtraRow != hasExtraRow) {
                // With 10 conversations, null to LOADING inserts row 10 and Error to LOADED
                // removes row 10. LOADING to Error changes row 10. Error("a") to Error("b") also
                // changes it, because Error is a data class compared by message.
                if (hadExtraRow) notifyItemRemoved(super.getItemCount())
                else notifyItemInserted(super.getItemCount())
            } else if (hasExtraRow && previousState != newState) {
                notifyItemChanged(itemCount - 1)
            }
        }

    private fun hasExtraRow() = state != null && state != PageState.LOADED

    override fun getItemCount() = super.getItemCount() + if (hasExtraRow()) 1 else 0

    /**
     * Only the final position, and only while the extra row exists, is the load-state row.
     */
    override fun getItemViewType(position: Int) =
        if (hasExtraRow() && position == itemCount - 1) R.layout.item_load_state
        else R.layout.item_conversation

    /**
     * Any view type other than the load-state layout gets a conversation row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAsyncViewHolder =
        when (viewType) {
            R.layout.item_load_state -> LoadStateItemViewHolder.create(parent, retryLoadNewPage)
            else -> ConversationViewHolder.create(parent, conversationClick)
        }

    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int) {
        when (holder) {
            is LoadStateItemViewHolder -> holder.bind(state)
            is ConversationViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int, payloads: MutableList<Any>) {
        // Each payload is expected to be a list of change types. Lists are flattened and other
        // entries dropped, so two queued change lists merge into one partial bind. With no
        // recognised type, or for the load-state row, the full bind runs.
        val payloadTypes = payloads.filterIsInstance<List<*>>().flatten().filterIsInstance<ConversationPayloadType>()
        if (holder is ConversationViewHolder && payloadTypes.isNotEmpty()) {
            holder.bind(getItem(position), payloadTypes)
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
