package sib.melrovio.ru.feature_list_sibmarket.ui

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ru.melrovio.smp.core.ui.base.list.models.DIffModel

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

/**
 * Every call is first recorded in the command queue by its strategy, so a view that attaches later
 * gets the kept commands replayed.
 */
class `IProductListView$$State` : MvpViewState<IProductListView>(), IProductListView {
    /**
     * List data uses SkipStrategy, so it is never replayed. A re-attached view must get its list
     * from a fresh call.
     */
    override fun setListData(data: List<DIffModel>) {
        val setListDataCommand =
            SetListDataCommand(data)
        mViewCommands.beforeApply(setListDataCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setListData(data)
        }
        mViewCommands.afterApply(setListDataCommand)
    }

    /**
     * Search results use AddToEndStrategy, so every result piles up in the queue and all are
     * replayed in order on attach.
     */
    override fun setSearchResult(item: Item) {
        val setSearchResultCommand =
            SetSearchResultCommand(item)
        mViewCommands.beforeApply(setSearchResultCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setSearchResult(item)
        }
        mViewCommands.afterApply(setSearchResultCommand)
    }

    /**
     * This also uses AddToEndStrategy: each empty-search call is kept alongside the search
     * results, not replacing them.
     */
    override fun setSearchEmpty(errorType: ItemErrorType) {
        val setSearchEmptyCommand =
            SetSearchEmptyCommand(errorType)
        mViewCommands.beforeApply(setSearchEmptyCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setSearchEmpty(errorType)
        }
        mViewCommands.afterApply(setSearchEmptyCommand)
    }

    /**
     * AddToEndSingleStrategy: a new setData drops the earlier queued one, so replay shows only the
     * latest item.
     */
    override fun setData(item: Item) {
        val setDataCommand =
            SetDataCommand(item)
        mViewCommands.beforeApply(setDataCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setData(item)
        }
        mViewCommands.afterApply(setDataCommand)
    }

    /**
     * showError and hideError are separate commands, so each keeps its own latest call. On replay
     * both can run, in queue order.
     */
    override fun showError(errorType: ItemErrorType) {
        val showErrorCommand =
            ShowErrorCommand(errorType)
        mViewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(errorType)
        }
        mViewCommands.afterApply(showErrorCommand)
    }

    override fun hideError() {
        val hideErrorCommand =
            HideErrorCommand()
        mViewCommands.beforeApply(hideErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideError()
        }
        mViewCommands.afterApply(hideErrorCommand)
    }

    override fun onItemDeleted(deleted: Boolean) {
        val onItemDeletedCommand =
            OnItemDeletedCommand(deleted)
        mViewCommands.beforeApply(onItemDeletedCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onItemDeleted(deleted)
        }
        mViewCommands.afterApply(onItemDeletedCommand)
    }

    override fun tenantGone() {
        val tenantGoneCommand =
            TenantGoneCommand()
        mViewCommands.beforeApply(tenantGoneCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.tenantGone()
        }
        mViewCommands.afterApply(tenantGoneCommand)
    }

    /**
     * Only the latest flag is replayed, so a view attached after loading ends gets
     * showLoading(false), not a stale true.
     */
    override fun showLoading(show: Boolean) {
        val showLoadingCommand =
            ShowLoadingCommand(show)
        mViewCommands.beforeApply(showLoadingCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading(show)
        }
        mViewCommands.afterApply(showLoadingCommand)
    }

    override fun showRefreshingBar(show: Boolean) {
        val showRefreshingBarCommand =
            ShowRefreshingBarCommand(show)
        mViewCommands.beforeApply(showRefreshingBarCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showRefreshingBar(show)
        }
        mViewCommands.afterApply(showRefreshingBarCommand)
    }

    inner class ShowRefreshingBarCommand(val show: Boolean)
        :ViewCommand<IProductListView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IProductListView) {
            mvpView.showRefreshingBar(show)
        }

        }

    inner class ShowLoadingCommand(val show: Boolean)
        :ViewCommand<IProductListView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IProductListView) {
            mvpView.showLoading(show)
        }

        }

    inner class TenantGoneCommand() :
        ViewCommand<IProductListView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IProductListView) {
            mvpView.tenantGone()
        }

        }

    inner class OnItemDeletedCommand(val deleted: Boolean) :
        ViewCommand<IProductListView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IProductListView) {
            mvpView.onItemDeleted(deleted)
        }

        }

    inner class HideErrorCommand() :
        ViewCommand<IProductListView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IProductListView) {
            mvpView.hideError()
        }

        }

    inner class ShowErrorCommand(val errorType: ItemErrorType) :
        ViewCommand<IProductListView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IProductListView) {
            mvpView.showError(errorType)
        }

        }

    inner class SetDataCommand(val item: Item) :
        ViewCommand<IProductListView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IProductListView) {
            mvpView.setData(item)
        }

        }

    /**
     * AddToEndStrategy here, unlike setData, keeps every call instead of only the last.
     */
    inner class SetSearchEmptyCommand(val errorType: ItemErrorType) :
        ViewCommand<IProductListView>("setSearchEmpty", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IProductListView) {
            mvpView.setSearchEmpty(errorType)
        }

        }

    inner class SetSearchResultCommand(val item: Item) :
        ViewCommand<IProductListView>("setSearchResult", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IProductListView) {
            mvpView.setSearchResult(item)
        }

        }

    /**
     * SkipStrategy: this command is never stored, so apply runs only if something else invokes it
     * directly.
     */
    inner class SetListDataCommand(val data: List<DIffModel>) :
        ViewCommand<IProductListView>("setListData", SkipStrategy::class.java) {
        override fun apply(mvpView: IProductListView) {
            mvpView.setListData(data)
        }

        }

}
