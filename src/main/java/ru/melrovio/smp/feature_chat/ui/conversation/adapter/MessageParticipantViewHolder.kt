/*
 * Renders a chat message from the other participant as a list row. bind keeps the wrapper, casts
 * its content to Message, and writes the padded text and a short time label. It then registers the
 * holder as the row's context-menu listener, whose single item copies the shown text to the
 * clipboard. setBackground is separate from bind and chooses the bubble drawable from the
 * message's place in a sequence.
 */
package ru.melrovio.smp.feature_chat.ui.conversation.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.format.DateFormat
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import java.util.Date
import java.util.Locale

import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.feature_chat.R
import ru.melrovio.smp.feature_chat.data.models.Message
import ru.melrovio.smp.feature_chat.databinding.ItemMessageParticipantBinding
import ru.melrovio.smp.feature_chat.domain.MessageWrapper

import timber.log.Timber

class MessageParticipantViewHolder(private val binding: ItemMessageParticipantBinding) :
    BaseAsyncViewHolder(binding), View.OnCreateContextMenuListener {

    private var messageWrapper: MessageWrapper? = null

    fun bind(message: MessageWrapper?) {
        Timber.e(" Bind $message")
        // On null the row keeps whatever text, time and listener it was last bound with, because
        // nothing is cleared.
        if (message == null) return

        messageWrapper = message

        // Throws ClassCastException if the wrapper holds anything other than a Message, so only
        // Message content may be routed to this holder.
        val messageBody = message.content as Message
        showMessage(messageBody.message)
        showTime(Date(messageBody.timestamp))

        binding.root.setOnCreateContextMenuListener(this)
    }

    private fun showMessage(message: String) {
        // Trailing non-breaking spaces leave room for the time label, which is wider in 12-hour format
        val whiteSpace = "\u00A0"
        val spacesPerSymbol = 3
        // Worked numbers: in 24-hour format 3 × 5 = 15 spaces are appended, and in 12-hour format
        // 3 × 6 = 18.
        val spacesCount = if (DateFormat.is24HourFormat(binding.root.context)) 5 else 6
        val spaces = whiteSpace.repeat(spacesPerSymbol * spacesCount)
        // The message is shown as plain text, keeping its line breaks and any angle-bracketed parts.
        val text = "$message $spaces"
        binding.messageText.text = text
    }

    private fun showTime(date: Date) {
        // The SHORT style follows the default locale's pattern.
        val dateFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault())
        binding.messageTime.text = dateFormat.format(date)
    }

    companion object {
        fun create(parent: ViewGroup): MessageParticipantViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemMessageParticipantBinding.inflate(inflater, parent, false)
            return MessageParticipantViewHolder(binding)
        }
    }

    /**
     * The menu is rebuilt on every long press with one item whose group, id and order are all 0.
     */
    override fun onCreateContextMenu(menu: ContextMenu?, p1: View?, p2: ContextMenu.ContextMenuInfo?) {
        val menuItemCopyMessage = menu?.add(0, 0, 0, R.string.screen_conversation_chat_list_item_context_menu_copy)

        menuItemCopyMessage?.setOnMenuItemClickListener {
            // The displayed text is copied, not the stored message; Kotlin's trim also strips the
            // non-breaking padding added in showMessage.
            val messageText = binding.messageText.text.trim()
            val clipboard = binding.messageText.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied text", messageText)
            clipboard.setPrimaryClip(clip)
            // Returning true marks the click as handled.
            true
        }
    }

    /**
     * Messages that end a sequence get the "_last" bubble variant, and all others get the plain
     * one.
     */
    fun setBackground(isLastMessageInSequence: Boolean) {
        binding.messageLayout.background = if (!isLastMessageInSequence) {
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.background_message_participant
            )
        } else {
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.background_message_participant_last
            )
        }
    }

}
