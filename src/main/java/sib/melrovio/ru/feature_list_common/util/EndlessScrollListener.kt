/*
 * Triggers paging for a RecyclerView: on each vertical scroll step it reads counts from a
 * LinearLayoutManager and calls loadMoreItems once the last item is on screen. Subclasses hold the
 * paging state, and because onScrolled fires on every step, isLoading must turn true as soon as a
 * load starts or the same page is requested again.
 */
package sib.melrovio.ru.feature_list_common.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.melrovio.smp.core.util.extension.orZero

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {

    companion object {
        private const val DEFAULT_INT = 0

        private const val INT_EIGHT = 8
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManger = recyclerView.layoutManager
        // Any other layout manager gives null here, so visibleItemCount is null and no load is
        // ever triggered.
        val linearLayoutManager = when (layoutManger is LinearLayoutManager) {
            true -> layoutManger as LinearLayoutManager
            false -> null
        }
        val visibleItemCount = linearLayoutManager?.childCount
        val totalItemCount = linearLayoutManager?.itemCount.orZero()
        val firstVisibleItem = linearLayoutManager?.findFirstVisibleItemPosition().orZero()

        // A scroll state of 0 is SCROLL_STATE_IDLE, and dy of 0 means purely horizontal or
        // programmatic movement; both are skipped.
        if (recyclerView.scrollState != 0
                && dy != 0
                && !isLoading()
                && !isLastPage()) {
            visibleItemCount?.let { ic ->
                if (ic + firstVisibleItem >= totalItemCount
                        && firstVisibleItem >= 0
                        && totalItemCount >= INT_EIGHT) {
                    loadMoreItems()
                }
            }
        }
    }

    protected abstract fun loadMoreItems()

    abstract fun isLoading(): Boolean

    abstract fun isLastPage(): Boolean
}
