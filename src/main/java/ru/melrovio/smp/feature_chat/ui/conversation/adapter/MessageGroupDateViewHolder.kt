/*
 * Renders a date separator row whose MessageWrapper content holds a timestamp in milliseconds,
 * labelled today, yesterday or with a short date in the default locale.
 */
package ru.melrovio.smp.feature_chat.ui.conversation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.feature_chat.R
import ru.melrovio.smp.feature_chat.databinding.ItemMessageGroupDateBinding
import ru.melrovio.smp.feature_chat.domain.MessageWrapper
import ru.melrovio.smp.feature_chat.utils.DateUtils

class MessageGroupDateViewHolder(
    private val binding: ItemMessageGroupDateBinding
) : BaseAsyncViewHolder(binding) {

    private var messageWrapper: MessageWrapper? = null

    fun bind(message: MessageWrapper?) {
        if (message == null) {
            return
        }
        messageWrapper = message
        // Content of any other type leaves the label as it was.
        if (message.content is Long) {
            showGroupTitle(Date(message.content))
        }
    }

    private fun showGroupTitle(date: Date) {
        val calendarItemDate = Calendar.getInstance()
        calendarItemDate.time = date
        val calendarToday = Calendar.getInstance()
        // Yesterday is the current moment minus one calendar day, and DateUtils.isSameDay compares
        // it with the item's day.
        val calendarYesterday = Calendar.getInstance()
        calendarYesterday.add(Calendar.DATE, -1)
        // Today is checked first, so an item dated today never gets the yesterday label; anything
        // older falls through to a short date in the default locale.
        if (DateUtils.isSameDay(calendarToday, calendarItemDate)) {
            binding.textDate.text = binding.root.context.getString(R.string.today)
        } else if (DateUtils.isSameDay(calendarYesterday, calendarItemDate)) {
            binding.textDate.text = binding.root.context.getString(R.string.yesterday)
        } else {
            binding.textDate.text = DateFormat
                .getDateInstance(DateFormat.SHORT, Locale.getDefault())
                .format(date)
        }
    }

    companion object {
        fun create(parent: ViewGroup): MessageGroupDateViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = ItemMessageGroupDateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MessageGroupDateViewHolder(binding)
        }
    }
}
