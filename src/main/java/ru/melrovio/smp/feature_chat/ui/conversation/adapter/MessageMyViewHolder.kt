/*
 * Shows one of the user's own messages: the text padded to make room for an overlaid time label, a
 * short locale time, and a delivery status icon, plus an error image that resends the message when
 * tapped. bind unpacks the wrapper's Message content and stores the wrapper, so the click listener
 * set once in init always acts on the most recently bound item. MessageItemDecorator chooses the
 * background from outside through setBackground. A long press opens a context menu with a copy
 * action.
 */
package ru.melrovio.smp.feature_chat.ui.conversation.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html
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
import ru.melrovio.smp.feature_chat.data.models.ConversationPayloadType
import ru.melrovio.smp.feature_chat.data.models.Message
import ru.melrovio.smp.feature_chat.data.models.MessageStatus
import ru.melrovio.smp.feature_chat.databinding.ItemMessageMyBinding
import ru.melrovio.smp.feature_chat.domain.MessageWrapper
import ru.melrovio.smp.feature_chat.utils.setVisibility

import timber.log.Timber

class MessageMyViewHolder(
    private val binding: ItemMessageMyBinding,
    private val itemResendCallback: (MessageWrapper) -> Unit
) : BaseAsyncViewHolder(binding), View.OnCreateContextMenuListener {

    /**
     * Null until the first non-null bind; taps on the error image before then do nothing.
     */
    private var messageWrapper: MessageWrapper? = null

    init {
        binding.imageError.setOnClickListener {
            messageWrapper?.let {
                itemResendCallback(it)
            }
        }
    }

    fun bind(message: MessageWrapper?) {
        Timber.e(" Bind $message")

        if (message == null) {
            return
        }
        messageWrapper = message
        // Own-message items must carry a Message as content, otherwise this cast throws
        // ClassCastException.
        val messageBody = message.content as Message
        showMessage(messageBody.message)
        showTime(Date(messageBody.timestamp))
        showStatus(messageBody.status)
        // Registering this holder as the listener makes a long press on the row build the copy
        // menu below.
        binding.root.setOnCreateContextMenuListener(this)
    }

    fun bind(message: MessageWrapper?, payloads: MutableList<Any>) {
        if (message == null) {
            return
        }
        messageWrapper = message
        val messageBody = message.content as Message
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload is List<*> && payload.isNotEmpty() && payload.first() is ConversationPayloadType) {
                    for (payloadItem in payload) {

                    }
                }
            }
        }
    }

    private fun showMessage(message: String) {
        // The padding is spacesPerSymbol times spacesCount non-breaking spaces: 3 × 5 = 15 with
        // 24-hour time, and 3 × 6 = 18 otherwise.
        val spacesPerSymbol = 3
        val spacesCount = if (DateFormat.is24HourFormat(binding.root.context)) 5 else 6

        // Non-breaking spaces reserve room for the time label overlaid at the end of the text
        val space = "&#160;".repeat(spacesPerSymbol * spacesCount)
        // fromHtml turns each &#160; into U+00A0, and toString drops spans. Only the padding is
        // parsed as HTML, so the message text is shown as is.
        binding.messageText.text = "$message " + Html.fromHtml(space).toString()
    }

    private fun showTime(date: Date) {
        binding.messageTime.text = java.text.DateFormat
            .getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault())
            .format(date)
    }

    fun setBackground(isLastMessageInSequence: Boolean) {
        // The last message in a run gets the separate last-bubble drawable; every other message
        // gets the plain one.
        binding.messageLayout.background = if (!isLastMessageInSequence) {
            ContextCompat.getDrawable(binding.root.context, R.drawable.background_message_my)
        } else {
            ContextCompat.getDrawable(binding.root.context, R.drawable.background_message_my_last)
        }
    }

    private fun showStatus(status: MessageStatus) {
        // Visibility is reset on every bind because holders are recycled, and a previous ERROR or
        // UNDEFINED state may have hidden the status icon.
        binding.messageStatus.setVisibility(true)
        binding.imageError.setVisibility(false)

        when (status) {
            MessageStatus.SENDING -> {
                binding.messageStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.message_status_sending
                    )
                )
            }
            MessageStatus.SENT -> {
                binding.messageStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.message_status_sent
                    )
                )
            }
            // An error swaps the status icon for the tappable error image that triggers a resend.
            MessageStatus.ERROR -> {
                binding.messageStatus.setVisibility(false)
                binding.imageError.visibility = View.VISIBLE
            }
            MessageStatus.READ -> {
                binding.messageStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.message_status_read
                    )
                )
            }
            MessageStatus.UNDEFINED -> {
                binding.messageStatus.setVisibility(false)
            }
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        val menuItemCopyMessage =
            menu?.add(0, 0, 0, R.string.screen_conversation_chat_list_item_context_menu_copy)
        menuItemCopyMessage?.setOnMenuItemClickListener {
            val text: CharSequence = binding.messageText.text
            // trim drops the separator space and the non-breaking padding added by showMessage,
            // since Kotlin counts U+00A0 as whitespace, so only the message text is copied.
            val copyText = text.trim()
            val clipboard: ClipboardManager =
                binding.messageText.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied text", copyText)
            clipboard.setPrimaryClip(clip)
            // Returning true marks the menu click as handled.
            return@setOnMenuItemClickListener true
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            itemResendCallback: (MessageWrapper) -> Unit
        ): MessageMyViewHolder {
            // The view is not attached to the parent here; RecyclerView adds it when it lays the
            // row out.
            val binding = ItemMessageMyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MessageMyViewHolder(binding, itemResendCallback)
        }
    }
}
