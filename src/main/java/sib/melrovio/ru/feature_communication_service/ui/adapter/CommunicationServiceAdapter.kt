/*
 * Shows a vertical list in which each row is either a contacts block or an actions block, and each
 * row holds its own nested RecyclerView. getItemViewType turns each CommunicationItems subtype
 * into a layout resource id. onCreateViewHolder inflates the matching holder from that id, and
 * onBindViewHolder casts the holder back and hands it that row's item list. The one onClick
 * callback is passed down into every nested adapter, so a tap in either nested list reaches the
 * same handler. ComItemsDifUtils drives diffing of the outer rows.
 */
package sib.melrovio.ru.feature_communication_service.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder

import sib.melrovio.ru.feature_communication_service.R
import sib.melrovio.ru.feature_communication_service.databinding.VhCommunicationActionsBinding
import sib.melrovio.ru.feature_communication_service.databinding.VhCommunicationContactsBinding
import sib.melrovio.ru.feature_communication_service.models.ComItemsDifUtils
import sib.melrovio.ru.feature_communication_service.models.CommunicationItem
import sib.melrovio.ru.feature_communication_service.models.CommunicationItems

class CommunicationServiceAdapter(
    private val onClick: (CommunicationItem) -> Unit,
) : BaseAsyncListAdapter<CommunicationItems, BaseAsyncViewHolder>(
    ComItemsDifUtils()
) {

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Layout resource ids double as view type ids, so onCreateViewHolder can switch on them
     * directly. The when covers both subtypes with no else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is CommunicationItems.Contacts -> R.layout.vh_communication_contacts
            is CommunicationItems.Actions -> R.layout.vh_communication_actions
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAsyncViewHolder {
        return when (viewType) {
            R.layout.vh_communication_contacts -> ContactsViewHolder(
                VhCommunicationContactsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onClick
            )
            R.layout.vh_communication_actions -> ActionsViewHolder(
                VhCommunicationActionsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onClick
            )
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int) {
        // The cast depends on getItemViewType having sent this position to the matching holder
        // class. If the two when blocks ever disagree, the cast throws ClassCastException.
        when (val obj = currentList[position]) {
            is CommunicationItems.Contacts -> (holder as ContactsViewHolder).bind(obj.contacts)
            is CommunicationItems.Actions -> (holder as ActionsViewHolder).bind(obj.actions)
        }
    }

    class ContactsViewHolder(
        private val binding: VhCommunicationContactsBinding,
        private val onClick: (CommunicationItem) -> Unit,
    ) : SimpleViewHolder<List<CommunicationItem>>(binding) {

        /**
         * Every bind sets the layout manager and adapter again and then submits the new list. The
         * nested adapter is made once per holder, so a recycled holder feeds each new row into the
         * same instance.
         */
        override fun bind(data: List<CommunicationItem>) = with(binding) {
            contactsListCom.run {
                layoutManager = LinearLayoutManager(context)
                adapter = contactsAdapter
            }
            contactsAdapter.submitList(data)
            // The layout animation replays on every bind of a contacts row; ActionsViewHolder does
            // not do this.
            contactsListCom.scheduleLayoutAnimation()
        }

        /**
         * NONE skips locking, which relies on binding running only on the main thread.
         */
        private val contactsAdapter by lazy(LazyThreadSafetyMode.NONE) {
            CommunicationContactsAdapter(onClick)
        }
    }

    class ActionsViewHolder(
        private val binding: VhCommunicationActionsBinding,
        private val onClick: (CommunicationItem) -> Unit,
    ) : SimpleViewHolder<List<CommunicationItem>>(binding) {

        override fun bind(data: List<CommunicationItem>) = with(binding) {
            actionsListCom.run {
                // Actions scroll sideways and are not reversed.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = actionsAdapter
            }
            actionsAdapter.submitList(data)
        }

        private val actionsAdapter by lazy(LazyThreadSafetyMode.NONE) {
            CommunicationActionsAdapter(onClick)
        }
    }
}
