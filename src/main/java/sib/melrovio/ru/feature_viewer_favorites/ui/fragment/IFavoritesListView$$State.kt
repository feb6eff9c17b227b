package sib.melrovio.ru.feature_viewer_favorites.ui.fragment

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

class `IFavoritesListView$$State` : MvpViewState<IFavoritesListView>(), IFavoritesListView {

    /**
     * SkipStrategy means this list is never queued. If no view is attached, the rows are lost, and
     * the presenter has to send them again.
     */
    override fun setListData(listData: List<DIffModel>) {
        val command = SetListDataCommand(listData)
        mViewCommands.beforeApply(command)

        // The early return skips afterApply. A command queued by beforeApply stays in the queue
        // and is applied when a view attaches.
        if (hasNotView()) {
            return
        }

        // Several views can be attached at once, and each one gets the same call.
        mViews.forEach {
            it.setListData(listData)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps every search result. A view that reattaches after three searches gets
     * all three again, in the order they were made.
     */
    override fun setSearchResult(result: Item) {
        val command = SetSearchResultCommand(result)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.setSearchResult(result)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This is also AddToEnd, so empty-search notices pile up in the queue with the search results,
     * in the order they were called.
     */
    override fun setSearchEmpty(type: ItemErrorType) {
        val command = SetSearchEmptyCommand(type)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.setSearchEmpty(type)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Only the newest setData is kept. Calling it with item A and then item B replays only B.
     */
    override fun setData(item: Item) {
        val command = SetDataCommand(item)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.setData(item)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * showError and hideError are separate kinds, so one of each can stay queued. The calls
     * hideError then showError replay as hide then show, which leaves the error visible.
     */
    override fun showError(errorType: ItemErrorType) {
        val command = ShowErrorCommand(errorType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showError(errorType)
        }

        mViewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.hideError()
        }

        mViewCommands.afterApply(command)
    }

    override fun onItemDeleted(wasDeleted: Boolean) {
        val command = OnItemDeletedCommand(wasDeleted)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.onItemDeleted(wasDeleted)
        }

        mViewCommands.afterApply(command)
    }

    override fun tenantGone() {
        val command = TenantGoneCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.tenantGone()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest value is replayed. showLoading(true) followed by showLoading(false) leaves
     * just false in the queue.
     */
    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showLoading(show)
        }

        mViewCommands.afterApply(command)
    }

    override fun showRefreshingBar(show: Boolean) {
        val command = ShowRefreshingBarCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showRefreshingBar(show)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The first argument to ViewCommand is the command's tag, and the second is the strategy class
     * used to queue it.
     */
    inner class ShowRefreshingBarCommand(val refreshing: Boolean) :
        ViewCommand<IFavoritesListView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IFavoritesListView) {
            mvpView.showRefreshingBar(refreshing)
        }
    }

    inner class ShowLoadingCommand(val loading: Boolean) :
        ViewCommand<IFavoritesListView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IFavoritesListView) {
            mvpView.showLoading(loading)
        }
    }

    inner class TenantGoneCommand :
        ViewCommand<IFavoritesListView>("tenantGone", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IFavoritesListView) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(val wasDeleted: Boolean) :
        ViewCommand<IFavoritesListView>("onItemDeleted", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IFavoritesListView) {
            mvpView.onItemDeleted(wasDeleted)
        }
    }

    inner class HideErrorCommand :
        ViewCommand<IFavoritesListView>("hideError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IFavoritesListView) {
            mvpView.hideError()
        }
    }

    inner class ShowErrorCommand(val error: ItemErrorType) :
        ViewCommand<IFavoritesListView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IFavoritesListView) {
            mvpView.showError(error)
        }
    }

    /**
     * This holds the item itself, so the replayed setData uses the same object that was passed in.
     */
    inner class SetDataCommand(val item: Item) :
        ViewCommand<IFavoritesListView>("setData", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IFavoritesListView) {
            mvpView.setData(item)
        }
    }

    inner class SetSearchEmptyCommand(val type: ItemErrorType) :
        ViewCommand<IFavoritesListView>("setSearchEmpty", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IFavoritesListView) {
            mvpView.setSearchEmpty(type)
        }
    }

    inner class SetSearchResultCommand(val result: Item) :
        ViewCommand<IFavoritesListView>("setSearchResult", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IFavoritesListView) {
            mvpView.setSearchResult(result)
        }
    }

    /**
     * The list is not stored for replay, so views that attach later get it only if setListData is
     * called again.
     */
    inner class SetListDataCommand(val listData: List<DIffModel>) :
        ViewCommand<IFavoritesListView>("setListData", SkipStrategy::class.java) {

        override fun apply(mvpView: IFavoritesListView) {
            mvpView.setListData(listData)
        }
    }
}
