/*
 * Queues IImageListView calls and forwards them to attached views on behalf of the presenter. Each
 * method wraps its arguments in a ViewCommand and passes it to mViewCommands.beforeApply, so the
 * command's strategy decides whether it is stored. Only if at least one view is attached does it
 * call the same method on every view in mViews and then report through afterApply. Moxy replays
 * stored commands to a view that attaches later. Most commands use AddToEndSingleStrategy, the two
 * search commands use AddToEndStrategy, and the list data uses SkipStrategy.
 */
package sib.melrovio.ru.feature_list_images.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.item.Item

class `IImageListView$$State` : MvpViewState<IImageListView>(), IImageListView {

    override fun setListData(data: List<DataItem>) {
        val setListDataCommand = SetListDataCommand(data)
        mViewCommands.beforeApply(setListDataCommand)
        // With no attached view the call ends here, and SkipStrategy stores nothing, so this list
        // never reaches a view attaching afterwards.
        if (hasNotView()) return

        mViews.forEach { it.setListData(data) }
        mViewCommands.afterApply(setListDataCommand)
    }

    /**
     * Search results use AddToEndStrategy, so each one is appended and all of them replay, in
     * order, to a newly attached view.
     */
    override fun setSearchResult(item: Item) {
        val setSearchResultCommand = SetSearchResultCommand(item)
        mViewCommands.beforeApply(setSearchResultCommand)
        if (hasNotView()) return

        mViews.forEach { it.setSearchResult(item) }
        mViewCommands.afterApply(setSearchResultCommand)
    }

    /**
     * Also appended without replacing earlier commands, so an empty-search result and earlier
     * search results can all be replayed.
     */
    override fun setSearchEmpty(error: ItemErrorType) {
        val setSearchEmptyCommand = SetSearchEmptyCommand(error)
        mViewCommands.beforeApply(setSearchEmptyCommand)
        if (hasNotView()) return

        mViews.forEach { it.setSearchEmpty(error) }
        mViewCommands.afterApply(setSearchEmptyCommand)
    }

    /**
     * Only the newest setData survives in the queue, because AddToEndSingleStrategy drops the
     * older command of the same kind before appending.
     */
    override fun setData(item: Item) {
        val setDataCommand = SetDataCommand(item)
        mViewCommands.beforeApply(setDataCommand)
        if (hasNotView()) return

        mViews.forEach { it.setData(item) }
        mViewCommands.afterApply(setDataCommand)
    }

    /**
     * showError and hideError are separate kinds, so the queue may hold one of each, and replay
     * order follows which was issued last.
     */
    override fun showError(error: ItemErrorType) {
        val showErrorCommand = ShowErrorCommand(error)
        mViewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) return

        mViews.forEach { it.showError(error) }
        mViewCommands.afterApply(showErrorCommand)
    }

    override fun hideError() {
        val hideErrorCommand = HideErrorCommand()
        mViewCommands.beforeApply(hideErrorCommand)
        if (hasNotView()) return

        mViews.forEach { it.hideError() }
        mViewCommands.afterApply(hideErrorCommand)
    }

    /**
     * The deletion outcome is kept as a single latest command, so a view attaching later sees only
     * the most recent isDeleted value.
     */
    override fun onItemDeleted(isDeleted: Boolean) {
        val onItemDeletedCommand = OnItemDeletedCommand(isDeleted)
        mViewCommands.beforeApply(onItemDeletedCommand)
        if (hasNotView()) return

        mViews.forEach { it.onItemDeleted(isDeleted) }
        mViewCommands.afterApply(onItemDeletedCommand)
    }

    /**
     * This call takes no arguments, so the stored command only records that it happened, and
     * repeated calls collapse to one.
     */
    override fun tenantGone() {
        val tenantGoneCommand = TenantGoneCommand()
        mViewCommands.beforeApply(tenantGoneCommand)
        if (hasNotView()) return

        mViews.forEach { it.tenantGone() }
        mViewCommands.afterApply(tenantGoneCommand)
    }

    /**
     * Loading and refreshing flags each keep only their latest value, so a view attaching later
     * gets the current true or false rather than the whole history.
     */
    override fun showLoading(isLoading: Boolean) {
        val showLoadingCommand = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(showLoadingCommand)
        if (hasNotView()) return

        mViews.forEach { it.showLoading(isLoading) }
        mViewCommands.afterApply(showLoadingCommand)
    }

    override fun showRefreshingBar(isRefreshing: Boolean) {
        val showRefreshingBarCommand = ShowRefreshingBarCommand(isRefreshing)
        mViewCommands.beforeApply(showRefreshingBarCommand)
        if (hasNotView()) return

        mViews.forEach { it.showRefreshingBar(isRefreshing) }
        mViewCommands.afterApply(showRefreshingBarCommand)
    }

    /**
     * The string given to ViewCommand is the command's tag and the class picks its strategy; apply
     * replays the stored argument on a given view.
     */
    inner class ShowRefreshingBarCommand(val isRefreshing: Boolean) :
        ViewCommand<IImageListView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IImageListView) {
            mvpView.showRefreshingBar(isRefreshing)
        }
    }

    inner class ShowLoadingCommand(val isLoading: Boolean) :
        ViewCommand<IImageListView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IImageListView) {
            mvpView.showLoading(isLoading)
        }
    }

    inner class TenantGoneCommand :
        ViewCommand<IImageListView>("tenantGone", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IImageListView) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(val isDeleted: Boolean) :
        ViewCommand<IImageListView>("onItemDeleted", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IImageListView) {
            mvpView.onItemDeleted(isDeleted)
        }
    }

    inner class HideErrorCommand :
        ViewCommand<IImageListView>("hideError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IImageListView) {
            mvpView.hideError()
        }
    }

    inner class ShowErrorCommand(val error: ItemErrorType) :
        ViewCommand<IImageListView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IImageListView) {
            mvpView.showError(error)
        }
    }

    inner class SetDataCommand(val item: Item) :
        ViewCommand<IImageListView>("setData", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IImageListView) {
            mvpView.setData(item)
        }
    }

    inner class SetSearchEmptyCommand(val error: ItemErrorType) :
        ViewCommand<IImageListView>("setSearchEmpty", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IImageListView) {
            mvpView.setSearchEmpty(error)
        }
    }

    inner class SetSearchResultCommand(val item: Item) :
        ViewCommand<IImageListView>("setSearchResult", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IImageListView) {
            mvpView.setSearchResult(item)
        }
    }

    /**
     * Built and passed to the strategy like the others, but SkipStrategy never keeps it for
     * replay.
     */
    inner class SetListDataCommand(val data: List<DataItem>) :
        ViewCommand<IImageListView>("setListData", SkipStrategy::class.java) {

        override fun apply(mvpView: IImageListView) {
            mvpView.setListData(data)
        }
    }
}
