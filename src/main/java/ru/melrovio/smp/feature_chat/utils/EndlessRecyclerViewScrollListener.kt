package ru.melrovio.smp.feature_chat.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the last visible position comes within [visibleThreshold] rows of
 * the end. Loading starts switched off; the screen turns it on once a page is shown, and it
 * switches itself off on each request until the screen turns it on again.
 */
abstract class EndlessRecyclerViewScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    enum class FinishLoadReason {
        /** A page is being loaded (or failed); loading may be turned on again. */
        LOADING,
        /** No more pages: loading must stay off. */
        PAGES_END
    }

    private var isLoadingEnabled = false
    private var currentPage = 0

    /**
     * Why loading was last turned off; null while it is on.
     */
    var reason: FinishLoadReason? = null
        private set

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!isLoadingEnabled) return
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (totalItemCount > 0 && lastVisibleItemPosition + visibleThreshold >= totalItemCount) {
            turnOffLoading()
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
        }
    }

    fun turnOffLoading(reason: FinishLoadReason = FinishLoadReason.LOADING) {
        isLoadingEnabled = false
        this.reason = reason
    }

    fun turnOnLoading() {
        isLoadingEnabled = true
        reason = null
    }
}
