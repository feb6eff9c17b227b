package ru.melrovio.smp.feature_chat.domain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.melrovio.smp.feature_chat.data.exceptions.PagesOverflowException
import ru.melrovio.smp.feature_chat.data.models.Conversation
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository
import ru.melrovio.smp.feature_chat.data.repository.SearchDirection
import timber.log.Timber

class ConversationListUseCaseImpl @Inject constructor(
    private val conversationRepository: ConversationRepository
) : ConversationListUseCase {

    private val cachedConversations: CopyOnWriteArrayList<Conversation> = CopyOnWriteArrayList()

    override fun startPeriodicConversationUpdater(): Observable<ConversationWrapper> {
        // The first poll fires after TIMER_SEC, not at subscribe. After an error, retry
        // resubscribes without limit and the timer restarts.
        return Observable.interval(TIMER_SEC, TIMER_SEC, TimeUnit.SECONDS)
            .flatMap {
                Timber.e("Periodic work trigger STARTED")
                // The head of the cache is the newest entry, so its lastModification is the cursor
                // for changes. With an empty cache, polling starts from the current time.
                val dateReference = if(cachedConversations.size>0) cachedConversations[0].lastModification else Date().time

                conversationRepository
                    .getConversations(SearchDirection.GREATER_THAN, dateReference, PAGE_SIZE)
                    .toObservable()
                    .map { listConversation ->
                        Timber.e("Periodic work trigger: received changes " + listConversation.size)
                        // Until a first page is loaded, polled changes are dropped, and the
                        // wrapper carries true with no list.
                        if (cachedConversations.isEmpty()) return@map ConversationWrapper(true, emptyList())
                        if(cachedConversations.isNotEmpty() && listConversation.isEmpty()) return@map ConversationWrapper(false, emptyList())

                        // Stale copies are removed by id before the changes are prepended, so each
                        // id stays once and the head is the newest.
                        listConversation.forEach { newConversation ->
                            cachedConversations.find { it.id ==  newConversation.id}?.let {
                                cachedConversations.remove(it)
                            }
                        }
                        cachedConversations.addAll(0,listConversation)
                        Timber.e("Handled changes")
                        // A copy is emitted, so later cache edits don't reach subscribers.
                        ConversationWrapper(false, ArrayList(cachedConversations))

                    }
            }
            .retry()
    }

    override fun getConversations(): Single<List<Conversation>> {
        // The first page counts back from now. A first page of 1–14 items ends paging with
        // PagesOverflowException carrying the list. An empty one returns an empty list without
        // error.
        return if (cachedConversations.isEmpty()){
            Timber.e("Request page ->  First")
            conversationRepository
                .getConversations(SearchDirection.LESS_THAN, Date().time, PAGE_SIZE)
                .map {
                    Timber.e("Received " + it.size)
                    cachedConversations.addAll(it)

                    // A page shorter than PAGE_SIZE means there are no more pages
                    when(cachedConversations.size) {
                        in 1 until PAGE_SIZE -> throw PagesOverflowException(ArrayList(cachedConversations))
                        else -> ArrayList(cachedConversations)
                    }
                }
        } else {
            // The oldest cached entry is the cursor for the next older page.
            val datePoint = cachedConversations.lastOrNull() ?: return Single.error(Exception())
            Timber.e("Request page -> from ${datePoint.lastModification} to down")
            conversationRepository
                .getConversations(SearchDirection.LESS_THAN, datePoint.lastModification, PAGE_SIZE)
                .map {
                    cachedConversations.addAll(it)

                    // Any page shorter than PAGE_SIZE, empty included, signals the end, e.g. 7
                    // items: an exception holding the whole cache.
                    when (it.size) {
                        in 0 until PAGE_SIZE -> throw PagesOverflowException(ArrayList(cachedConversations))
                        else -> ArrayList(cachedConversations)
                    }
                }
        }
    }

    override fun updateConversationMessageCount(conversationId: String): Single<List<Conversation>> {
        // This runs on each subscription. An unknown id emits the cache unchanged.
        return Single.create<List<Conversation>> { emitter ->
            val foundConversation = cachedConversations.find { it.id == conversationId }
            if(foundConversation != null) {
                val foundConversationIndex = cachedConversations.indexOf(foundConversation)
                val updatedConversation = foundConversation.copy(unreadMessageCount = 0)
                cachedConversations[foundConversationIndex] = updatedConversation
            }
            emitter.onSuccess(ArrayList(cachedConversations))
        }
    }

    companion object {
        /**
         * This is both the request limit and the end-of-pages threshold.
         */
        const val PAGE_SIZE = 15
        const val TIMER_SEC = 10L
    }
}
