package sib.melrovio.ru.feature_list_common.ui.stikyheaders

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the topmost visible item over the top of the list once its own header row
 * has scrolled away. The next section's header pushes it up as it scrolls in. The header view comes from the adapter's
 * onCreateHeaderViewHolder and is bound again only when the header position changes.
 */
class StickyHeaderItemDecorator(private val adapter: StickyItemAdapter) : RecyclerView.ItemDecoration() {

    private var recyclerView: RecyclerView? = null
    private var headerHolder: RecyclerView.ViewHolder? = null
    private var boundHeaderPosition = RecyclerView.NO_POSITION

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (this.recyclerView === recyclerView) return
        this.recyclerView?.removeItemDecoration(this)
        this.recyclerView = recyclerView
        headerHolder = null
        boundHeaderPosition = RecyclerView.NO_POSITION
        recyclerView?.let {
            headerHolder = adapter.onCreateHeaderViewHolder(it)
            it.addItemDecoration(this)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val holder = headerHolder ?: return
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION || topPosition >= adapter.itemCount) return

        // Nothing is drawn when the header row itself is on top, or when the position the adapter
        // names holds no header row (lists without dividers).
        val headerPosition = adapter.getHeaderPositionForItem(topPosition)
        if (headerPosition < 0 || headerPosition >= adapter.itemCount || headerPosition == topPosition) return
        if (adapter.getItemViewType(headerPosition) != holder.itemViewType) return
        if (headerPosition != boundHeaderPosition) {
            adapter.onBindHeaderViewHolder(holder, headerPosition)
            boundHeaderPosition = headerPosition
        }

        val header = holder.itemView
        layoutHeader(parent, header)

        // The first child below the header that belongs to another section pushes the header up.
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) continue
            if (child.top > 0 && adapter.getHeaderPositionForItem(position) != headerPosition) {
                if (child.top < header.height) offset = child.top - header.height
                break
            }
        }

        c.save()
        c.translate(parent.paddingLeft.toFloat(), offset.toFloat())
        header.draw(c)
        c.restore()
    }

    private fun layoutHeader(parent: RecyclerView, header: View) {
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = ViewGroup.getChildMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED),
            0,
            header.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
        header.measure(widthSpec, heightSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }
}
