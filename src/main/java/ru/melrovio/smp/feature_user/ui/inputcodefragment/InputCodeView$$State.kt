/*
 * Stands between the presenter and any attached InputCodeView. Each call is wrapped in a command,
 * recorded in viewCommands, then forwarded to every attached view, so a view that attaches later
 * can be brought up to date from the queue. Every method keeps the same order: beforeApply lets
 * the command's strategy edit the queue first, hasNotView returns early while no view is attached
 * and leaves the command queued, and afterApply runs only after delivery. The inner command
 * classes each replay one call, pairing a name with the strategy class the queue uses.
 */
package ru.melrovio.smp.feature_user.ui.inputcodefragment

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `InputCodeView$$State` : MvpViewState<InputCodeView>(), InputCodeView {

    override fun setWelcomeYourEmail() {
        val command = SetWelcomeYourEmailCommand()
        // Must come before the hasNotView check so the call is recorded even with no view
        // attached; under AddToEndSingleStrategy an earlier command of this kind is removed first.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setWelcomeYourEmail() }

        // Reached only when at least one view received the call, because the early return skips
        // it.
        viewCommands.afterApply(command)
    }

    override fun setWelcomeGivenEmail() {
        val command = SetWelcomeGivenEmailCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setWelcomeGivenEmail() }

        viewCommands.afterApply(command)
    }

    override fun navigateToNextScreen() {
        // Dropped from the queue once delivered, so a view that re-attaches is not sent on again.
        val command = NavigateToNextScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateToNextScreen() }

        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(ex: Throwable) {
        // The command holds the Throwable, so while it stays queued a re-attaching view is shown
        // the same error again.
        val command = ShowErrorDialogCommand(ex)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorDialog(ex) }

        viewCommands.afterApply(command)
    }

    override fun showLoading(value: Boolean) {
        // Only the latest value survives; showLoading(true) followed by showLoading(false) leaves
        // just false to replay.
        val command = ShowLoadingCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLoading(value) }

        viewCommands.afterApply(command)
    }

    override fun codeResent() {
        val command = CodeResentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.codeResent() }

        viewCommands.afterApply(command)
    }

    override fun codeNotResent() {
        val command = CodeNotResentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.codeNotResent() }

        viewCommands.afterApply(command)
    }

    override fun timerProgress(millisUntilFinished: Int) {
        // Receives the whole seconds the presenter computes; each tick replaces the previous one
        // in the queue.
        val command = TimerProgressCommand(millisUntilFinished)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.timerProgress(millisUntilFinished) }

        viewCommands.afterApply(command)
    }

    override fun timerEnded() {
        val command = TimerEndedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.timerEnded() }

        viewCommands.afterApply(command)
    }

    override fun timerExpired() {
        val command = TimerExpiredCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.timerExpired() }

        viewCommands.afterApply(command)
    }

    override fun timerInvalidate() {
        val command = TimerInvalidateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.timerInvalidate() }

        viewCommands.afterApply(command)
    }

    override fun attemptsLimitReached(errorMessage: String?) {
        // errorMessage may be null when the failed request's exception had no message, and it is
        // stored and forwarded as given.
        val command = AttemptsLimitReachedCommand(errorMessage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.attemptsLimitReached(errorMessage) }

        viewCommands.afterApply(command)
    }

    override fun attemptsLimitNotReached() {
        val command = AttemptsLimitNotReachedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.attemptsLimitNotReached() }

        viewCommands.afterApply(command)
    }

    inner class SetWelcomeYourEmailCommand :
        ViewCommand<InputCodeView>("setWelcomeYourEmail", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.setWelcomeYourEmail()
        }
    }

    inner class SetWelcomeGivenEmailCommand :
        ViewCommand<InputCodeView>("setWelcomeGivenEmail", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.setWelcomeGivenEmail()
        }
    }

    inner class NavigateToNextScreenCommand :
        ViewCommand<InputCodeView>("navigateToNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.navigateToNextScreen()
        }
    }

    /**
     * ex is kept as a property so apply can replay the exact Throwable later.
     */
    inner class ShowErrorDialogCommand(val ex: Throwable) :
        ViewCommand<InputCodeView>("showErrorDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.showErrorDialog(ex)
        }
    }

    inner class ShowLoadingCommand(val value: Boolean) :
        ViewCommand<InputCodeView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.showLoading(value)
        }
    }

    inner class CodeResentCommand :
        ViewCommand<InputCodeView>("codeResent", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.codeResent()
        }
    }

    inner class CodeNotResentCommand :
        ViewCommand<InputCodeView>("codeNotResent", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.codeNotResent()
        }
    }

    /**
     * The stored value is the seconds count, replayed unchanged to a view that attaches later.
     */
    inner class TimerProgressCommand(val millisUntilFinished: Int) :
        ViewCommand<InputCodeView>("timerProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.timerProgress(millisUntilFinished)
        }
    }

    inner class TimerEndedCommand :
        ViewCommand<InputCodeView>("timerEnded", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.timerEnded()
        }
    }

    inner class TimerExpiredCommand :
        ViewCommand<InputCodeView>("timerExpired", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.timerExpired()
        }
    }

    inner class TimerInvalidateCommand :
        ViewCommand<InputCodeView>("timerInvalidate", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.timerInvalidate()
        }
    }

    inner class AttemptsLimitReachedCommand(val errorMessage: String?) :
        ViewCommand<InputCodeView>("attemptsLimitReached", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.attemptsLimitReached(errorMessage)
        }
    }

    /**
     * apply runs on replay when a view attaches, separately from the views.forEach call in the
     * matching method.
     */
    inner class AttemptsLimitNotReachedCommand :
        ViewCommand<InputCodeView>("attemptsLimitNotReached", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InputCodeView) {
            mvpView.attemptsLimitNotReached()
        }
    }
}
