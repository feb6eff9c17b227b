/*
 * Lists what the presenter can ask the stories screen to do: show slide data or a video source,
 * open links in a browser or the YouTube app, and run trigger actions.
 */
package ru.melrovio.feature_story.ui.item.fragment

import com.google.android.exoplayer2.source.MediaSource
import moxy.viewstate.strategy.alias.OneExecution
import ru.melrovio.smp.core.ui.base.BaseView
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.mediator_models.item.Item

interface StoriesView : BaseView {
    @OneExecution
    fun handleTriggerHandlers(action: TriggerActions)

    @OneExecution
    fun navigateOnBrowserApp(uriBrowserStr: String)

    @OneExecution
    fun navigateOnYoutubeApp(uriYoutubeAppStr: String, uriYoutubeBrowserStr: String)

    @OneExecution
    fun setMediaSource(mediaSource: MediaSource)

    @OneExecution
    fun setStorySlideData(item: Item)
}
