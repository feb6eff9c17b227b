/*
 * Records each ISearchFilterView call as a Moxy command, so it reaches every attached view and can
 * be replayed to views that attach later. Each method wraps its arguments in the matching inner
 * command and lets mViewCommands run the command's strategy in beforeApply. It then forwards the
 * call to each view in mViews, if any are attached, and finishes with afterApply.
 * AddToEndSingleStrategy commands keep only the newest call per method for replay. The two
 * SkipStrategy commands are never queued, so they reach only the views attached at call time.
 */
package sib.melrovio.ru.feature_filtered_search.presenter

import android.view.View

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

/**
 * Instances come from SearchFilterPresenter$$ViewStateProvider, so the presenter's viewState calls
 * arrive here.
 */
class `ISearchFilterView$$State` :
    MvpViewState<ISearchFilterView>(),
    ISearchFilterView {

    override fun showRefreshingBar(refreshing: Boolean) {
        val viewCommand = ShowRefreshingBarCommand(refreshing)
        // The strategy updates the queue before delivery, so the call is recorded even when no
        // view is attached.
        mViewCommands.beforeApply(viewCommand)
        // With no view attached the call stops here; a queued AddToEndSingle command, such as
        // showLoading(true), is applied once a view attaches.
        if (hasNotView()) {
            return
        }
        // Every attached view gets the same call in attach order.
        for (view in mViews) {
            view.showRefreshingBar(refreshing)
        }
        // afterApply lets the strategy adjust the queue after delivery; each method ends with the
        // same beforeApply, hasNotView, mViews, afterApply order.
        mViewCommands.afterApply(viewCommand)
    }

    override fun showLoading(loading: Boolean) {
        val viewCommand = ShowLoadingCommand(loading)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading(loading)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun tenantGone() {
        val viewCommand = TenantGoneCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.tenantGone()
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun onItemDeleted(deleted: Boolean) {
        val viewCommand = OnItemDeletedCommand(deleted)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onItemDeleted(deleted)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun hideError() {
        val viewCommand = HideErrorCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideError()
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showError(itemError: ItemErrorType) {
        val viewCommand = ShowErrorCommand(itemError)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(itemError)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Only the latest Item is replayed; a second setData replaces the first queued one.
     */
    override fun setData(item: Item) {
        val viewCommand = SetDataCommand(item)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setData(item)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Goes through a Skip command, so an invalid view reported while no view is attached is never
     * shown later.
     */
    override fun showFirstInvalidAttributeView(invalidView: View) {
        val viewCommand = ShowFirstInvalidAttributeViewCommand(invalidView)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showFirstInvalidAttributeView(invalidView)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Also skipped while detached, so a reattached view never applies the same filter result a
     * second time.
     */
    override fun applyFilter(arrayComponents: HashMap<String, ArrayList<String>>) {
        val viewCommand = ApplyFilterCommand(arrayComponents)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.applyFilter(arrayComponents)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * The string given to ViewCommand is the tag that AddToEndSingleStrategy matches on. Each
     * method's newest command therefore replaces its earlier one, for example
     * showRefreshingBar(true) followed by showRefreshingBar(false) leaves only false queued.
     */
    inner class ShowRefreshingBarCommand internal constructor(val refreshing: Boolean) :
        ViewCommand<ISearchFilterView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        /**
         * Runs when the queue replays this command to a view attaching later.
         */
        override fun apply(mvpView: ISearchFilterView) {
            mvpView.showRefreshingBar(refreshing)
        }
    }

    inner class ShowLoadingCommand internal constructor(val loading: Boolean) :
        ViewCommand<ISearchFilterView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISearchFilterView) {
            mvpView.showLoading(loading)
        }
    }

    /**
     * Has no arguments, so a replay just repeats tenantGone on the new view.
     */
    inner class TenantGoneCommand internal constructor() :
        ViewCommand<ISearchFilterView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISearchFilterView) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand internal constructor(val deleted: Boolean) :
        ViewCommand<ISearchFilterView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISearchFilterView) {
            mvpView.onItemDeleted(deleted)
        }
    }

    /**
     * hideError and showError use different tags, so both can sit in the queue and are replayed in
     * the order they were last issued.
     */
    inner class HideErrorCommand internal constructor() :
        ViewCommand<ISearchFilterView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISearchFilterView) {
            mvpView.hideError()
        }
    }

    inner class ShowErrorCommand internal constructor(val itemError: ItemErrorType) :
        ViewCommand<ISearchFilterView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISearchFilterView) {
            mvpView.showError(itemError)
        }
    }

    inner class SetDataCommand internal constructor(val item: Item) :
        ViewCommand<ISearchFilterView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ISearchFilterView) {
            mvpView.setData(item)
        }
    }

    /**
     * Never kept, so no reference to invalidView outlives the call.
     */
    inner class ShowFirstInvalidAttributeViewCommand internal constructor(val invalidView: View) :
        ViewCommand<ISearchFilterView>("showFirstInvalidAttributeView", SkipStrategy::class.java) {
        /**
         * Called only for views attached when showFirstInvalidAttributeView runs, since
         * SkipStrategy never queues this command.
         */
        override fun apply(mvpView: ISearchFilterView) {
            mvpView.showFirstInvalidAttributeView(invalidView)
        }
    }

    /**
     * Same tag pattern as the other commands, but under SkipStrategy it exists only for the length
     * of one applyFilter call.
     */
    inner class ApplyFilterCommand internal constructor(val arrayComponents: HashMap<String, ArrayList<String>>) :
        ViewCommand<ISearchFilterView>("applyFilter", SkipStrategy::class.java) {
        override fun apply(mvpView: ISearchFilterView) {
            mvpView.applyFilter(arrayComponents)
        }
    }
}
