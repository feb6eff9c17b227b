/*
 * Stands between the presenter and any attached poll views, recording each call so it can be
 * replayed. Every override builds a ViewCommand holding its arguments and hands it to
 * mViewCommands.beforeApply. If views are attached, it then calls the same method on each of them
 * and finishes with afterApply. The inner command classes carry the arguments and, through apply,
 * repeat the call on a view that attaches later. All commands use AddToEndSingleStrategy, so the
 * queue holds at most one command of each kind, with the newest at the end.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

import sib.melrovio.ru.common.enumerations.FormStateType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item

/**
 * Implements both the view interface and the Moxy view state, so the presenter talks to it as if
 * it were the view itself.
 */
class `IPollFragmentView$$State` : MvpViewState<IPollFragmentView>(), IPollFragmentView {
    /**
     * Template for every override below: beforeApply runs first so the command is queued even when
     * nothing is attached. For example, components delivered before the fragment's view exists are
     * still shown once it attaches.
     */
    override fun displayPollComponents(components: List<FormComponent>, editable: Boolean) {
        val displayPollComponentsCommand = DisplayPollComponentsCommand(components, editable)
        mViewCommands.beforeApply(displayPollComponentsCommand)
        // Without views the call stops here; the queued command is the only effect until a view
        // attaches and the state replays it.
        if (hasNotView()) return
        // Each attached view gets the same arguments directly, not through the command's apply.
        for (view in mViews)
            view.displayPollComponents(components, editable)
        // afterApply gives the strategy its post-delivery hook; it is skipped on the early return
        // above.
        mViewCommands.afterApply(displayPollComponentsCommand)
    }

    override fun showFormState(state: FormStateType) {
        val showFormStateCommand = ShowFormStateCommand(state)
        mViewCommands.beforeApply(showFormStateCommand)
        if (hasNotView()) return
        for (view in mViews)
            view.showFormState(state)
        mViewCommands.afterApply(showFormStateCommand)
    }

    /**
     * The post outcome stays queued after delivery, so a view that attaches again, for example
     * after recreation, receives the same success flag a second time.
     */
    override fun onPollAnswersPost(success: Boolean) {
        val onPollAnswersPostCommand = OnPollAnswersPostCommand(success)
        mViewCommands.beforeApply(onPollAnswersPostCommand)
        if (hasNotView()) return
        for (view in mViews)
            view.onPollAnswersPost(success)
        mViewCommands.afterApply(onPollAnswersPostCommand)
    }

    /**
     * This and the following overrides cover the methods inherited from
     * IBaseRepositoryListView<Item>, with the same record, deliver, finish sequence.
     */
    override fun setSearchResult(item: Item) {
        val setSearchResultCommand = SetSearchResultCommand(item)
        mViewCommands.beforeApply(setSearchResultCommand)
        if (hasNotView()) return
        for (view in mViews)
            view.setSearchResult(item)
        mViewCommands.afterApply(setSearchResultCommand)
    }

    override fun setSearchEmpty(errorType: ItemErrorType) {
        val setSearchEmptyCommand = SetSearchEmptyCommand(errorType)
        mViewCommands.beforeApply(setSearchEmptyCommand)
        if (hasNotView()) return
        for (view in mViews)
            view.setSearchEmpty(errorType)
        mViewCommands.afterApply(setSearchEmptyCommand)
    }

    override fun setData(item: Item) {
        val setDataCommand = SetDataCommand(item)
        mViewCommands.beforeApply(setDataCommand)
        if (hasNotView()) return
        for (view in mViews)
            view.setData(item)
        mViewCommands.afterApply(setDataCommand)
    }

    override fun showError(errorType: ItemErrorType) {
        val showErrorCommand = ShowErrorCommand(errorType)
        mViewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) return
        for (view in mViews)
            view.showError(errorType)
        mViewCommands.afterApply(showErrorCommand)
    }

    /**
     * Hide and show errors are separate command kinds, so both can sit in the queue and replay
     * order decides the result. For example, showError, hideError, showError leaves hide then
     * show, so a newly attached view ends up showing the error.
     */
    override fun hideError() {
        val hideErrorCommand = HideErrorCommand()
        mViewCommands.beforeApply(hideErrorCommand)
        if (hasNotView()) return
        for (view in mViews)
            view.hideError()
        mViewCommands.afterApply(hideErrorCommand)
    }

    override fun onItemDeleted(deleted: Boolean) {
        val onItemDeletedCommand = OnItemDeletedCommand(deleted)
        mViewCommands.beforeApply(onItemDeletedCommand)
        if (hasNotView()) return
        for (view in mViews)
            view.onItemDeleted(deleted)
        mViewCommands.afterApply(onItemDeletedCommand)
    }

    override fun tenantGone() {
        val tenantGoneCommand = TenantGoneCommand()
        mViewCommands.beforeApply(tenantGoneCommand)
        if (hasNotView()) return
        for (view in mViews)
            view.tenantGone()
        mViewCommands.afterApply(tenantGoneCommand)
    }

    /**
     * Only the newest loading flag survives: showLoading(true) followed by showLoading(false)
     * leaves just the false command for replay.
     */
    override fun showLoading(loading: Boolean) {
        val showLoadingCommand = ShowLoadingCommand(loading)
        mViewCommands.beforeApply(showLoadingCommand)
        if (hasNotView()) return
        for (view in mViews)
            view.showLoading(loading)
        mViewCommands.afterApply(showLoadingCommand)
    }

    override fun showRefreshingBar(refreshing: Boolean) {
        val showRefreshingBarCommand = ShowRefreshingBarCommand(refreshing)
        mViewCommands.beforeApply(showRefreshingBarCommand)
        if (hasNotView()) return
        for (view in mViews)
            view.showRefreshingBar(refreshing)
        mViewCommands.afterApply(showRefreshingBarCommand)
    }

    /**
     * The string passed to ViewCommand is the command's tag and the class object its strategy;
     * apply repeats the original call with the stored argument.
     */
    inner class ShowRefreshingBarCommand(val refreshing: Boolean) : ViewCommand<IPollFragmentView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollFragmentView) {
            mvpView.showRefreshingBar(refreshing)
        }
    }

    inner class ShowLoadingCommand(val loading: Boolean) : ViewCommand<IPollFragmentView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPollFragmentView) {
            mvpView.showLoading(loading)
        }
    }

    /**
     * No arguments, so replay simply repeats the call.
     */
    inner class TenantGoneCommand : ViewCommand<IPollFragmentView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPollFragmentView) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(val deleted: Boolean) : ViewCommand<IPollFragmentView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPollFragmentView) {
            mvpView.onItemDeleted(deleted)
        }
    }

    inner class HideErrorCommand : ViewCommand<IPollFragmentView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPollFragmentView) {
            mvpView.hideError()
        }
    }

    inner class ShowErrorCommand(val errorType: ItemErrorType) : ViewCommand<IPollFragmentView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPollFragmentView) {
            mvpView.showError(errorType)
        }
    }

    inner class SetDataCommand(val item: Item) : ViewCommand<IPollFragmentView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPollFragmentView) {
            mvpView.setData(item)
        }
    }

    inner class SetSearchEmptyCommand(val errorType: ItemErrorType) : ViewCommand<IPollFragmentView>("setSearchEmpty", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPollFragmentView) {
            mvpView.setSearchEmpty(errorType)
        }
    }

    inner class SetSearchResultCommand(val item: Item) : ViewCommand<IPollFragmentView>("setSearchResult", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPollFragmentView) {
            mvpView.setSearchResult(item)
        }
    }

    inner class OnPollAnswersPostCommand(val success: Boolean) : ViewCommand<IPollFragmentView>("onPollAnswersPost", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPollFragmentView) {
            mvpView.onPollAnswersPost(success)
        }
    }

    inner class ShowFormStateCommand(val state: FormStateType) : ViewCommand<IPollFragmentView>("showFormState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPollFragmentView) {
            mvpView.showFormState(state)
        }
    }

    /**
     * Stores the components list as given, together with the edit flag; replay redraws the form
     * from that same list.
     */
    inner class DisplayPollComponentsCommand(val components: List<FormComponent>, val editable: Boolean) : ViewCommand<IPollFragmentView>("displayPollComponents", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPollFragmentView) {
            mvpView.displayPollComponents(components, editable)
        }
    }
}
