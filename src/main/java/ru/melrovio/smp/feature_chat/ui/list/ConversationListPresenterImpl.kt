/*
 * Runs conversation use-case streams on IO and pushes their results to the Moxy view state. Loads
 * are kept in loadDisposable, which is disposed only in onDestroy. Updater and unread-count
 * subscriptions go in compositeDisposable, which unsubscribe clears. An unsubscribe therefore
 * stops periodic updates while an in-flight load keeps running. The periodic updater can fall back
 * to a full initial load when the use case asks for normal pagination.
 */
package ru.melrovio.smp.feature_chat.ui.list

import io.reactivex.rxjava3.disposables.CompositeDisposable

import moxy.InjectViewState

import ru.melrovio.smp.core.util.extension.performOnIO
import ru.melrovio.smp.feature_chat.data.exceptions.PagesOverflowException
import ru.melrovio.smp.feature_chat.data.models.Conversation
import ru.melrovio.smp.feature_chat.domain.ConversationListUseCase

import timber.log.Timber

@InjectViewState
class ConversationListPresenterImpl(private val useCase: ConversationListUseCase) :
    ConversationListPresenter() {

    private val compositeDisposable = CompositeDisposable()
    private val loadDisposable = CompositeDisposable()

    /**
     * clear, unlike dispose, leaves the container usable, so new subscriptions can be added later.
     */
    override fun unsubscribe() {
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        loadDisposable.dispose()
        super.onDestroy()
    }

    /**
     * isInitialLoad picks the full-content loader or the page loader. That loader is switched on
     * at subscribe and off on both success and error.
     */
    override fun getConversations(isInitialLoad: Boolean) {
        Timber.e("Get Conversations (Is Init $isInitialLoad)")
        useCase.getConversations()
            .performOnIO()
            .doOnSubscribe {
                if (isInitialLoad) {
                    viewState.setLoadingContent(true)
                } else {
                    viewState.setLoadingPage(true)
                }
            }
            .subscribe({ conversations ->
                if (isInitialLoad) {
                    viewState.setLoadingContent(false)
                } else {
                    viewState.setLoadingPage(false)
                }

                // An empty result shows the empty state, whether or not this is the initial load.
                if (conversations.isNotEmpty()) {
                    viewState.showConversations(conversations)
                } else {
                    viewState.showEmptyState()
                }
            }, { error ->
                if (isInitialLoad) {
                    viewState.setLoadingContent(false)
                } else {
                    viewState.setLoadingPage(false)
                }

                showBasicErrorsOrElse(viewState, error, true) {
                    // PagesOverflowException switches paging off. Conversations carried in its
                    // data are still shown. Only the first element is type-checked before the
                    // unchecked cast.
                    if (error is PagesOverflowException) {
                        viewState.turnOffPageLoading()
                        val errorData = error.data
                        if (errorData is List<*> && errorData.isNotEmpty() && errorData[0] is Conversation) {
                            val data = errorData as List<Conversation>
                            viewState.showConversations(data)
                        }
                    } else if (isInitialLoad) {
                        // A failed initial load shows the error screen, while a failed page only
                        // pauses paging.
                        viewState.showErrorGetData()
                    } else {
                        viewState.turnOffPageLoadingTemporary()
                    }
                }
            }).let { loadDisposable.add(it) }
    }

    override fun startPeriodicConversationUpdater() {
        useCase.startPeriodicConversationUpdater()
            .performOnIO()
            .subscribe({
                // needNormalLoading triggers getConversations(true), which shows the full-content
                // loader again.
                if (it.needNormalLoading) {
                    Timber.e("Try load via standard pagination case")
                    getConversations(true)
                } else if (it.list.isNotEmpty()) {
                    // Empty update lists are ignored.
                    viewState.updateConversations(it.list)
                }
            }, {
                Timber.e(it)
            }).let { compositeDisposable.add(it) }
    }

    override fun updateConversationMessageCount(conversationId: String) {
        useCase.updateConversationMessageCount(conversationId)
            .performOnIO()
            .subscribe({
                // An empty result leaves the list unchanged.
                if (it.isNotEmpty()) {
                    viewState.updateConversations(it)
                }
            }, {
                Timber.e(it)
            }).let { compositeDisposable.add(it) }
    }

}
