/*
 * Stands between the presenter and its views in Moxy. Each StoriesView call is wrapped in a
 * command object, recorded in viewCommands, delivered to every attached view, and then released.
 * All five commands use OneExecutionStateStrategy. A command issued while no view is attached is
 * therefore kept and delivered once when a view attaches. After delivery it is dropped, so a view
 * that attaches later never receives it again. The inner command classes hold the call's arguments
 * so the call can be replayed later through apply.
 */
package ru.melrovio.feature_story.ui.item.fragment

import com.google.android.exoplayer2.source.MediaSource
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.mediator_models.item.Item

class `StoriesView$$State` : MvpViewState<StoriesView>(), StoriesView {

    override fun handleTriggerHandlers(action: TriggerActions) {
        val command = HandleTriggerHandlersCommand(action)
        // beforeApply records the command before the view check, so the call is kept even when no
        // view is attached.
        viewCommands.beforeApply(command)
        // With no view attached, the method stops here and the recorded command waits for the next
        // attach.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.handleTriggerHandlers(action)
        }
        // afterApply lets the one-execution strategy remove the delivered command, so a
        // re-attached view does not repeat the navigation or trigger.
        viewCommands.afterApply(command)
    }

    override fun setStorySlideData(item: Item) {
        val command = SetStorySlideDataCommand(item)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setStorySlideData(item)
        }
        viewCommands.afterApply(command)
    }

    override fun setMediaSource(mediaSource: MediaSource) {
        val command = SetMediaSourceCommand(mediaSource)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setMediaSource(mediaSource)
        }
        viewCommands.afterApply(command)
    }

    override fun navigateOnBrowserApp(uriBrowserStr: String) {
        val command = NavigateOnBrowserAppCommand(uriBrowserStr)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.navigateOnBrowserApp(uriBrowserStr)
        }
        viewCommands.afterApply(command)
    }

    override fun navigateOnYoutubeApp(uriYoutubeAppStr: String, uriYoutubeBrowserStr: String) {
        val command = NavigateOnYoutubeAppCommand(uriYoutubeAppStr, uriYoutubeBrowserStr)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.navigateOnYoutubeApp(uriYoutubeAppStr, uriYoutubeBrowserStr)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The name and strategy class identify the command to viewCommands. apply repeats the original
     * call on whichever view receives it.
     */
    inner class HandleTriggerHandlersCommand(val action: TriggerActions) :
        ViewCommand<StoriesView>("handleTriggerHandlers", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.handleTriggerHandlers(action)
        }
    }

    inner class SetStorySlideDataCommand(val item: Item) :
        ViewCommand<StoriesView>("setStorySlideData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.setStorySlideData(item)
        }
    }

    inner class SetMediaSourceCommand(val mediaSource: MediaSource) :
        ViewCommand<StoriesView>("setMediaSource", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.setMediaSource(mediaSource)
        }
    }

    inner class NavigateOnBrowserAppCommand(val uriBrowserStr: String) :
        ViewCommand<StoriesView>("navigateOnBrowserApp", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.navigateOnBrowserApp(uriBrowserStr)
        }
    }

    /**
     * Both URIs are kept together so that the replayed call gets the app link and its browser
     * fallback as one pair.
     */
    inner class NavigateOnYoutubeAppCommand(
        val uriYoutubeAppStr: String,
        val uriYoutubeBrowserStr: String
    ) :
        ViewCommand<StoriesView>("navigateOnYoutubeApp", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoriesView) {
            mvpView.navigateOnYoutubeApp(uriYoutubeAppStr, uriYoutubeBrowserStr)
        }
    }

}
