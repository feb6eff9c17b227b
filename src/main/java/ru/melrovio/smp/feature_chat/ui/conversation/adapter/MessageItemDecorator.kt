/*
 * Spaces chat rows and chooses each bubble's background by whether the row at the previous adapter
 * position has the same view type. It does both every time RecyclerView asks for item offsets.
 */
package ru.melrovio.smp.feature_chat.ui.conversation.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.melrovio.smp.feature_chat.utils.dpToPx

class MessageItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Views without an adapter position, such as ones being removed, get no offset.
        if (position <= -1) {
            return
        }

        setItemMargins(parent, position, outRect)
        setActualBackground(parent, position, view)
    }

    private fun setItemMargins(parent: RecyclerView, position: Int, outRect: Rect) {
        val extraBottomMargin =
            if (position == 0 || parent.adapter?.getItemViewType(position) != parent.adapter?.getItemViewType(position - 1)) {
                // A change of type gets the wider 8dp gap; for example, two own messages in a row
                // at positions 3 and 4 leave only 2dp below position 4.
                8
            } else {
                2
            }
        outRect.bottom = dpToPx(extraBottomMargin)
    }

    private fun setActualBackground(parent: RecyclerView, position: Int, view: View) {
        val isLastMessageInSequence =
            position == 0 || parent.adapter?.getItemViewType(position) != parent.adapter?.getItemViewType(position - 1)

        when (val viewHolder = parent.findContainingViewHolder(view)) {
            is MessageMyViewHolder -> viewHolder.setBackground(isLastMessageInSequence)
            is MessageParticipantViewHolder -> viewHolder.setBackground(isLastMessageInSequence)
        }
    }
}
