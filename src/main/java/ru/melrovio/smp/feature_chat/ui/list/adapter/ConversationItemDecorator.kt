/*
 * Uses RecyclerView decoration callbacks only to toggle each conversation row's delimiter; it
 * never sets offsets or draws. Both callbacks compare a row's adapter position with the last index
 * of the adapter's current list, and hide the delimiter only at that index.
 */
package ru.melrovio.smp.feature_chat.ui.list.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Hides the delimiter under the last conversation, so only rows between conversations are
 * separated.
 */
class ConversationItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows that are being removed or not yet bound have no adapter position and are left as
        // they are.
        if (position == RecyclerView.NO_POSITION) return

        val holder = parent.findContainingViewHolder(view)
        if (holder is ConversationViewHolder) {
            // An adapter of another type gives -1, which matches no position, so every row keeps
            // its delimiter.
            val lastConversationPosition = (parent.adapter as? ConversationListAdapter)?.currentList?.lastIndex ?: -1
            holder.setDelimiterVisible(position != lastConversationPosition)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lastConversationPosition = (parent.adapter as? ConversationListAdapter)?.currentList?.lastIndex ?: -1
        // This repeats the check for every attached child on each draw, so rows laid out earlier
        // follow a changed last index. With three conversations the last index is 2: rows 0 and 1
        // show the delimiter and row 2 hides it.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val holder = parent.getChildViewHolder(child)
            if (holder is ConversationViewHolder) {
                holder.setDelimiterVisible(position != lastConversationPosition)
            }
        }
    }
}
