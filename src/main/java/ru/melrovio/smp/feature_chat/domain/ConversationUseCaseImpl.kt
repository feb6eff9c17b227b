/*
 * Keeps a chat screen's message list in memory and builds it from repository results: older pages
 * are appended, and sent or polled messages are put in front, with DATE header entries between
 * days. init chooses direct-user or conversation mode. getConversation then fixes conversationId,
 * which paging, sending, polling and marking as read all use, so in direct mode it has to succeed
 * before they run. Every operation changes the shared cachedMessages list and returns a copy of
 * it. newMessageCount is raised by the poller and cleared by markConversationAsRead.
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

open class ConversationUseCaseImpl @Inject constructor(
    private val messageRepository: MessageRepository,
    private val conversationRepository: ConversationRepository,
    private val userRepository: UserRepository,
    private val navigation: Navigation
) : ConversationUseCase {

    /**
     * Set by init; it picks whether getConversation looks up by user id or by conversation id.
     */
    private var isUserDirect = false
    /**
     * Filled by getConversation and read by the poller for its fallback date and by both click
     * handlers, which do nothing while it is null.
     */
    var conversation: Conversation? = null
    /**
     * Set by init only in conversation mode; after getConversation it always holds the id the
     * repository returned.
     */
    var conversationId = ""
    private var userId: String = ""
    /**
     * Display list shared by paging, sending and polling. Index 0 is the newest entry and older
     * pages go at the end. A DATE entry holds a Long timestamp and sits after the messages of its
     * day; every other entry holds a Message. The copy-on-write list lets the interval thread and
     * callers iterate it without ConcurrentModificationException.
     */
    private val cachedMessages = CopyOnWriteArrayList<MessageWrapper>()
    /**
     * Counts polled messages whose correlationId was not yet cached; only a successful
     * markConversationAsRead sets it back to zero.
     */
    var newMessageCount: Int = 0

    // falls back to the locally stored user's email when not set explicitly
    var currentUserEmail: String = ""
        get() = if (field.isEmpty()) {
            // Throws IllegalArgumentException when no value was set and the local user has no
            // email; the getter never stores the looked-up value, so every read repeats the
            // lookup.
            userRepository.getUserLocalSync().user?.email ?: throw IllegalArgumentException("No user email")
        } else {
            field
        }

    /**
     * A non-empty userId wins over conversationId when both are given; if both are empty it
     * returns false and leaves all state unchanged.
     */
    override fun init(conversationId: String, userId: String): Boolean {
        when {
            userId.isNotEmpty() -> {
                // direct chat with a user
                this.userId = userId
                isUserDirect = true
            }
            conversationId.isNotEmpty() -> {
                this.conversationId = conversationId
                isUserDirect = false
            }
            else -> return false
        }
        return true
    }

    override fun getConversation(): Single<Conversation> {
        return if (isUserDirect) {
            conversationRepository.getConversation(
                id = userId,
                isUserDirect = isUserDirect
            )
        } else {
            conversationRepository.getConversation(
                conversationId,
                isUserDirect = isUserDirect
            )
        }.map {
            conversationId = it.id
            conversation = it
            return@map it
        }
    }

    override fun sendMessageLocal(text: String): Single<Pair<Message, List<MessageWrapper>>>  {

        // Building the message inside Single.create routes the missing-email exception to onError
        // instead of throwing at call time.
        return Single.create<Message> {
            val correlationId = UUID.randomUUID().toString()
            val message = Message(
                messageId = "",
                correlationId = correlationId,
                conversationId = conversationId,
                message = text,
                timestamp = Date().time,
                lastModification = Date().time,
                messageType = MessageType.TEXT,
                userId = userRepository.getUserLocalSync().user?.email
                    ?: throw IllegalArgumentException("No user email"),
                status = MessageStatus.SENDING,
            )
            it.onSuccess(message)
        }.flatMap {
            messageRepository.saveMessageLocally(it)
        }.map { currentMessage ->

            val previousDate = if (cachedMessages.size > 0)
                cachedMessages
                    .firstOrNull { it.type != MessageViewType.DATE }
                    ?.let { (it.content as Message).timestamp } ?: -1L
            else
                -1

            // update cache
            if (previousDate == -1L
                || !DateUtils.isSameDay(Date(previousDate), Date(currentMessage.timestamp))
            ) {
                // Reached when the cache has no message yet or the newest cached message is from
                // another day. The header is inserted at index 0 first, so the message added next
                // lands in front of it and the header follows that day's group.
                val dateMessageWrapper =
                    MessageWrapper(MessageViewType.DATE, currentMessage.timestamp)
                cachedMessages.add(0, dateMessageWrapper)
            }

            val messageWrapper = MessageWrapper(MessageViewType.MESSAGE_MY, currentMessage)
            cachedMessages.add(0, messageWrapper)


            // toList returns a copy, so later changes to the cache do not alter the list already
            // emitted.
            currentMessage to cachedMessages.toList()

        }
    }

    override fun sendMessageRemote(message: Message): Single<List<MessageWrapper>> {
        return Single.create { }
    }

    override fun startPeriodicConversationUpdater(): Observable<Pair<Conversation, List<MessageWrapper>>> {
        TODO("Not yet implemented")
    }



    /**
     * Resend path: it keeps the message's correlationId but gives it a new timestamp and SENDING
     * status, then moves it to the front of the cache.
     */
    override fun sendMessageLocal(message: Message): Single<Pair<Message, List<MessageWrapper>>>  {

        return Single.create<Message> {

            val localMessage = message.copy(
                timestamp = Date().time,
                status = MessageStatus.SENDING
            )

            it.onSuccess(localMessage)
        }.flatMap {
            messageRepository.saveMessageLocally(it)
        }.map { currentMessage ->

            // delete if previous send failed
            cachedMessages.firstOrNull {
                // Matching is by correlationId, because a message that was never delivered has no
                // server id to compare.
                it.type == MessageViewType.MESSAGE_MY && it.content is Message && (it.content as Message).correlationId == currentMessage.correlationId
            }?.let { index ->
                val position = cachedMessages.indexOf(index)
                val next = cachedMessages.getOrNull(position + 1)
                // If the entry after the old copy is a DATE and the entry before it is absent or a
                // DATE, the message was alone in its day. For example, in [A, DATE, B] both A and
                // its header are dropped, while in [C, A, DATE] the header stays for C.
                val prev = cachedMessages.getOrNull(position - 1)
                // drop the day header too when this message was the only one of its day
                if (position >= 0 && next?.type == MessageViewType.DATE
                    && (prev == null || prev.type == MessageViewType.DATE)
                ) {
                    // The header goes first because removeAt(position + 1) needs the message still
                    // at position; removing the message first would shift the header down to
                    // position.
                    cachedMessages.removeAt(position + 1)
                }
                cachedMessages.remove(index)
            }


            // Computed after the removal, so the resent message's own old entry no longer counts
            // as the newest cached message.
            val previousDate = if (cachedMessages.size > 0)
                cachedMessages
                    .firstOrNull { it.type != MessageViewType.DATE }
                    ?.let { (it.content as Message).timestamp } ?: -1L
            else
                -1

            // update cache
            if (previousDate == -1L
                || !DateUtils.isSameDay(Date(previousDate), Date(currentMessage.timestamp))
            ) {
                val dateMessageWrapper =
                    MessageWrapper(MessageViewType.DATE, currentMessage.timestamp)
                cachedMessages.add(0, dateMessageWrapper)
            }

            val messageWrapper = MessageWrapper(MessageViewType.MESSAGE_MY, currentMessage)
            cachedMessages.add(0, messageWrapper)


            currentMessage to cachedMessages.toList()

        }
    }

    override fun getMessages(): Single<List<MessageWrapper>> {

        // An empty cache means no page has been loaded, so the request starts from now. An empty
        // first page returns an empty list and leaves the cache empty, so the next call asks for
        // the first page again.
        if (cachedMessages.isEmpty()) {

            Timber.e("Request page ->  First")

            return messageRepository.getMessages(
                conversationId,
                SearchDirection.LESS_THAN,
                Date().time,
                PAGE_SIZE
            ).map {

                val preparedList = prepareMessageToUI(it)
                cachedMessages.addAll(preparedList)

                // The size includes DATE headers. For example, 10 messages over two days give 11
                // entries; 11 is below 15, so this is taken as the last page.
                if (cachedMessages.size < PAGE_SIZE && cachedMessages.size >= 1) {

                    val lastMessage = cachedMessages.last { it.type != MessageViewType.DATE }
                        .let { (it.content as Message) }
                        .timestamp

                    val dateMessageWrapper = MessageWrapper(MessageViewType.DATE, lastMessage)
                    cachedMessages.add(dateMessageWrapper)
                    // Reaching the end is reported as an error that carries the full list, after
                    // the closing header has been added to the cache.
                    throw PagesOverflowException(cachedMessages.toList())
                }

                cachedMessages.toList()
            }

        } else {

            // The oldest cached message's time is the exclusive upper bound for the next, older
            // page.
            val fromDate = cachedMessages.last { it.type != MessageViewType.DATE }
                .let { (it.content as Message) }
                .timestamp

            Timber.e("Request page -> from Date($fromDate) to down")

            return messageRepository.getMessages(
                conversationId,
                SearchDirection.LESS_THAN,
                fromDate,
                PAGE_SIZE
            ).map { listOfMessages ->

                val newPreparedList = prepareMessageToUI(listOfMessages)

                if (newPreparedList.isNotEmpty()) {

                    // Closes the previous page's oldest day when the new page starts on another
                    // day. Unlike prepareMessageToUI, this stamp is the raw message time, not
                    // local midnight.
                    val lastMessageWrapper = cachedMessages.last()
                    val firstNewMessage = newPreparedList.first()

                    // Skipped when the cache already ends in a header, so an existing closing
                    // header is not doubled at the page boundary.
                    if (lastMessageWrapper.type != MessageViewType.DATE && lastMessageWrapper.content is Message && firstNewMessage.content is Message) {

                        if (!DateUtils.isSameDay(
                                Date((lastMessageWrapper.content as Message).timestamp),
                                Date((firstNewMessage.content as Message).timestamp))) {
                            val dateMessageWrapper =
                                MessageWrapper(MessageViewType.DATE, (lastMessageWrapper.content as Message).timestamp)
                            cachedMessages.add(dateMessageWrapper)
                        }
                    }
                }

                // push received
                cachedMessages.addAll(newPreparedList)

                // As on the first page, the count includes headers that prepareMessageToUI
                // inserted, so a short page marks the end and closes the oldest day with a header.
                if (newPreparedList.size < PAGE_SIZE && newPreparedList.size >= 0) {

                    val lastMessage = cachedMessages.last { it.type != MessageViewType.DATE }
                        .let { (it.content as Message) }
                        .timestamp

                    val dateMessageWrapper = MessageWrapper(MessageViewType.DATE, lastMessage)
                    cachedMessages.add(dateMessageWrapper)
                    throw PagesOverflowException(cachedMessages.toList())
                }

                cachedMessages.toList()
            }
        }
    }

    /**
     * The counter is reset only when the repository reports true; the id is paired with the result
     * either way.
     */
    override fun markConversationAsRead(): Single<Pair<String, Boolean>> {
        return conversationRepository.markConversationAsRead(conversationId)
            .flatMap {

            if (it) {
                newMessageCount = 0
            }

            return@flatMap Single.just(conversationId to it)
        }
    }

    // every 5 second for notify ui that new message were received
    override fun startPeriodicMessageUpdater(): Observable<MessagePeriodicWrapper> {
        // The first tick comes after five seconds. retry resubscribes after any error, so a failed
        // request or a missing email restarts the timer instead of ending the stream.
        return Observable
            .interval(5, 5, TimeUnit.SECONDS)
            .flatMap {

                if (cachedMessages.isEmpty()) {
                    // No request is made until a first page has filled the cache; this is the only
                    // emission whose first argument is true.
                    Observable.just(MessagePeriodicWrapper(true, emptyList()))
                } else {

                    // The front-most participant message is the newest one from someone else, and
                    // its time bounds the GREATER_THAN request. Own messages are not used because
                    // they may exist only locally.
                    val lastNotMyMessage = cachedMessages
                        .firstOrNull { it.type == MessageViewType.MESSAGE_PARTICIPANT }

                    // chose date for next call
                    val dateArg = if (lastNotMyMessage != null) {
                        (lastNotMyMessage.content as Message).timestamp
                    } else {
                        // use time of last conversation modification
                        conversation?.lastModification ?: Date().time
                    }


                    Timber.e("Last message is $lastNotMyMessage")

                    messageRepository.getMessages(
                        conversationId,
                        SearchDirection.GREATER_THAN,
                        dateArg,
                        PAGE_SIZE
                    ).toObservable()
                        .map { listOfMessages ->

                            Timber.e("[Business-Logic] {Timer}: Tick Result: Receive updates, size =  ${listOfMessages.size}")


                            // Counting happens before the cache is trimmed, so messages already
                            // shown, including own ones being resent, are not counted again.
                            for (currentMessage in listOfMessages) {

                                val inCache = cachedMessages.firstOrNull {
                                    (it.type == MessageViewType.MESSAGE_MY
                                            || it.type == MessageViewType.MESSAGE_PARTICIPANT)
                                            && it.content is Message
                                            && (it.content as Message).correlationId == currentMessage.correlationId
                                }

                                // if message is new
                                if (inCache == null) {
                                    newMessageCount++
                                }
                            }


                            // delete old message, to prevent duplication
                            if (listOfMessages.isNotEmpty()) {

                                // Entries in front of the newest participant message are newer
                                // than it and come back in the fetch, so they are dropped. For
                                // example, with p1 at index 3 in [mine2, mine1, DATE, p1, …] the
                                // first three entries go. Without such a message the whole cache
                                // is cleared and rebuilt from the fetched list.
                                val indexOfLastAvailableMessage = cachedMessages.indexOf(lastNotMyMessage)

                                // index could be -1 => clear whole cache
                                if (lastNotMyMessage != null && indexOfLastAvailableMessage >= 0) {
                                    Timber.e("[Business-Logic] {Timer}: Remove messages from =  $indexOfLastAvailableMessage")
                                    var iter = 0
                                    while (iter < indexOfLastAvailableMessage) {
                                        cachedMessages.removeAt(0)
                                        iter++
                                    }
                                } else {
                                    cachedMessages.clear()
                                }
                            }


                            Timber.e("After delete ${cachedMessages.size}")
                            val lastMessage: Message? = cachedMessages.firstOrNull()?.let {
                                if (it.content is Message) (it.content as Message) else null
                            }

                            // If the front entry is a DATE header or the cache is empty, -1 forces
                            // a header before the first fetched message.
                            var previousDate = lastMessage?.timestamp ?: -1

                            val currentUserName =
                                userRepository.getUserLocalSync().user?.email
                                    ?: throw IllegalArgumentException("No user email")

                            // Add message to beginning
                            for (currentMessage in listOfMessages) {

                                // Each fetched message is pushed to the front, so the last element
                                // of the fetched list ends up at index 0. For example, with p1 on
                                // day D1 in front and fetched [x on D1, y on D2], the result is
                                // [y, DATE(y), x, p1, …].
                                if (previousDate == -1L
                                    || !DateUtils.isSameDay(Date(previousDate), Date(currentMessage.timestamp))
                                ) {
                                    previousDate = currentMessage.timestamp
                                    val dateMessageWrapper =
                                        MessageWrapper(MessageViewType.DATE, currentMessage.timestamp)
                                    cachedMessages.add(0, dateMessageWrapper)
                                }

                                val messageType = if (currentMessage.userId == currentUserName) {
                                    MessageViewType.MESSAGE_MY
                                } else {
                                    MessageViewType.MESSAGE_PARTICIPANT
                                }

                                val messageWrapper = MessageWrapper(messageType, currentMessage)
                                cachedMessages.add(0, messageWrapper)
                            }

                            // nothing new received: report no changes
                            if (cachedMessages.isNotEmpty() && listOfMessages.isEmpty()) {
                                MessagePeriodicWrapper(false, emptyList())
                            } else {
                                MessagePeriodicWrapper(false, cachedMessages.toList(), newMessageCount)
                            }
                        }
                }
            }.retry()
    }

    /**
     * Wraps messages in the order given and inserts a DATE entry at local midnight of a day once
     * the next message falls on another day. For example, D1, D1, D2 gives [m1, m2, DATE(D1), m3].
     * The last day gets no header here; getMessages adds one when needed.
     */
    private fun prepareMessageToUI(listOfMessages: List<Message>): List<MessageWrapper> {

        val result = ArrayList<MessageWrapper>()
        var previousDate = -1L
        // Read once per call. A missing email throws inside the calling map and fails that Single.
        val currentUserName =
            userRepository.getUserLocalSync().user?.email
                ?: throw IllegalArgumentException("No user email")

        for (currentMessage in listOfMessages) {

            // check for time overflow
            if (previousDate == -1L) {
                previousDate = currentMessage.timestamp
            } else if (!DateUtils.isSameDay(Date(previousDate), Date(currentMessage.timestamp))) {


                // reset timestamp to right value
                val cal = Calendar.getInstance(TimeZone.getDefault())
                // Truncates to midnight in the device time zone. For example, in UTC, previousDate
                // 90,000,000 (one day plus one hour) becomes 86,400,000.
                cal.timeInMillis = previousDate
                cal.set(Calendar.MILLISECOND, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.HOUR_OF_DAY, 0)

                val dateMessageWrapper = MessageWrapper(MessageViewType.DATE, cal.timeInMillis)
                result.add(dateMessageWrapper)

                previousDate = currentMessage.timestamp
            }

            // Ownership is decided by comparing the message's userId with the local user's email.
            val messageType = if (currentMessage.userId == currentUserName) {
                MessageViewType.MESSAGE_MY
            } else {
                MessageViewType.MESSAGE_PARTICIPANT
            }

            val messageWrapper = MessageWrapper(messageType, currentMessage)
            result.add(messageWrapper)
        }
        return result
    }

    override fun onClickOnAvatar() {
        conversation?.let {
            // Does nothing until getConversation has stored a conversation; the icon source may be
            // null.
            navigation.navigate("NAVIGATION_FULL_SCREEN_PHOTO", it.icon?.src)
        }
    }

    override fun onClickOnProfile() {

        // Opens the first participant whose userId differs from currentUserEmail and returns
        // without navigating when there is none; reading currentUserEmail can throw.
        conversation?.let { conv ->

            (conv.participants.firstOrNull { it.userId != currentUserEmail }?.userId
                ?: return)
                .let {
                    navigation.navigateFromCurrentActivity("NAVIGATION_TARGET_PROFILE", it)
                }
        }
    }

    companion object {
        /**
         * Limit for every repository request, both paging and polling. A page that prepares to
         * fewer entries than this is taken as the last page.
         */
        const val PAGE_SIZE = 15
    }
}
