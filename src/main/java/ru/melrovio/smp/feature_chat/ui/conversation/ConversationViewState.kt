/*
 * Implements ConversationView as a Moxy view state. Each method wraps its arguments in a matching
 * command, records it in the shared viewCommands queue, forwards the call to every attached view,
 * and then lets the command's strategy decide whether it stays queued. Moxy replays the queued
 * commands to a view that attaches or is recreated later, so between attachments the queue holds
 * the screen state. The error methods near the end are not declared in ConversationView itself;
 * they are inherited through BaseView and follow the same pattern.
 */
package ru.melrovio.smp.feature_chat.ui.conversation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.melrovio.smp.feature_chat.data.models.Icon
import ru.melrovio.smp.feature_chat.domain.MessageWrapper

// Moxy resolves the view state by this exact class name
class `ConversationView$$State` : MvpViewState<ConversationView>(), ConversationView {

    override fun showMessages(lisOfMessages: List<MessageWrapper>) {
        val command = ShowMessagesCommand(lisOfMessages)
        // Under AddToEndSingleStrategy the earlier queued showMessages command is removed and the
        // new one is appended. Calling with list A and then list B leaves only B for replay.
        viewCommands.beforeApply(command)
        // beforeApply must run before this check. With no view attached the command stays queued
        // and afterApply is skipped, so Moxy applies the command when a view attaches instead of
        // losing it.
        if(hasNotView()) return
        // Every attached view receives the same list reference that the command keeps for replay.
        for(view in views) view.showMessages(lisOfMessages)
        // This runs only after all views have been called. For AddToEndSingle the command stays
        // queued afterwards.
        viewCommands.afterApply(command)
    }

    /**
     * A newer updateConversations call replaces only an earlier updateConversations command, not a
     * queued showMessages command. Both are replayed in queue order.
     */
    override fun updateConversations(lisOfMessages: List<MessageWrapper>) {
        val command = UpdateConversationsCommand(lisOfMessages)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.updateConversations(lisOfMessages)
        viewCommands.afterApply(command)

    }

    override fun showErrorGetData() {
        val command = ShowErrorGetDataCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.showErrorGetData()
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy removes this command in afterApply, so each loading flag reaches a
     * view once. A flag sent while detached waits in the queue, is applied to the next view and is
     * then dropped, so a later recreated view does not receive it again.
     */
    override fun setLoadingContent(isLoading: Boolean) {
        val command = SetLoadingContentCommand(isLoading)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.setLoadingContent(isLoading)
        viewCommands.afterApply(command)
    }

    override fun closeScreenWithError() {
        val command = CloseScreenWithErrorCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.closeScreenWithError()
        viewCommands.afterApply(command)

    }

    /**
     * Unlike setLoadingContent, this flag is kept under AddToEndSingle, so a recreated view
     * receives the last isLoading value passed, true or false.
     */
    override fun setLoadingPage(isLoading: Boolean) {
        val command = SetLoadingPageCommand(isLoading)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.setLoadingPage(isLoading)
        viewCommands.afterApply(command)

    }

    /**
     * Delivered once and then dropped. It removes no other command, so a queued
     * SetLoadingPageCommand is still replayed to a later view after this call.
     */
    override fun turnOffPageLoading() {
        val command = TurnOffPageLoadingCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.turnOffPageLoading()
        viewCommands.afterApply(command)
    }

    /**
     * Same one-shot delivery as turnOffPageLoading. If both are called while detached, the next
     * view receives them in the order they were called.
     */
    override fun turnOffPageLoadingTemporary() {
        val command = TurnOffPageLoadingTemporaryCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.turnOffPageLoadingTemporary()
        viewCommands.afterApply(command)

    }

    /**
     * Only the last count is kept. For example, calls with 3 and then 5 while detached leave a
     * single command, and the next view receives 5.
     */
    override fun updateNewMessageCounter(count: Int) {
        val command = UpdateNewMessageCounterCommand(count)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.updateNewMessageCounter(count)
        viewCommands.afterApply(command)
    }

    /**
     * The nullable icon is forwarded unchanged and stored on the command, so a replay delivers the
     * same null or Icon together with the last title.
     */
    override fun setToolbarInfo(icon: Icon?, title: String) {
        val command = SetToolbarInfoCommand(icon, title)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.setToolbarInfo(icon, title)
        viewCommands.afterApply(command)
    }

    /**
     * Kept for replay, so a view recreated after this call receives the last isSuccess and
     * conversationId pair again.
     */
    override fun setFinishResult(isSuccess: Boolean, conversationId: String) {
        val command = SetFinishResultCommand(isSuccess, conversationId)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.setFinishResult(isSuccess, conversationId)
        viewCommands.afterApply(command)

    }

    /**
     * One-shot, like setLoadingContent: a show value sent while detached reaches the next view
     * once and is then removed.
     */
    override fun switchLoadingInit(show: Boolean) {
        val command = SwitchLoadingInitCommand(show)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.switchLoadingInit(show)
        viewCommands.afterApply(command)
    }

    override fun showErrorLoadConversation() {
        val command = ShowErrorLoadConversationCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.showErrorLoadConversation()
        viewCommands.afterApply(command)
    }

    override fun clearNewMessageField() {
        val command = ClearNewMessageFieldCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.clearNewMessageField()
        viewCommands.afterApply(command)

    }

    /**
     * Inherited through BaseView. The nullable message and fullScreenError travel together in one
     * command, so a replay restores both.
     */
    override fun showErrorServerResponse(message: String?, fullScreenError: Boolean) {
        val command = ShowErrorServerResponseCommand(message, fullScreenError)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.showErrorServerResponse(message, fullScreenError)
        viewCommands.afterApply(command)
    }

    override fun showErrorNoConnectionServer(fullScreenError: Boolean) {
        val command = ShowErrorNoConnectionServerCommand(fullScreenError)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.showErrorNoConnectionServer(fullScreenError)
        viewCommands.afterApply(command)
    }

    /**
     * Each error method has its own command class. Under AddToEndSingle a newer call replaces only
     * an earlier call of the same method, so different error commands can all remain queued and
     * are replayed in call order.
     */
    override fun showErrorNoInternetConnection(fullScreenError: Boolean) {
        val command = ShowErrorNoInternetConnectionCommand(fullScreenError)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.showErrorNoInternetConnection(fullScreenError)
        viewCommands.afterApply(command)
    }

    override fun showErrorUndefined(fullScreenError: Boolean) {
        val command = ShowErrorUndefinedCommand(fullScreenError)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.showErrorUndefined(fullScreenError)
        viewCommands.afterApply(command)
    }

    override fun showAccessDeniedError() {
        val command = ShowAccessDeniedErrorCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for(view in views) view.showAccessDeniedError()
        viewCommands.afterApply(command)
    }

    /**
     * Each command stores its arguments and repeats the call in apply when Moxy replays the queue.
     * The class literal is the strategy the view state uses, and in every command here it agrees
     * with the annotation on the same method in ConversationView.
     */
    inner class ShowMessagesCommand(val lisOfMessages: List<MessageWrapper>) : ViewCommand<ConversationView>("showMessages", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.showMessages(lisOfMessages)}}
    inner class UpdateConversationsCommand(val lisOfMessages: List<MessageWrapper>) : ViewCommand<ConversationView>("updateConversations", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.updateConversations(lisOfMessages)}}
    inner class ShowErrorGetDataCommand : ViewCommand<ConversationView>("showErrorGetData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.showErrorGetData()}}
    /**
     * This is one of four commands here using OneExecutionStateStrategy, along with
     * TurnOffPageLoading, TurnOffPageLoadingTemporary and SwitchLoadingInit. All the others use
     * AddToEndSingleStrategy.
     */
    inner class SetLoadingContentCommand(val isLoading: Boolean) : ViewCommand<ConversationView>("setLoadingContent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.setLoadingContent(isLoading)}}
    inner class CloseScreenWithErrorCommand : ViewCommand<ConversationView>("closeScreenWithError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.closeScreenWithError()}}
    inner class SetLoadingPageCommand(val isLoading: Boolean) : ViewCommand<ConversationView>("setLoadingPage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.setLoadingPage(isLoading)}}
    inner class TurnOffPageLoadingCommand : ViewCommand<ConversationView>("turnOffPageLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.turnOffPageLoading()}}
    inner class TurnOffPageLoadingTemporaryCommand : ViewCommand<ConversationView>("turnOffPageLoadingTemporary", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.turnOffPageLoadingTemporary()}}
    inner class UpdateNewMessageCounterCommand(val count: Int) : ViewCommand<ConversationView>("updateNewMessageCounter", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.updateNewMessageCounter(count)}}
    inner class SetToolbarInfoCommand(val icon: Icon?, val title: String) : ViewCommand<ConversationView>("setToolbarInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.setToolbarInfo(icon, title)}}
    inner class SetFinishResultCommand(val isSuccess: Boolean, val conversationId: String) : ViewCommand<ConversationView>("setFinishResult", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.setFinishResult(isSuccess, conversationId)}}
    inner class SwitchLoadingInitCommand(val show: Boolean) : ViewCommand<ConversationView>("switchLoadingInit", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.switchLoadingInit(show)}}
    inner class ShowErrorLoadConversationCommand : ViewCommand<ConversationView>("showErrorLoadConversation", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.showErrorLoadConversation()}}
    inner class ClearNewMessageFieldCommand : ViewCommand<ConversationView>("clearNewMessageField", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.clearNewMessageField()}}
    inner class ShowErrorServerResponseCommand(val message: String?, val fullScreenError: Boolean) : ViewCommand<ConversationView>("showErrorServerResponse", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.showErrorServerResponse(message, fullScreenError)}}
    inner class ShowErrorNoConnectionServerCommand(val fullScreenError: Boolean) : ViewCommand<ConversationView>("showErrorNoConnectionServer", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.showErrorNoConnectionServer(fullScreenError)}}
    inner class ShowErrorNoInternetConnectionCommand(val fullScreenError: Boolean) : ViewCommand<ConversationView>("showErrorNoInternetConnection", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.showErrorNoInternetConnection(fullScreenError)}}
    inner class ShowErrorUndefinedCommand(val fullScreenError: Boolean) : ViewCommand<ConversationView>("showErrorUndefined", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.showErrorUndefined(fullScreenError)}}
    /**
     * It has no arguments, so apply only repeats the call, like the other argument-free commands
     * above.
     */
    inner class ShowAccessDeniedErrorCommand : ViewCommand<ConversationView>("showAccessDeniedError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConversationView) {mvpView.showAccessDeniedError()}}



}
