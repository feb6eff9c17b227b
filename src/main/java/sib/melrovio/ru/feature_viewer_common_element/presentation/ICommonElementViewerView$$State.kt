/*
 * Records and relays every call made on the common element viewer view. Each method wraps its
 * arguments in a command and hands it to the command queue. It then forwards the call to each
 * attached view and lets the queue finish the command. The strategy named in each command decides
 * what the queue keeps, so a view that attaches later has the kept commands replayed through their
 * apply methods, in queue order.
 */
package sib.melrovio.ru.feature_viewer_common_element.presentation

import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.reactivex.Observable
import java.io.File
import java.io.InputStream
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.item.Item

class `ICommonElementViewerView$$State`: com.arellomobile.mvp.viewstate.MvpViewState<ICommonElementViewerView>(), ICommonElementViewerView {
    /**
     * AddToEndStrategy appends every call, so calling setAvatarImage three times leaves three
     * commands, and all of them run in that order on each reattach.
     */
    inner class SetAvatarImageCommand(val data: Item): ViewCommand<ICommonElementViewerView>(
        "setAvatarImage", AddToEndStrategy::class.java) {
        /**
         * Replay on a newly attached view goes through apply, one command at a time, rather than
         * through the overriding method below.
         */
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.setAvatarImage(data)
        }
    }
    override fun setAvatarImage(data: Item) {
        val command = SetAvatarImageCommand(data)
        // Recording happens before the view check, so a call made while no view is attached is
        // still kept by its strategy for the next attach.
        mViewCommands.beforeApply(command)

        // The early return skips afterApply, so the strategy gets no post-run step for this call;
        // with no view, nothing has run the command yet.
        if (hasNotView()) return
        for (view in mViews) {
            view.setAvatarImage(data)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps this command only until a view has run it once.
     */
    inner class CreateFileFromStreamCommand(val data: DataFormComponent, val observable: Observable<InputStream>): ViewCommand<ICommonElementViewerView>(
        "createFileFromStream", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.createFileFromStream(data, observable)
        }
    }
    override fun createFileFromStream(
        data: DataFormComponent,
        observable: Observable<InputStream>
    ) {
        val command = CreateFileFromStreamCommand(data, observable)
        mViewCommands.beforeApply(command)

        // If no view is attached, the queued command keeps this same observable and component and
        // hands them to the first view that attaches.
        if (hasNotView()) return
        for (view in mViews) {
            view.createFileFromStream(data, observable)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * An open request is run once by a view, not replayed on reattach.
     */
    inner class OpenFileOnPhoneCommand(val file: File, val data: DataFormComponent): ViewCommand<ICommonElementViewerView>(
        "openFileOnPhone", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.openFileOnPhone(file, data)
        }
    }
    override fun openFileOnPhone(file: File, data: DataFormComponent) {
        val command = OpenFileOnPhoneCommand(file, data)
        mViewCommands.beforeApply(command)

        // As with the stream command, a request made with no view attached waits in the queue and
        // opens the file once a view attaches.
        if (hasNotView()) return
        for (view in mViews) {
            view.openFileOnPhone(file, data)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy keeps nothing, so a trigger action sent while no view is attached is lost, and
     * replay never reaches this apply.
     */
    inner class HandleTriggerHandlersCommand(val action: TriggerActions): ViewCommand<ICommonElementViewerView>(
        "handleTriggerHandlers", SkipStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.handleTriggerHandlers(action)
        }
    }
    override fun handleTriggerHandlers(action: TriggerActions) {
        val command = HandleTriggerHandlersCommand(action)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.handleTriggerHandlers(action)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Also skipped, so a view that attaches or reattaches later gets no list from this state; only
     * views attached at the moment of the call see it.
     */
    inner class SetListDataCommand(val data: List<DIffModel>) : ViewCommand<ICommonElementViewerView>(
        "setListData", SkipStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.setListData(data)
        }
    }
    override fun setListData(data: List<DIffModel>) {
        val command = SetListDataCommand(data)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.setListData(data)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Skipped as well, so a date period set while no view is attached is not kept and never
     * replayed.
     */
    inner class InitDatePeriodCommand(val dataItem: DataItem) : ViewCommand<ICommonElementViewerView>(
        "initDatePeriod", SkipStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.initDatePeriod(dataItem)
        }
    }
    override fun initDatePeriod(dataItem: DataItem) {
        val command = InitDatePeriodCommand(dataItem)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.initDatePeriod(dataItem)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps at most one command of this kind, so repeated calls still
     * replay only once on attach.
     */
    inner class SetIsFromPushCommand(): ViewCommand<ICommonElementViewerView>(
        "setIsFromPush", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.setIsFromPush()
        }
    }
    override fun setIsFromPush() {
        val command = SetIsFromPushCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.setIsFromPush()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest item is replayed: setData(a) followed by setData(b) leaves a single queued
     * command holding b.
     */
    inner class SetDataCommand(val item: Item) :ViewCommand<ICommonElementViewerView>(
        "setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.setData(item)
        }
    }
    override fun setData(data: Item) {
        val command = SetDataCommand(data)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.setData(data)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Show and hide are separate single commands, so showError(A), hideError(), showError(B)
     * leaves hideError and then showError(B) queued, and a reattached view ends with error B
     * shown.
     */
    inner class ShowErrorCommand(val errorType: ItemErrorType) :ViewCommand<ICommonElementViewerView>(
        "showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.showError(errorType)
        }
    }
    override fun showError(errorType: ItemErrorType) {
        val command = ShowErrorCommand(errorType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.showError(errorType)
        }

        mViewCommands.afterApply(command)
    }

    inner class HideErrorCommand() : ViewCommand<ICommonElementViewerView>(
        "hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.hideError()
        }
    }
    override fun hideError() {
        val command = HideErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.hideError()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Only the last deleted flag is kept, so a reattached view receives just the final value.
     */
    inner class OnItemDeletedCommand(val isDeleted: Boolean) : ViewCommand<ICommonElementViewerView>(
        "onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.onItemDeleted(isDeleted)
        }
    }
    override fun onItemDeleted(isDeleted: Boolean) {
        val command = OnItemDeletedCommand(isDeleted)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.onItemDeleted(isDeleted)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data; after the first call, one command stays queued and runs on each later
     * attach.
     */
    inner class TenantGoneCommand() : ViewCommand<ICommonElementViewerView>(
        "tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.tenantGone()
        }
    }
    override fun tenantGone() {
        val command = TenantGoneCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.tenantGone()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Calling showLoading(true) and then showLoading(false) leaves only the false command, so a
     * reattached view does not show loading.
     */
    inner class ShowLoadingCommand(val isLoading: Boolean): ViewCommand<ICommonElementViewerView>(
        "showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.showLoading(isLoading)
        }
    }
    override fun showLoading(isLoading: Boolean) {
        val command = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.showLoading(isLoading)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Follows the same single-command rule as loading, so only the last refreshing flag replays.
     */
    inner class ShowRefreshingBarCommand(val isRefreshing: Boolean): ViewCommand<ICommonElementViewerView>(
        "showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.showRefreshingBar(isRefreshing)
        }
    }
    override fun showRefreshingBar(isRefreshing: Boolean) {
        val command = ShowRefreshingBarCommand(isRefreshing)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.showRefreshingBar(isRefreshing)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike setListData, AddToEndStrategy keeps every call, so two calls with lists A and B
     * replay A and then B on each reattach.
     */
    inner class ShowFCVComponentsCommand(val components: List<DataFormComponent>): ViewCommand<ICommonElementViewerView>(
        "showFCVComponents", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ICommonElementViewerView) {
            mvpView.showFCVComponents(components)
        }
    }

    override fun showFCVComponents(components: List<DataFormComponent>) {
        val command = ShowFCVComponentsCommand(components)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.showFCVComponents(components)
        }

        mViewCommands.afterApply(command)
    }
}
