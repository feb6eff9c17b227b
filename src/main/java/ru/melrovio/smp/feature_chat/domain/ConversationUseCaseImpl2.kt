/*
 * Keeps an in-memory, newest-first cache of one conversation's messages and turns it into UI rows
 * with date separators and read marks. Sending takes two steps: sendMessageLocal saves a SENDING
 * message locally and puts it at the head. Then sendMessageRemote either swaps it, by
 * correlationId, for the server's copy or marks it ERROR. getMessages pages older history in
 * blocks of 15, and two five-second pollers fetch newer messages and the conversation. Every path
 * changes the shared messagesList and then rebuilds the whole row list through
 * prepareMessagesToUI, which requires conversation to be set.
 */
package ru.melrovio.smp.feature_chat.domain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.melrovio.smp.core.navigation.Navigation
import ru.melrovio.smp.feature_chat.data.exceptions.PagesOverflowException
import ru.melrovio.smp.feature_chat.data.models.Conversation
import ru.melrovio.smp.feature_chat.data.models.Message
import ru.melrovio.smp.feature_chat.data.models.MessageStatus
import ru.melrovio.smp.feature_chat.data.models.MessageType
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository
import ru.melrovio.smp.feature_chat.data.repository.MessageRepository
import ru.melrovio.smp.feature_chat.data.repository.SearchDirection
import ru.melrovio.smp.feature_chat.utils.DateUtils
import ru.melrovio.smp.feature_user.data.UserRepository
import timber.log.Timber

/**
 * Overrides the message operations of ConversationUseCaseImpl and passes its four dependencies
 * straight on to that constructor.
 */
class ConversationUseCaseImpl2 @Inject constructor(
    private val messageRepository: MessageRepository,
    private val conversationRepository: ConversationRepository,
    private val userRepository: UserRepository,
    private val navigation: Navigation,
) : ConversationUseCaseImpl(
    messageRepository,
    conversationRepository,
    userRepository,
    navigation,
) {

    /**
     * Index 0 holds the newest message: new or re-sent messages go in at the head, and older pages
     * are appended at the tail. Iteration works on a snapshot, so a read that overlaps a change
     * made by another stream does not throw ConcurrentModificationException.
     */
    private var messagesList: CopyOnWriteArrayList<Message> = CopyOnWriteArrayList()

    override fun sendMessageLocal(text: String): Single<Pair<Message, List<MessageWrapper>>> {
        // Whitespace-only text counts as empty and fails the Single before anything is built or
        // saved.
        if (text.trim().isEmpty()) {
            return Single.error(IllegalArgumentException("Text is empty"))
        }
        return Single.create<Message> { emitter ->
            val seqNumber = UUID.randomUUID().toString()
            // Both time fields take the current clock, and the status starts as SENDING until
            // sendMessageRemote resolves it.
            val newMessage = Message(
                "",
                seqNumber,
                conversationId,
                text,
                Date().time,
                Date().time,
                MessageType.TEXT,
                currentUserEmail,
                MessageStatus.SENDING
            )
            emitter.onSuccess(newMessage)
        }
            .flatMap { messageRepository.saveMessageLocally(it) }
            .map { currentMessage ->
                messagesList.add(0, currentMessage)
                // The caller gets the saved message, to pass on to sendMessageRemote, together
                // with the fully rebuilt row list.
                val result = prepareMessagesToUI(messagesList)
                Pair(currentMessage, result)
            }
    }

    override fun sendMessageRemote(message: Message): Single<List<MessageWrapper>> {
        return messageRepository.sendMessage(message)
            .map { sentMessage ->
                messagesList.find { it.correlationId == sentMessage.correlationId }
                    ?.let { messagesList.remove(it) }
                // Any cached entry with the server copy's correlationId is dropped and the copy
                // goes to the head, so a sent message moves to the top instead of keeping its old
                // position.
                messagesList.add(0, sentMessage.copy())
                prepareMessagesToUI(messagesList)
            }
            .onErrorResumeNext { throwable ->
                val originalMessage =
                    messagesList.find { it.correlationId == message.correlationId }
                // When the message is no longer cached, the original error is passed on unchanged.
                if (originalMessage != null) {
                    val messageCopy = originalMessage.copy(status = MessageStatus.ERROR)
                    // Replacement is by identity (===), so only the entry just found changes. The
                    // ERROR copy is then saved locally, and the stream emits the rebuilt list
                    // instead of the error.
                    messagesList.replaceAll { if (it === originalMessage) messageCopy else it }
                    messageRepository.saveMessageLocally(messageCopy)
                        .map { prepareMessagesToUI(messagesList) }
                } else Single.error(throwable)
            }
    }

    override fun sendMessageLocal(message: Message): Single<Pair<Message, List<MessageWrapper>>> {
        // Re-sends an existing message. It gets a fresh timestamp and SENDING status, is saved,
        // and replaces the cached entry with the same correlationId at the head.
        return Single.create<Message> { emitter ->
            val messageCopy =
                message.copy(timestamp = Date().time, status = MessageStatus.SENDING)
            emitter.onSuccess(messageCopy)
        }
            .flatMap { messageRepository.saveMessageLocally(it) }
            .map { currentMessage ->
                messagesList
                    .find { it.correlationId == currentMessage.correlationId }
                    ?.let { messagesList.remove(it) }
                messagesList.add(0, currentMessage)
                val result = prepareMessagesToUI(messagesList)
                Pair(currentMessage, result)
            }
    }

    override fun getMessages(): Single<List<MessageWrapper>> {
        if (messagesList.isEmpty()) {
            Timber.e("Request page ->  First")
            // With an empty cache, the first page is up to 15 messages older than the current
            // time.
            return messageRepository.getMessages(
                conversationId,
                SearchDirection.LESS_THAN,
                Date().time,
                15
            )
                .map { messages ->
                    Timber.e("\n\nRepository return -> $messages")
                    messagesList.addAll(messages)
                    val result = prepareMessagesToUI(messagesList)
                    Timber.e("\n\nConverted list return -> $result")

                    // A page shorter than the requested size means there is nothing more to load
                    if (messagesList.size in 1..(15 - 1)) {
                        // Example: 9 returned messages leave size 9, inside 1..14, so the
                        // exception carries the rebuilt rows as the last page. An empty response
                        // returns an empty list without throwing.
                        throw PagesOverflowException(result)
                    }
                    result
                }
        } else {
            // last() is the oldest cached message, so each later page asks for messages below its
            // timestamp.
            val lastMessage: Message = messagesList.last()
            Timber.e("Request page -> from Date(${lastMessage.timestamp}) to down")
            return messageRepository.getMessages(
                conversationId,
                SearchDirection.LESS_THAN,
                lastMessage.timestamp,
                15
            )
                .map { messages ->
                    Timber.e("\n\nRepository return -> $messages")
                    messagesList.addAll(messages)
                    val result = prepareMessagesToUI(messagesList)
                    Timber.e("\n\nConverted list return -> $result")

                    // Here the response size itself is tested, 0 included, so an empty page also
                    // ends paging through the exception.
                    if (messages.size in 0..(15 - 1)) {
                        throw PagesOverflowException(result)
                    }
                    result
                }
        }
    }

    /**
     * retry() resubscribes after any error without limit, which restarts the interval, so the next
     * poll comes five seconds after the failure.
     */
    override fun startPeriodicMessageUpdater(): Observable<MessagePeriodicWrapper> {
        // The first tick fires after five seconds and then every five seconds. concatMap finishes
        // each request before handling the next tick, so two polls never change the cache at once.
        return Observable.interval(5, 5, TimeUnit.SECONDS)
            .concatMap {
                Timber.e("[Feature.Conversation][Business-Logic] {Message.Timer}: Tick ${Date()}")

                if (messagesList.isEmpty()) {
                    Timber.e("[Feature.Conversation][Business-Logic] {Message.Timer}: Message list is empty > go load first page")
                    // An empty cache yields a wrapper flagged true with no rows, which the log
                    // describes as a cue to load the first page.
                    return@concatMap Observable.just(MessagePeriodicWrapper(true, emptyList()))
                }

                // Newest message not sent by the current user
                val lastMessage =
                    messagesList.find { message -> message.userId != currentUserEmail }
                // Example: a cache of [mine at 300, theirs at 200] requests messages after 200.
                // Without such a message, the request falls back to the conversation's
                // lastModification, then to the current time.
                val dateArg =
                    lastMessage?.timestamp ?: conversation?.lastModification ?: Date().time
                Timber.e("[Feature.Conversation][Business-Logic] {Message.Timer}: Request time $dateArg, $lastMessage")
                messageRepository.getMessages(
                    conversationId,
                    SearchDirection.GREATER_THAN,
                    dateArg,
                    MAX_UPDATE_SIZE
                )
                    .toObservable()
                    .map { listOfMessages ->
                        Timber.e("[Feature.Conversation][Business-Logic] {Message.Timer}: Messages response ${listOfMessages.size}, \n $listOfMessages")
                        listOfMessages.forEach { currentMessage ->
                            val elementToLookup =
                                messagesList
                                    .find { message -> message.correlationId == currentMessage.correlationId }
                            // Only fetched messages whose correlationId is absent from the cache
                            // add to newMessageCount, and this method only ever increments it.
                            if (elementToLookup == null) newMessageCount++
                        }
                        Timber.e("[Feature.Conversation][Business-Logic] {Message.Timer}: Calculate new messages = $newMessageCount")

                        val listOfIntersection = arrayListOf<Message>()
                        listOfMessages.forEach { currentMessage ->
                            messagesList.find { it.correlationId == currentMessage.correlationId }
                                ?.let { listOfIntersection.add(it) }
                        }
                        // Cached copies of fetched messages are removed so the fetched versions
                        // replace them without duplicates.
                        messagesList.removeAll(listOfIntersection)

                        // When nothing came back and the cache still has messages, the wrapper has
                        // no rows instead of a rebuilt list.
                        if (messagesList.isNotEmpty() && listOfMessages.isEmpty()) {
                            Timber.e("[Feature.Conversation][Business-Logic] {Message.Timer}: Return empty list")
                            return@map MessagePeriodicWrapper(false, emptyList())
                        } else {
                            Timber.e("[Feature.Conversation][Business-Logic] {Message.Timer}: Add new messages to head")
                            (messagesList).addAll(0, listOfMessages.asReversed())
                            // The fetched list is reversed before insertion at the head, so its
                            // last element ends at index 0. For example, a response [m1, m2]
                            // becomes [m2, m1, ...cache].
                            val result = prepareMessagesToUI(messagesList)
                            MessagePeriodicWrapper(false, result, newMessageCount)
                        }
                    }
            }
            .retry()
    }

    override fun startPeriodicConversationUpdater(): Observable<Pair<Conversation, List<MessageWrapper>>> {
        // Unlike the message poller, this uses flatMap, so a slow getConversation can overlap the
        // next tick. retry() restarts the timer after any error.
        return Observable.interval(5, 5, TimeUnit.SECONDS)
            .flatMap {
                getConversation().toObservable()
                    .map {

                        // Rows are rebuilt from the cache, and prepareMessagesToUI takes its read
                        // marks from the participants of the conversation field.
                        val result = prepareMessagesToUI(messagesList)
                        return@map Pair(it, result)
                    }
            }
            .retry()
    }

    private fun prepareMessagesToUI(listOfMessages: List<Message>): List<MessageWrapper> {
        val result = arrayListOf<MessageWrapper>()
        // -1 means no message has been seen yet. After that it holds the timestamp of the first
        // message seen for the day being grouped, which is that day's newest.
        var previousDate: Long = -1

        // A null conversation fails with IllegalArgumentException, which surfaces as an error in
        // the calling stream.
        require(conversation != null) { "Conversation not found" }

        // The smallest lastReadTime is the point every participant has read up to. Null
        // participants give -1, while an empty participant list makes minOf throw
        // NoSuchElementException.
        val minLastReadTime: Long = conversation?.participants
            ?.minOf { it.lastReadTime }
            ?: -1

        listOfMessages.forEach { currentMessage ->
            if (previousDate == -1L) {
                previousDate = currentMessage.timestamp
            } else if (!DateUtils.isSameDay(Date(previousDate), Date(currentMessage.timestamp))) {

                // Because the list runs newest-first, each DATE row follows the messages of the
                // day it labels. It carries that day's local midnight. For example, a day-3 and a
                // day-2 message give [d3 msg, DATE(d3 00:00), d2 msg, DATE(d2 timestamp)].
                val cal: Calendar = Calendar.getInstance(TimeZone.getDefault())
                cal.time = Date(previousDate)
                cal[Calendar.MILLISECOND] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
                cal[Calendar.HOUR_OF_DAY] = 0

                val dateMessageWrapper =
                    MessageWrapper(MessageViewType.DATE, cal.timeInMillis)
                result.add(dateMessageWrapper)
                previousDate = currentMessage.timestamp
            }

            val messageType = if (currentMessage.userId == currentUserEmail)
                MessageViewType.MESSAGE_MY
            else
                MessageViewType.MESSAGE_PARTICIPANT

            // Example: participants at 1000 and 800 give a minimum of 800, so a SENT message at
            // 700 shows as READ while one at 900 stays SENT. Only the wrapped copy changes, and
            // the cached message keeps its status.
            val isMessageRead =
                (currentMessage.status == MessageStatus.SENT && currentMessage.timestamp < minLastReadTime)
            val message =
                if (isMessageRead) currentMessage.copy(status = MessageStatus.READ)
                else currentMessage
            val messageWrapper = MessageWrapper(messageType, message)
            result.add(messageWrapper)
        }

        // The closing DATE row labels the oldest day group and is skipped when there are no
        // messages.
        if (result.isNotEmpty()) {
            val dateMessageWrapper =
                MessageWrapper(MessageViewType.DATE, previousDate)
            result.add(dateMessageWrapper)
        }

        return result
    }

    companion object {
        /**
         * Upper bound on the messages requested per poll tick.
         */
        const val MAX_UPDATE_SIZE = 100
    }

}
