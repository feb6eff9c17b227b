/*
 * Runs a two-level FAQ screen (groups, then the articles of one group) for an MVP view. Every
 * screen value lives in one replaying state subject, and each new state is sent to the view's
 * bind. Search text goes into a second replaying subject, which onObserveCache debounces before
 * loading groups or articles for the current screen. Opening a group or going back switches the
 * screen, marks it loading and restarts that load. An article click toggles one item's expanded
 * flag, and file actions pull an id from the link and call the repository.
 */
package sib.melrovio.ru.feature_faq.presentation

import com.arellomobile.mvp.InjectViewState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.melrovio.smp.core.rx.actionNotNull
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.core_base.baseClasses.asSingle
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.feature_faq.data.FaqRepository
import sib.melrovio.ru.feature_faq.state.FaqAction
import sib.melrovio.ru.feature_faq.state.FaqCurrentScreen
import sib.melrovio.ru.feature_faq.state.FaqModel
import sib.melrovio.ru.feature_faq.state.FaqState
import sib.melrovio.ru.mediator_models.item.faq.DataArticle
import sib.melrovio.ru.mediator_models.item.faq.DataArticles
import sib.melrovio.ru.mediator_models.item.faq.FileMetaData

@InjectViewState
class FaqPresenter @Inject constructor(
    faqRepository: FaqRepository
) : BaseFragmentPresenter<DataArticles, FaqRepository, IFaqView>(faqRepository) {

    companion object {
        /**
         * Milliseconds a query must stay unchanged before a load starts.
         */
        private const val SEARCH_DEBOUNCE = 300L

        private const val ID_SPLIT = "id="

        const val DEFAULT_TITLE = "FAQ"

        const val EMPTY_STRING = ""
    }

    /**
     * Single source of truth for the screen, which screen, the chosen group and the items; it
     * replays its latest value to new subscribers.
     */
    private val state: BehaviorSubject<FaqState> = BehaviorSubject.create()

    /**
     * Holds the latest search text; it replays it so that a restarted load chain picks up the
     * current query at once.
     */
    private val searchQuery: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Fires to end the running load chain; it does not replay, so a chain subscribed later never
     * sees an earlier reset.
     */
    private val cacheReset: PublishSubject<Unit> = PublishSubject.create()

    init {
        // The query is seeded before onObserveCache so the debounced stream has a value to emit
        // after 300 ms; the view subscribes last and still gets the replayed loading state.
        onLoading()
        searchQuery.onNext(EMPTY_STRING)
        updateData(dataSource)
        onObserveCache()
        onObserveState()
    }

    private fun onLoading() {
        // Keeps the screen and group fields when a state exists and clears any error; this exact
        // one-item Loading list is what onObserveCache compares against to decide whether a
        // repeated query may reload.
        state.onNext(state.value?.copy(faqItems = listOf(FaqModel.Loading), error = null) ?: FaqState(faqItems = listOf(FaqModel.Loading), error = null))
    }

    fun onAction(action: FaqAction) {
        when (action) {
            is FaqAction.OnBackClick -> handleBackClick()
            is FaqAction.OnItemClick -> handleItemClick(action.groupId, action.groupTitle)
            is FaqAction.OnArticleClick -> handleArticleClick(action.article)
            is FaqAction.OnDownloadFile -> handleFileDownloadAction(action.link, action.downloadAction)
            is FaqAction.OnSendFileToEmail -> handleSendFileToEmail(action.link, action.onComplete)
        }
    }

    fun onSearch(query: String) {
        // Marking loading first lets a query equal to the previous one pass distinctUntilChanged
        // and reload.
        onLoading()
        searchQuery.onNext(query)
    }

    private fun getLinkId(link: String): String {
        // Takes the text after the last "id=", so "x?id=42" gives "42"; a link without "id=" comes
        // back whole.
        return link.split(ID_SPLIT).last()
    }

    private fun handleSendFileToEmail(link: String, onComplete: () -> Unit) {
        val data = Single.just(link)
            .subscribeOn(Schedulers.computation())
            .map(::getLinkId)
        // Any failure shows the unknown error on the main thread; onComplete is handed to
        // onSubscribe together with the stream.
        val onSendByEmail = data.flatMapCompletable(repository::sendByEmail)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { viewState.showError(ItemErrorType.ERR_UNKNOWN) }

        onSubscribe(onSendByEmail, onComplete)
    }

    private fun handleFileDownloadAction(link: String, action: (FileMetaData) -> Unit) {
        // The id is taken on the calling thread here, unlike the email path, which maps it on the
        // computation scheduler.
        val complete = repository.getFileMetaData(getLinkId(link))
            .flatMapCompletable { item ->
                actionOnIo {
                    item.actionNotNull(action)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { viewState.showError(ItemErrorType.ERR_UNKNOWN) }

        onSubscribe(complete)
    }

    private fun handleArticleClick(article: DataArticle) {
        val data = state.value.asSingle()
            .map { stateItem ->
                val newItems = arrayListOf<FaqModel>()
                stateItem.actionNotNull { note ->
                    val data = note.faqItems
                        .toMutableList()
                    // Only the first article equal to the clicked one is toggled; if none matches,
                    // the list is re-emitted unchanged.
                    data.filterIsInstance<FaqModel.FaqArticles>()
                        .firstOrNull { it.article == article }
                        ?.let { item ->
                            val index = data.indexOf(item)
                            // Removing and re-adding at the same index keeps the list order while
                            // replacing the immutable item.
                            data.removeAt(index)
                            val updateItem = item.copy(isExpanded = !item.isExpanded)
                            data.add(index, updateItem)
                        }
                    newItems.addAll(data)
                }

                newItems
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map { items -> updateStateItems(items) }

        onSubscribe(data, state::onNext)
    }

    private fun handleItemClick(groupId: String, groupTitle: String) {
        onLoading()
        state.onNext(
            state.value?.copy(
                currentScreen = FaqCurrentScreen.ARTICLES,
                chooseGroupId = groupId,
                chooseGroupTitle = groupTitle
            ) ?: FaqState(currentScreen = FaqCurrentScreen.ARTICLES, chooseGroupId = groupId, chooseGroupTitle = groupTitle)
        )
        // Restarting the chain makes the replayed query load articles for the new group id.
        onObserveCache()
    }

    private fun handleBackClick() {
        onLoading()
        // From the groups screen, back leaves via the view; from any other screen, or with no
        // state, it returns to groups with the default title and keeps the last group id.
        when (state.value?.currentScreen) {
            FaqCurrentScreen.GROUP -> viewState.onBack()
            else -> {
                state.onNext(
                    state.value?.copy(
                        currentScreen = FaqCurrentScreen.GROUP,
                        chooseGroupTitle = DEFAULT_TITLE
                    ) ?: FaqState(currentScreen = FaqCurrentScreen.GROUP, chooseGroupTitle = DEFAULT_TITLE)
                )
                onObserveCache()
            }
        }
    }

    private fun onObserveCache() {
        // Each call replaces the previous subscription, and the query subject replays its latest value, so the
        // new screen reloads even with an unchanged query. switchMap drops a load still running
        // when a newer query arrives.
        cacheReset.onNext(Unit)
        val observeData = searchQuery
            .debounce(SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { previous, current -> previous == current && state.value?.faqItems != listOf(FaqModel.Loading) }
            .switchMap { query ->
                val load = when (state.value?.currentScreen) {
                    // Articles are filtered by the chosen group id, or by an empty id when none is
                    // set.
                    FaqCurrentScreen.GROUP -> repository.loadArticlesGroup(query)
                    else -> repository.loadArticles(query, state.value?.chooseGroupId ?: EMPTY_STRING)
                }
                load
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { viewState.showError(ItemErrorType.ERR_UNKNOWN) }
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .map { faqModels -> updateStateItems(faqModels) }
            .takeUntil(cacheReset)

        onSubscribe(observeData, state::onNext) {
            viewState.showError(ItemErrorType.ERR_UNKNOWN)
        }
    }

    private fun updateStateItems(newList: List<FaqModel>): FaqState {
        return state.value?.copy(
            faqItems = newList,
            error = if (newList.isEmpty() && !searchQuery.value.isNullOrEmpty()) ItemErrorType.EMPTY_DATA else null
        ) ?: FaqState(
            faqItems = newList,
            error = if (newList.isEmpty() && !searchQuery.value.isNullOrEmpty()) ItemErrorType.EMPTY_DATA else null
        )
    }

    private fun onObserveState() {
        // The subject replays its latest state, so the view is bound at once with the current
        // screen.
        onSubscribe(state, viewState::bind)
    }

}
