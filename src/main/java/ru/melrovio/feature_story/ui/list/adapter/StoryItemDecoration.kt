package ru.melrovio.feature_story.ui.list.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melrovio.smp.core.util.extension.dpToPx

/**
 * Spacing of the horizontal story row: a gap between stories and a wider one at both ends.
 */
class StoryItemDecoration : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return
    val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
    outRect.left = if (position == 0) EDGE_SPACE_DP.dpToPx() else ITEM_SPACE_DP.dpToPx()
    outRect.right = if (position == lastPosition) EDGE_SPACE_DP.dpToPx() else 0
  }

  companion object {
    private const val EDGE_SPACE_DP = 16
    private const val ITEM_SPACE_DP = 8
  }
}
