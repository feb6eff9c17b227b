/*
 * Buffers calls to IPersonViewerView so that a view attaching later, or reattaching after
 * recreation, reaches the same state. Each method wraps its arguments in a command and hands it to
 * the command queue through beforeApply. It then forwards the call to every attached view and
 * finally calls afterApply. When no view is attached, the method returns once the command is
 * queued, and the library replays the queue when a view attaches. The strategy named by each
 * command class decides how repeated calls pile up in that queue.
 */
package sib.melrovio.ru.feature_viewer_profile.presentation

import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.item.Item

/**
 * Every override follows the same order: queue first, then forward. Without beforeApply, a view
 * attached later would never receive that call.
 */
class `IPersonViewerView$$State` : MvpViewState<IPersonViewerView>(), IPersonViewerView {
    override fun loadStatusIcon(url: String?) {
        val command = LoadStatusIconCommand(url)
        this.mViewCommands.beforeApply(command)
        // With no view attached, afterApply is also skipped, and the command waits in the queue
        // for replay.
        if (this.hasNotView()) {
            return
        } else {
            // mViews holds every attached view. The iterator is untyped, so each element is cast
            // before the call.
            val viewIterator: Iterator<*> = this.mViews.iterator()

            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).loadStatusIcon(url)
            }

            // afterApply lets the strategy drop a command once it has been applied. Both
            // strategies used in this class keep it queued.
            this.mViewCommands.afterApply(command)
        }
    }

    override fun showIsSynchronized(value: Boolean) {
        val command = ShowIsSynchronizedCommand(value)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.mViews.iterator()

            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).showIsSynchronized(value)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    override fun setAvatarImage(url: String?) {
        val command = SetAvatarImageCommand(url)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.mViews.iterator()
            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).setAvatarImage(url)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * The lambda itself is stored in the queue, so anything it captures stays reachable for as
     * long as the command is queued.
     */
    override fun showViewAction(action: ((itemView: View) -> Unit)?) {
        val command = ShowViewActionCommand(action)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.mViews.iterator()
            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).showViewAction(action)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun setIsFromPush() {
        val command = SetIsFromPushCommand()
        this.mViewCommands.beforeApply(command)
        // The single-line early return behaves the same as the if/else form in the other methods.
        if (this.hasNotView()) return
        val viewIterator: Iterator<*> = this.mViews.iterator()
        while (viewIterator.hasNext()) {
            (viewIterator.next() as IPersonViewerView).setIsFromPush()
        }
        this.mViewCommands.afterApply(command)
    }

    override fun setData(arg: Item) {
        val command = SetDataCommand(arg)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.mViews.iterator()
            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).setData(arg)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun showError(arg: ItemErrorType) {
        val command = ShowErrorCommand(arg)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.mViews.iterator()
            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).showError(arg)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun hideError() {
        val command = HideErrorCommand()
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.mViews.iterator()

            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).hideError()
            }

            this.mViewCommands.afterApply(command)
        }
    }

    override fun onItemDeleted(success: Boolean) {
        val command = OnItemDeletedCommand(success)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.mViews.iterator()
            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).onItemDeleted(success)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun tenantGone() {
        val command = TenantGoneCommand()
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.mViews.iterator()

            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).tenantGone()
            }

            this.mViewCommands.afterApply(command)
        }
    }

    override fun showLoading(value: Boolean) {
        val command = ShowLoadingCommand(value)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.mViews.iterator()

            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).showLoading(value)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    override fun showRefreshingBar(value: Boolean) {
        val command = ShowRefreshingBarCommand(value)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.mViews.iterator()

            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).showRefreshingBar(value)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * Each list passed here is queued separately, and on attach all of them are replayed in call
     * order.
     */
    override fun showFCVComponents(components: List<DataFormComponent>) {
        val command = ShowFCVComponentsCommand(components)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.mViews.iterator()

            while (viewIterator.hasNext()) {
                (viewIterator.next() as IPersonViewerView).showFCVComponents(components)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * With AddToEndStrategy, calls never replace one another. After three showFCVComponents calls,
     * a newly attached view receives all three lists in order.
     */
    inner class ShowFCVComponentsCommand(val components: List<DataFormComponent>) :
        ViewCommand<IPersonViewerView>("showFCVComponents", AddToEndStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.showFCVComponents(components)
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier command of this class before appending. After
     * showRefreshingBar(true) and then showRefreshingBar(false), only the false command is left to
     * replay.
     */
    inner class ShowRefreshingBarCommand(val value: Boolean) :
        ViewCommand<IPersonViewerView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.showRefreshingBar(value)
        }
    }

    /**
     * Collapses to the latest value the same way as ShowRefreshingBarCommand, so a reattached view
     * sees only the last loading state.
     */
    inner class ShowLoadingCommand(val value: Boolean) :
        ViewCommand<IPersonViewerView>("showLoading", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.showLoading(value)
        }
    }

    /**
     * Takes no arguments, so repeated calls leave one queued command, which repeats tenantGone on
     * every attach.
     */
    inner class TenantGoneCommand :
        ViewCommand<IPersonViewerView>("tenantGone", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.tenantGone()
        }
    }

    /**
     * The command stays queued after it is applied, so a recreated view gets onItemDeleted again
     * with the same success flag.
     */
    inner class OnItemDeletedCommand(val success: Boolean) :
        ViewCommand<IPersonViewerView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.onItemDeleted(success)
        }
    }

    /**
     * The error commands are separate classes, so queuing one never removes the other. Example:
     * showError(X), hideError(), showError(Y) leaves the queue as [hide, show(Y)], and replay ends
     * with error Y shown.
     */
    inner class HideErrorCommand :
        ViewCommand<IPersonViewerView>("hideError", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.hideError()
        }
    }

    /**
     * A new showError removes only the earlier ShowErrorCommand and leaves any queued
     * HideErrorCommand in place.
     */
    inner class ShowErrorCommand(val arg: ItemErrorType) :
        ViewCommand<IPersonViewerView>("showError", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.showError(arg)
        }
    }

    /**
     * Only the latest item is replayed, because a second setData drops the earlier SetDataCommand
     * from the queue.
     */
    inner class SetDataCommand(val arg: Item) :
        ViewCommand<IPersonViewerView>("setData", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.setData(arg)
        }
    }

    /**
     * Has no arguments, so repeated calls collapse into a single queued command.
     */
    inner class SetIsFromPushCommand :
        ViewCommand<IPersonViewerView>("setIsFromPush", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.setIsFromPush()
        }
    }

    /**
     * Every action passed, null included, is queued and replayed in call order. The view therefore
     * ends with the last one set.
     */
    inner class ShowViewActionCommand(val action: ((itemView: View) -> Unit)?) :
        ViewCommand<IPersonViewerView>("showViewAction", AddToEndStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.showViewAction(action)
        }
    }

    /**
     * Each url, null included, is kept and replayed in order, so the final avatar matches the last
     * call.
     */
    inner class SetAvatarImageCommand(val url: String?) :
        ViewCommand<IPersonViewerView>("setAvatarImage", AddToEndStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.setAvatarImage(url)
        }
    }

    /**
     * Every flag value is queued. A reattached view receives all of them in sequence and ends on
     * the last.
     */
    inner class ShowIsSynchronizedCommand(val value: Boolean) :
        ViewCommand<IPersonViewerView>("showIsSynchronized", AddToEndStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.showIsSynchronized(value)
        }
    }

    /**
     * Like the avatar command, this keeps every url and replays them in the order they were
     * called.
     */
    inner class LoadStatusIconCommand(val url: String?) :
        ViewCommand<IPersonViewerView>("loadStatusIcon", AddToEndStrategy::class.java) {
        public override fun apply(mvpView: IPersonViewerView) {
            mvpView.loadStatusIcon(url)
        }
    }
}
