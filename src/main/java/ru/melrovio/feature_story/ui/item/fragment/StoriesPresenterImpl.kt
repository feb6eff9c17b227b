/*
 * Keeps the state of the stories screen and turns StoriesUseCase calls into view commands. The
 * story list and current index are plain fields: the update methods write them and the require
 * methods read them back, with no range checks. Each asynchronous call runs through the
 * performOnIO or performOnCpu extension and is registered with addDisposable, so BasePresenter
 * owns the subscription. Results go to viewState, which holds them until a view is attached. Links
 * are split into two kinds: links inside the app are handed to the use case, and outside links are
 * resolved into a key map that chooses between YouTube and browser navigation.
 */
package ru.melrovio.feature_story.ui.item.fragment

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import ru.melrovio.feature_story.data.model.Story
import ru.melrovio.feature_story.domain.StoriesUseCase
import ru.melrovio.smp.core.util.extension.performOnCpu
import ru.melrovio.smp.core.util.extension.performOnIO
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggersProcessor
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item

class StoriesPresenterImpl @Inject constructor(
    private val storiesUseCase: StoriesUseCase
) : StoriesPresenter() {

    private var storiesCount: Int = 0
    /**
     * This is an index into storiesList and is stored as given, so callers must keep it within the
     * list's size.
     */
    private var storyIndex: Int = 0
    private var storiesList: List<Story?> = arrayListOf()

    override fun onCommandButtonClick(command: Feature) {
        // TriggersProcessor receives the button's Feature with handleTriggerHandlers as its
        // callback, so every TriggerActions it reports goes straight to the view.
        TriggersProcessor.onSuccessTriggers(command, ::handleTriggerHandlers)
    }

    override fun handleLink(uriStr: String, activity: FragmentActivity) {
        // Links to the app's own site are opened inside the app
        if (uriStr.contains("https://app.example")) {
            navigateOnAppDestination(uriStr)
        } else {
            navigateOnOuterApp(uriStr)
        }
    }

    override fun initStorySlidesPresenter(storyGuid: String) {
        // Errors are only printed. On success the loaded Item reaches the view, or waits in the
        // view state until a view attaches.
        addDisposable(
            storiesUseCase.getSlides(storyGuid).performOnIO()
                .subscribeBy(
                    onError = Throwable::printStackTrace,
                    onSuccess = { viewState.setStorySlideData(it) })
        )
    }

    override fun initMediaSource(link: String) {
        addDisposable(
            storiesUseCase.buildMediaSourceForVideo(link).performOnIO()
                .subscribeBy(
                    onError = Throwable::printStackTrace,
                    onSuccess = { viewState.setMediaSource(it) })
        )
    }

    override fun markAsViewed(guid: String) {
        addDisposable(
            storiesUseCase.markAsViewed(guid).performOnIO()
                .subscribeBy(
                    onError = Throwable::printStackTrace,
                    onComplete = {

                    })
        )
    }

    override fun updateStoriesList(storiesList: List<Story?>) {
        // storiesCount is written together with the list so that it always equals the size of the
        // last list passed in.
        this.storiesCount = storiesList.size
        this.storiesList = storiesList
    }

    override fun requireStoriesList(): List<Story?> = storiesList

    override fun updateStoryIndex(storyIndex: Int) {
        this.storyIndex = storyIndex
    }

    override fun requireStoryIndex(): Int = storyIndex

    override fun addCommentCountToSlide(data: Item, value: Int) {
        // The features of data are edited in place off the main thread. For example, a comments
        // feature with count 3 and value 1 becomes 4. A null count stays null, and null features
        // are skipped.
        val disposable = Completable.fromAction {
            data.features?.forEach {
                if (it.type == "feature:comments") {
                    it.count = it.count?.plus(value)
                }
            }
        }.performOnCpu()
            .subscribe()
        addDisposable(disposable)
    }

    private fun navigateOnOuterApp(uriStr: String) {
        val single = Single.fromCallable { storiesUseCase.navigateOnOuterApp(uriStr) }.performOnCpu()
        val disposable = single
            .subscribeBy(onError = Throwable::printStackTrace) {
                // A URI_YOUTUBE_APP key selects the YouTube path, with URI_YOUTUBE_BROWSER as its
                // second argument. Without that key, URI_BROWSER is used. Any missing entry is
                // passed on as an empty string.
                if (it.containsKey("URI_YOUTUBE_APP")) {
                    viewState.navigateOnYoutubeApp(
                        it["URI_YOUTUBE_APP"] ?: "",
                        it["URI_YOUTUBE_BROWSER"] ?: ""
                    )
                } else {
                    viewState.navigateOnBrowserApp(
                        it["URI_BROWSER"] ?: ""
                    )

                }
            }
        addDisposable(disposable)
    }

    private fun navigateOnAppDestination(uriStr: String) {
        // Nothing is sent to the view here; the use case handles this navigation on the calling
        // thread.
        storiesUseCase.navigateOnAppDestination(uriStr)
    }

    private fun handleTriggerHandlers(action: TriggerActions) {
        viewState.handleTriggerHandlers(action)
    }
}
