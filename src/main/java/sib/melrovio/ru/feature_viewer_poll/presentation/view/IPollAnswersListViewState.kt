/*
 * Buffers and forwards the poll answers list view's calls for Moxy. Each override turns its
 * arguments into a command and lets the queue apply the command's strategy. It returns if no view
 * is attached; otherwise it calls every attached view and then notifies the queue. Three
 * strategies meet here: AddToEndSingleStrategy keeps only the newest command per tag,
 * AddToEndStrategy keeps every call in order, and SkipStrategy keeps none. A view that attaches
 * replays the queued commands through their apply methods, so this mix decides what it sees.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.data_item.DataItemIcon
import sib.melrovio.ru.mediator_models.data_item.DataPollPass
import sib.melrovio.ru.mediator_models.item.Item

class `IPollAnswersListView$$State`: MvpViewState<IPollAnswersListView>(), IPollAnswersListView {

    /**
     * AddToEndStrategy: setPollState(1) then setPollState(2) while detached queue both, and a view
     * attaching later receives 1 then 2; the queue grows by one entry per call.
     */
    override fun setPollState(value: Int) {
        val setPollStateCommand = SetPollStateCommand(value)
        // Queued before the view check, so the value survives when no view is attached.
        mViewCommands.beforeApply(setPollStateCommand)
        if (hasNotView()) {
            return
        }

        // The guard above makes mViews non-null here; each attached view gets the value directly.
        for (view in mViews!!) {
            view.setPollState(value)
        }

        mViewCommands.afterApply(setPollStateCommand)
    }

    /**
     * SkipStrategy: a list set while no view is attached is dropped, not replayed; the same
     * MutableList instance is handed to every attached view.
     */
    override fun setList(data: MutableList<DataPollPass>, icon: DataItemIcon) {
        val setListCommand = SetListCommand(data, icon)
        mViewCommands.beforeApply(setListCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setList(data, icon)
        }

        mViewCommands.afterApply(setListCommand)
    }

    /**
     * AddToEndStrategy: every search result is queued and replayed in order, so two searches while
     * detached deliver both items to a new view.
     */
    override fun setSearchResult(item: Item) {
        val setSearchResultCommand = SetSearchResultCommand(item)
        mViewCommands.beforeApply(setSearchResultCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setSearchResult(item)
        }

        mViewCommands.afterApply(setSearchResultCommand)
    }

    /**
     * Also AddToEnd and tagged apart from setSearchResult, so an empty result does not remove
     * earlier queued results; a new view replays both in call order.
     */
    override fun setSearchEmpty(error: ItemErrorType) {
        val setSearchEmptyCommand = SetSearchEmptyCommand(error)
        mViewCommands.beforeApply(setSearchEmptyCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setSearchEmpty(error)
        }

        mViewCommands.afterApply(setSearchEmptyCommand)
    }

    /**
     * Only the newest Item is queued; each call removes the older one.
     */
    override fun setData(item: Item) {
        val setDataCommand = SetDataCommand(item)
        mViewCommands.beforeApply(setDataCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setData(item)
        }

        mViewCommands.afterApply(setDataCommand)
    }

    /**
     * Tagged apart from hideError, so both may stay queued; the later call is replayed last.
     */
    override fun showError(error: ItemErrorType) {
        val showErrorCommand = ShowErrorCommand(error)
        mViewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showError(error)
        }

        mViewCommands.afterApply(showErrorCommand)
    }

    override fun hideError() {
        val hideErrorCommand = HideErrorCommand()
        mViewCommands.beforeApply(hideErrorCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.hideError()
        }

        mViewCommands.afterApply(hideErrorCommand)
    }

    /**
     * AddToEndSingle keeps one onItemDeleted entry, holding the latest flag.
     */
    override fun onItemDeleted(isDeleted: Boolean) {
        val onItemDeletedCommand = OnItemDeletedCommand(isDeleted)
        mViewCommands.beforeApply(onItemDeletedCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.onItemDeleted(isDeleted)
        }

        mViewCommands.afterApply(onItemDeletedCommand)
    }

    /**
     * Repeated calls while detached still replay once.
     */
    override fun tenantGone() {
        val tenantGoneCommand = TenantGoneCommand()
        mViewCommands.beforeApply(tenantGoneCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.tenantGone()
        }

        mViewCommands.afterApply(tenantGoneCommand)
    }

    override fun showLoading(isLoading: Boolean) {
        val showLoadingCommand = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(showLoadingCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showLoading(isLoading)
        }

        mViewCommands.afterApply(showLoadingCommand)
    }

    /**
     * showRefreshingBar(true) then showRefreshingBar(false) while detached replay only false, so a
     * new view never receives true.
     */
    override fun showRefreshingBar(isRefreshing: Boolean) {
        val showRefreshingBarCommand = ShowRefreshingBarCommand(isRefreshing)
        mViewCommands.beforeApply(showRefreshingBarCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showRefreshingBar(isRefreshing)
        }

        mViewCommands.afterApply(showRefreshingBarCommand)
    }

    inner class ShowRefreshingBarCommand(@JvmField val isRefreshing: Boolean) : ViewCommand<IPollAnswersListView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollAnswersListView) {
            mvpView.showRefreshingBar(isRefreshing)
        }
    }

    inner class ShowLoadingCommand(@JvmField val isLoading: Boolean) : ViewCommand<IPollAnswersListView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollAnswersListView) {
            mvpView.showLoading(isLoading)
        }
    }

    inner class TenantGoneCommand : ViewCommand<IPollAnswersListView>("tenantGone", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollAnswersListView) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(@JvmField val isDeleted: Boolean) : ViewCommand<IPollAnswersListView>("onItemDeleted", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollAnswersListView) {
            mvpView.onItemDeleted(isDeleted)
        }
    }

    inner class HideErrorCommand : ViewCommand<IPollAnswersListView>("hideError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollAnswersListView) {
            mvpView.hideError()
        }
    }

    inner class ShowErrorCommand(@JvmField val error: ItemErrorType) : ViewCommand<IPollAnswersListView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollAnswersListView) {
            mvpView.showError(error)
        }
    }

    inner class SetDataCommand(@JvmField val item: Item) : ViewCommand<IPollAnswersListView>("setData", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollAnswersListView) {
            mvpView.setData(item)
        }
    }

    /**
     * AddToEndStrategy: kept alongside every other setSearchEmpty call, never replaced.
     */
    inner class SetSearchEmptyCommand(@JvmField val error: ItemErrorType) : ViewCommand<IPollAnswersListView>("setSearchEmpty", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IPollAnswersListView) {
            mvpView.setSearchEmpty(error)
        }
    }

    inner class SetSearchResultCommand(@JvmField val item: Item) : ViewCommand<IPollAnswersListView>("setSearchResult", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IPollAnswersListView) {
            mvpView.setSearchResult(item)
        }
    }

    /**
     * The strategy keeps this command out of the queue, so its list and icon are not kept after
     * the call.
     */
    inner class SetListCommand(@JvmField val data: MutableList<DataPollPass>, @JvmField val icon: DataItemIcon) : ViewCommand<IPollAnswersListView>("setList", SkipStrategy::class.java) {

        override fun apply(mvpView: IPollAnswersListView) {
            mvpView.setList(data, icon)
        }
    }

    /**
     * The only command here whose view method has no strategy annotation; AddToEndStrategy is
     * written in directly.
     */
    inner class SetPollStateCommand(@JvmField val value: Int) : ViewCommand<IPollAnswersListView>("setPollState", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IPollAnswersListView) {
            mvpView.setPollState(value)
        }
    }
}
