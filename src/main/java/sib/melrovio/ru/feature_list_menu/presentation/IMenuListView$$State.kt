/*
 * Moxy view state for IMenuListView. Each interface method wraps its arguments in a ViewCommand
 * and passes it to mViewCommands.beforeApply, where the command's strategy decides how the queue
 * changes. It then forwards the call to every attached view and finally calls afterApply. When no
 * view is attached, the method returns right after beforeApply, so the call survives only if its
 * strategy queued it. Each inner command stores the arguments; its apply repeats the same view
 * call when the queue is replayed to a view that attaches later.
 */
package sib.melrovio.ru.feature_list_menu.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

/**
 * View state that records commands and replays them to attached views;
 * looked up by Moxy by its name.
 */
class `IMenuListView$$State` :
    MvpViewState<IMenuListView>(),
    IMenuListView {

    /**
     * The same pattern as every method below. beforeApply runs first, so the queue reflects the
     * command even when no view is attached. afterApply runs only once the views have received the
     * call.
     */
    override fun handleTriggerHandlers(action: TriggerActions) {
        val handleTriggerHandlersCommand =
            HandleTriggerHandlersCommand(action)

        mViewCommands.beforeApply(handleTriggerHandlersCommand)

        // With no attached view, the command stays wherever its strategy placed it. Under
        // SkipStrategy it is never queued, so it is lost.
        if (hasNotView()) return

        for (view in mViews) {
            view.handleTriggerHandlers(action)
        }

        mViewCommands.afterApply(handleTriggerHandlersCommand)
    }

    /**
     * SkipStrategy: a banner change reaches only the views attached at this moment. A view
     * attached later is not told the banner state by this class.
     */
    override fun showBanner(item: Item, isShow: Boolean) {
        val showBannerCommand =
            ShowBannerCommand(item, isShow)

        mViewCommands.beforeApply(showBannerCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showBanner(item, isShow)
        }

        mViewCommands.afterApply(showBannerCommand)
    }

    /**
     * AddToEndSingleStrategy removes any earlier SetGroupFilterCommand before adding this one, so
     * a new view replays only the latest filter list.
     */
    override fun setGroupFilter(filterGroups: List<Pair<String, Boolean>>) {
        val setGroupFilterCommand =
            SetGroupFilterCommand(filterGroups)

        mViewCommands.beforeApply(setGroupFilterCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.setGroupFilter(filterGroups)
        }

        mViewCommands.afterApply(setGroupFilterCommand)
    }

    /**
     * SkipStrategy: the counter, including null, goes only to the current views. A view attached
     * later needs a fresh call.
     */
    override fun setCartCounter(cartCounter: Int?) {
        val setCartCounterCommand =
            SetCartCounterCommand(cartCounter)

        mViewCommands.beforeApply(setCartCounterCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.setCartCounter(cartCounter)
        }

        mViewCommands.afterApply(setCartCounterCommand)
    }

    /**
     * SkipStrategy: the list is not queued, so a view attached later receives no list data from
     * this state until the presenter sends it again.
     */
    override fun setListData(listData: List<DIffModel>) {
        val setListDataCommand =
            SetListDataCommand(listData)

        mViewCommands.beforeApply(setListDataCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.setListData(listData)
        }

        mViewCommands.afterApply(setListDataCommand)
    }

    /**
     * AddToEndStrategy keeps every call. Three searches while detached replay as three
     * setSearchResult calls, in order.
     */
    override fun setSearchResult(item: Item) {
        val setSearchResultCommand =
            SetSearchResultCommand(item)

        mViewCommands.beforeApply(setSearchResultCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.setSearchResult(item)
        }

        mViewCommands.afterApply(setSearchResultCommand)
    }

    /**
     * AddToEndStrategy: each empty-search call is appended and never replaced. All of them replay,
     * in order, together with any queued search results.
     */
    override fun setSearchEmpty(errorType: ItemErrorType) {
        val setSearchEmptyCommand =
            SetSearchEmptyCommand(errorType)

        mViewCommands.beforeApply(setSearchEmptyCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.setSearchEmpty(errorType)
        }

        mViewCommands.afterApply(setSearchEmptyCommand)
    }

    /**
     * AddToEndSingleStrategy: only the most recent item is replayed.
     */
    override fun setData(item: Item) {
        val setDataCommand =
            SetDataCommand(item)

        mViewCommands.beforeApply(setDataCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.setData(item)
        }

        mViewCommands.afterApply(setDataCommand)
    }

    /**
     * Errors are replaced by class, and hideError uses a separate class, so both commands can stay
     * in the queue. For example, show, hide, show leaves [hide, show], and replay ends with the
     * error visible.
     */
    override fun showError(errorType: ItemErrorType) {
        val showErrorCommand =
            ShowErrorCommand(errorType)

        mViewCommands.beforeApply(showErrorCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showError(errorType)
        }

        mViewCommands.afterApply(showErrorCommand)
    }

    /**
     * Its queue position relative to ShowErrorCommand decides whether a new view ends with the
     * error shown or hidden.
     */
    override fun hideError() {
        val hideErrorCommand =
            HideErrorCommand()

        mViewCommands.beforeApply(hideErrorCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.hideError()
        }

        mViewCommands.afterApply(hideErrorCommand)
    }

    override fun onItemDeleted(isDeleted: Boolean) {
        val onItemDeletedCommand =
            OnItemDeletedCommand(isDeleted)

        mViewCommands.beforeApply(onItemDeletedCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.onItemDeleted(isDeleted)
        }

        mViewCommands.afterApply(onItemDeletedCommand)
    }

    /**
     * AddToEndSingleStrategy: one tenantGone is kept and replayed to every view that attaches
     * afterwards.
     */
    override fun tenantGone() {
        val tenantGoneCommand =
            TenantGoneCommand()

        mViewCommands.beforeApply(tenantGoneCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.tenantGone()
        }

        mViewCommands.afterApply(tenantGoneCommand)
    }

    /**
     * Only the last loading flag is queued. A true followed by a false replays just false.
     */
    override fun showLoading(isLoading: Boolean) {
        val showLoadingCommand =
            ShowLoadingCommand(isLoading)

        mViewCommands.beforeApply(showLoadingCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showLoading(isLoading)
        }

        mViewCommands.afterApply(showLoadingCommand)
    }

    /**
     * Like showLoading, only the latest refreshing flag replays to a new view.
     */
    override fun showRefreshingBar(isRefreshing: Boolean) {
        val showRefreshingBarCommand =
            ShowRefreshingBarCommand(isRefreshing)

        mViewCommands.beforeApply(showRefreshingBarCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showRefreshingBar(isRefreshing)
        }

        mViewCommands.afterApply(showRefreshingBarCommand)
    }

    /**
     * The tag and strategy class are given to ViewCommand. The queue compares strategies by
     * command class, so each method needs its own class.
     */
    inner class ShowRefreshingBarCommand(
        val isRefreshing: Boolean
    ) : ViewCommand<IMenuListView>(
        "showRefreshingBar",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.showRefreshingBar(isRefreshing)
        }
    }

    inner class ShowLoadingCommand(
        val isLoading: Boolean
    ) : ViewCommand<IMenuListView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.showLoading(isLoading)
        }
    }

    inner class TenantGoneCommand :
        ViewCommand<IMenuListView>(
            "tenantGone",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(
        val isDeleted: Boolean
    ) : ViewCommand<IMenuListView>(
        "onItemDeleted",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.onItemDeleted(isDeleted)
        }
    }

    inner class HideErrorCommand :
        ViewCommand<IMenuListView>(
            "hideError",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.hideError()
        }
    }

    inner class ShowErrorCommand(
        val errorType: ItemErrorType
    ) : ViewCommand<IMenuListView>(
        "showError",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.showError(errorType)
        }
    }

    inner class SetDataCommand(
        val item: Item
    ) : ViewCommand<IMenuListView>(
        "setData",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.setData(item)
        }
    }

    /**
     * The only two commands with AddToEndStrategy: SetSearchEmptyCommand and
     * SetSearchResultCommand accumulate rather than replace.
     */
    inner class SetSearchEmptyCommand(
        val errorType: ItemErrorType
    ) : ViewCommand<IMenuListView>(
        "setSearchEmpty",
        AddToEndStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.setSearchEmpty(errorType)
        }
    }

    inner class SetSearchResultCommand(
        val item: Item
    ) : ViewCommand<IMenuListView>(
        "setSearchResult",
        AddToEndStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.setSearchResult(item)
        }
    }

    /**
     * SkipStrategy means this class is never kept in the queue, so its apply runs only if the
     * queue is replayed through some other path.
     */
    inner class SetListDataCommand(
        val listData: List<DIffModel>
    ) : ViewCommand<IMenuListView>(
        "setListData",
        SkipStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.setListData(listData)
        }
    }

    inner class SetCartCounterCommand(
        val cartCounter: Int?
    ) : ViewCommand<IMenuListView>(
        "setCartCounter",
        SkipStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.setCartCounter(cartCounter)
        }
    }

    inner class SetGroupFilterCommand(
        val filterGroups: List<Pair<String, Boolean>>
    ) : ViewCommand<IMenuListView>(
        "setGroupFilter",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.setGroupFilter(filterGroups)
        }
    }

    /**
     * Holds both the item and the flag, so a replayed command would restore the exact pair.
     */
    inner class ShowBannerCommand(
        val item: Item,
        val isShow: Boolean
    ) : ViewCommand<IMenuListView>(
        "showBanner",
        SkipStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.showBanner(item, isShow)
        }
    }

    inner class HandleTriggerHandlersCommand(
        val action: TriggerActions
    ) : ViewCommand<IMenuListView>(
        "handleTriggerHandlers",
        SkipStrategy::class.java
    ) {

        override fun apply(mvpView: IMenuListView) {
            mvpView.handleTriggerHandlers(action)
        }
    }

    /**
     * Follows the same beforeApply, deliver, afterApply pattern. All ten arguments are forwarded
     * unchanged.
     */
    override fun navigateToContentViewer(
        parentItemGuid: String,
        itemGuid: String,
        itemIndex: Int,
        type: String?,
        layout: String?,
        settings: ItemSettings?,
        totalCount: Int?,
        isDraft: Boolean,
        isMeeting: Boolean,
        list: String?
    ) {
        // The argument order must match the constructor. Several neighbours are nullable Strings,
        // so a swap still compiles.
        val command = NavigateToContentViewerCommand(
            parentItemGuid, itemGuid, itemIndex, type, layout, settings, totalCount, isDraft, isMeeting, list
        )
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.navigateToContentViewer(
                parentItemGuid, itemGuid, itemIndex, type, layout, settings, totalCount, isDraft, isMeeting, list
            )
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Skip strategy: a navigation sent while no view is attached is dropped.
     */
    inner class NavigateToContentViewerCommand(
        val parentItemGuid: String,
        val itemGuid: String,
        val itemIndex: Int,
        val type: String?,
        val layout: String?,
        val settings: ItemSettings?,
        val totalCount: Int?,
        val isDraft: Boolean,
        val isMeeting: Boolean,
        val list: String?
    ) : ViewCommand<IMenuListView>("navigateToContentViewer", SkipStrategy::class.java) {
        /**
         * Repeats the navigation with the stored values. Under SkipStrategy it is not queued for
         * later views.
         */
        override fun apply(mvpView: IMenuListView) {
            mvpView.navigateToContentViewer(
                parentItemGuid, itemGuid, itemIndex, type, layout, settings, totalCount, isDraft, isMeeting, list
            )
        }
    }
}
