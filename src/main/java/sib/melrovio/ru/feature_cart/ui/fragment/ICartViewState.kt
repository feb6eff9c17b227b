/*
 * Moxy view state for ICartView. Each method wraps its arguments in a command and passes it to
 * mViewCommands.beforeApply. It then forwards the call to every attached view and finally calls
 * afterApply. The strategy on each command decides what is kept for views that attach later:
 * AddToEndSingleStrategy keeps only the newest command of its kind, AddToEndStrategy keeps every
 * one in order, and SkipStrategy keeps none. The inner command classes hold the arguments so apply
 * can replay them on a newly attached view.
 */
package sib.melrovio.ru.feature_cart.ui.fragment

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

open class `ICartView$$State`: MvpViewState<ICartView>(), ICartView {
    override fun updateNavButtonsBarCartCounter(count: Int) {
        val command = UpdateNavButtonsBarCartCounterCommand(count)
        // beforeApply comes before the view check, so the strategy sees the command even when no
        // view is attached.
        mViewCommands.beforeApply(command)

        // With no view, nothing is called and afterApply is not reached; under SkipStrategy the
        // call is lost entirely.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.updateNavButtonsBarCartCounter(count)
        }

        mViewCommands.afterApply(command)
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        val command = HandleTriggerHandlersCommand(action)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.handleTriggerHandlers(action)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Skip strategy: a list sent while detached is not replayed, unlike setData, which keeps its
     * newest value.
     */
    override fun setListData(list: List<DIffModel>) {
        val command = SetListDataCommand(list)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setListData(list)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEnd strategy: every result is kept and replayed in order, so three searches while
     * detached give three calls on attach.
     */
    override fun setSearchResult(item: Item) {
        val command = SetSearchResultCommand(item)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setSearchResult(item)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Kept and replayed in order alongside setSearchResult calls, because both use
     * AddToEndStrategy.
     */
    override fun setSearchEmpty(errorType: ItemErrorType) {
        val command = SetSearchEmptyCommand(errorType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setSearchEmpty(errorType)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle strategy: an attaching view receives only the newest item passed here.
     */
    override fun setData(item: Item) {
        val command = SetDataCommand(item)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setData(item)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * showError and hideError are separate command kinds, so the newest of each is kept, and both
     * replay in the order they were kept.
     */
    override fun showError(errorType: ItemErrorType) {
        val command = ShowErrorCommand(errorType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showError(errorType)
        }

        mViewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideError()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The newest deletion result is replayed, so a view attached after the call still receives it.
     */
    override fun onItemDeleted(deleted: Boolean) {
        val command = OnItemDeletedCommand(deleted)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onItemDeleted(deleted)
        }

        mViewCommands.afterApply(command)
    }

    override fun tenantGone() {
        val command = TenantGoneCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.tenantGone()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Example: showLoading(true) then showLoading(false) while detached leaves one kept command,
     * and the view gets only false.
     */
    override fun showLoading(isLoading: Boolean) {
        val command = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLoading(isLoading)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Works like showLoading: only the newest refreshing state is replayed.
     */
    override fun showRefreshingBar(isRefreshing: Boolean) {
        val command = ShowRefreshingBarCommand(isRefreshing)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showRefreshingBar(isRefreshing)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Inner so each command belongs to this state; apply makes the same call on the given view
     * with the stored argument.
     */
    inner class ShowRefreshingBarCommand(val isRefreshing: Boolean) :
        ViewCommand<ICartView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.showRefreshingBar(isRefreshing)
        }
    }

    inner class ShowLoadingCommand(val isLoading: Boolean) :
        ViewCommand<ICartView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.showLoading(isLoading)
        }
    }

    inner class TenantGoneCommand :
        ViewCommand<ICartView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(val deleted: Boolean) :
        ViewCommand<ICartView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.onItemDeleted(deleted)
        }
    }

    inner class HideErrorCommand :
        ViewCommand<ICartView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.hideError()
        }
    }

    inner class ShowErrorCommand(val errorType: ItemErrorType) :
        ViewCommand<ICartView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.showError(errorType)
        }
    }

    inner class SetDataCommand(val item: Item) :
        ViewCommand<ICartView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.setData(item)
        }
    }

    /**
     * AddToEndStrategy, unlike the AddToEndSingleStrategy commands above, so earlier commands of
     * this kind are not dropped.
     */
    inner class SetSearchEmptyCommand(val errorType: ItemErrorType) :
        ViewCommand<ICartView>("setSearchEmpty", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.setSearchEmpty(errorType)
        }
    }

    inner class SetSearchResultCommand(val item: Item) :
        ViewCommand<ICartView>("setSearchResult", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.setSearchResult(item)
        }
    }

    /**
     * Skip strategy: the command exists only to be passed through beforeApply and afterApply.
     */
    inner class SetListDataCommand(val list: List<DIffModel>) :
        ViewCommand<ICartView>("setListData", SkipStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.setListData(list)
        }
    }

    /**
     * SkipStrategy, matching the annotation on ICartView.updateNavButtonsBarCartCounter.
     */
    inner class UpdateNavButtonsBarCartCounterCommand(val count: Int) :
        ViewCommand<ICartView>("updateNavButtonsBarCartCounter", SkipStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.updateNavButtonsBarCartCounter(count)
        }
    }

    inner class HandleTriggerHandlersCommand(val action: TriggerActions) :
        ViewCommand<ICartView>("handleTriggerHandlers", SkipStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.handleTriggerHandlers(action)
        }
    }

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
        // The ten arguments are captured in the same order as the interface method; the command,
        // this call and apply must all keep that order.
        val command = NavigateToContentViewerCommand(
            parentItemGuid, itemGuid, itemIndex, type, layout, settings, totalCount, isDraft, isMeeting, list
        )
        mViewCommands.beforeApply(command)

        // With no view attached, the navigation is dropped, because the command's strategy keeps
        // nothing to replay.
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
    ) : ViewCommand<ICartView>("navigateToContentViewer", SkipStrategy::class.java) {
        override fun apply(mvpView: ICartView) {
            mvpView.navigateToContentViewer(
                parentItemGuid, itemGuid, itemIndex, type, layout, settings, totalCount, isDraft, isMeeting, list
            )
        }
    }
}
