/*
 * Records every ConversationListView call, including the error calls declared by BaseView, and
 * passes it on, so a presenter can call it whether or not a screen is attached. Each method wraps
 * its arguments in an inner command and hands it to viewCommands.beforeApply, which queues it
 * under its strategy. It then forwards the call to each attached view and calls afterApply. With
 * no view attached the method returns after queuing, and the stored command is applied once a view
 * attaches. AddToEndSingleStrategy commands replace an earlier command of the same kind and stay
 * for replay, while OneExecutionStateStrategy commands are dropped once applied.
 */
package ru.melrovio.smp.feature_chat.ui.list

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.melrovio.smp.feature_chat.data.models.Conversation

/**
 * Every override keeps the same order: build the command, call beforeApply, return if no view is
 * attached, call each view, then call afterApply. Calling beforeApply first is what lets a call
 * made while detached survive until a view attaches.
 */
class `ConversationListView$$State` : MvpViewState<ConversationListView>(), ConversationListView {
    /**
     * ShowConversationsCommand and UpdateConversationsCommand are separate kinds, so a full list
     * and a later update can both wait in the queue. Two calls with lists a and then b leave only
     * b for a view that returns.
     */
    override fun showConversations(listOfConversation: List<Conversation>) {
        val command = ShowConversationsCommand(listOfConversation)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply. The command that beforeApply already queued stays
        // pending and is not lost.
        if (hasNotView()){
            return
        }

        for (view in views){
            view.showConversations(listOfConversation)
        }

        // afterApply lets the strategy drop one-shot commands once they are delivered. Replayable
        // commands remain in the queue.
        viewCommands.afterApply(command)
    }

    override fun updateConversations(listOfConversation: List<Conversation>) {
        val command = UpdateConversationsCommand(listOfConversation)
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.updateConversations(listOfConversation)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorGetData() {
        val command = ShowErrorGetDataCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.showErrorGetData()
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyState() {
        val command = ShowEmptyStateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.showEmptyState()
        }

        viewCommands.afterApply(command)
    }

    /**
     * With no view attached, setLoadingContent(true) followed by setLoadingContent(false) are both
     * queued in call order. The attaching view then sees the spinner turn on and then off, once
     * each.
     */
    override fun setLoadingContent(isLoading: Boolean) {
        val command  = SetLoadingContentCommand(isLoading)
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.setLoadingContent(isLoading)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Delivered once per call, like setLoadingContent. The flag is passed through unchanged.
     */
    override fun setLoadingPage(isLoading: Boolean) {
        val command  = SetLoadingPageCommand(isLoading)
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.setLoadingPage(isLoading)
        }

        viewCommands.afterApply(command)
    }

    override fun turnOffPageLoading() {
        val command  = TurnOffPageLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.turnOffPageLoading()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Follows the same one-shot flow as turnOffPageLoading. Only the view method that gets called
     * differs.
     */
    override fun turnOffPageLoadingTemporary() {
        val command  = TurnOffPageLoadingTemporaryCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.turnOffPageLoadingTemporary()
        }

        viewCommands.afterApply(command)
    }

    /**
     * message may be null and is passed on as it is. fullScreenError is stored in the command, so
     * a replay makes the same full-screen or inline choice.
     */
    override fun showErrorServerResponse(message: String?, fullScreenError: Boolean) {
        val command  = ShowErrorServerResponseCommand(message, fullScreenError)
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.showErrorServerResponse(message, fullScreenError)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorNoConnectionServer(fullScreenError: Boolean) {
        val command  = ShowErrorNoConnectionServerCommand(fullScreenError)
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.showErrorNoConnectionServer(fullScreenError)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorNoInternetConnection(fullScreenError: Boolean) {
        val command  = ShowErrorNoInternetConnectionCommand(fullScreenError)
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.showErrorNoInternetConnection(fullScreenError)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorUndefined(fullScreenError: Boolean) {
        val command  = ShowErrorUndefinedCommand(fullScreenError)
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.showErrorUndefined(fullScreenError)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This call takes no arguments, so an access-denied command that is already queued is replaced
     * by an identical one.
     */
    override fun showAccessDeniedError() {
        val command  = ShowAccessDeniedErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()){
            return
        }

        for (view in views){
            view.showAccessDeniedError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each inner command stores the arguments of its call and repeats that call on a single view
     * in apply. The string names the command, and the class literal picks the queuing strategy.
     */
    inner class ShowAccessDeniedErrorCommand : ViewCommand<ConversationListView>("showAccessDeniedError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.showAccessDeniedError()
        }

    }

    inner class ShowErrorUndefinedCommand(val fullScreenError: Boolean) : ViewCommand<ConversationListView>("showErrorUndefined", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.showErrorUndefined(fullScreenError)
        }

    }

    inner class ShowErrorNoInternetConnectionCommand(val fullScreenError: Boolean) : ViewCommand<ConversationListView>("showErrorNoInternetConnection", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.showErrorNoInternetConnection(fullScreenError)
        }

    }

    inner class ShowErrorNoConnectionServerCommand(val fullScreenError: Boolean) : ViewCommand<ConversationListView>("showErrorNoConnectionServer", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.showErrorNoConnectionServer(fullScreenError)
        }

    }

    /**
     * Keeps both arguments, so a replay after the view attaches again shows the same message in
     * the same error mode.
     */
    inner class ShowErrorServerResponseCommand(val message: String?, val fullScreenError: Boolean) : ViewCommand<ConversationListView>("showErrorServerResponse", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.showErrorServerResponse(message, fullScreenError)
        }

    }

    /**
     * One-shot command: it is removed after it is applied, so a view that attaches later does not
     * see an old page-loading toggle a second time.
     */
    inner class TurnOffPageLoadingTemporaryCommand : ViewCommand<ConversationListView>("turnOffPageLoadingTemporary", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.turnOffPageLoadingTemporary()
        }

    }

    inner class TurnOffPageLoadingCommand : ViewCommand<ConversationListView>("turnOffPageLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.turnOffPageLoading()
        }

    }

    /**
     * The isLoading value is captured when the call is made, so a delayed delivery applies the
     * state the caller asked for at that moment.
     */
    inner class SetLoadingPageCommand(val isLoading: Boolean) : ViewCommand<ConversationListView>("setLoadingPage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.setLoadingPage(isLoading)
        }

    }

    inner class SetLoadingContentCommand(val isLoading: Boolean) : ViewCommand<ConversationListView>("setLoadingContent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.setLoadingContent(isLoading)
        }

    }

    inner class ShowEmptyStateCommand : ViewCommand<ConversationListView>("showEmptyState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.showEmptyState()
        }

    }

    inner class ShowErrorGetDataCommand : ViewCommand<ConversationListView>("showErrorGetData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.showErrorGetData()
        }
    }

    /**
     * Holds a reference to the list the caller passed in. A replay delivers that same list object
     * to the view.
     */
    inner class UpdateConversationsCommand(val listOfConversation: List<Conversation>) : ViewCommand<ConversationListView>("updateConversations", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationListView) {
            mvpView.updateConversations(listOfConversation)
        }
    }

    inner class ShowConversationsCommand(val listOfConversation: List<Conversation>) : ViewCommand<ConversationListView>("showConversations", AddToEndSingleStrategy::class.java){
        override fun apply(mvpView: ConversationListView) {
            mvpView.showConversations(listOfConversation)
        }

    }

}
