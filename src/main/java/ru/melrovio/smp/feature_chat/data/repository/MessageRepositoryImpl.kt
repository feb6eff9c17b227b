/*
 * Loads pages of chat messages, sends messages and saves them locally, with the Room DAO acting as
 * the single place the UI reads from. A page load first asks the server, inserts every convertible
 * DTO through the DAO and then reads the same page back from the database. Any error in that
 * remote chain or in the inserts makes it read only from the database. Sending unwraps the
 * server's response envelope, stores the returned message and hands back the stored copy. The
 * remote filter string is built by generateMethod from the direction and a UTC ISO 8601 timestamp.
 */
package ru.melrovio.smp.feature_chat.data.repository

import io.reactivex.rxjava3.core.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import ru.melrovio.smp.feature_chat.data.converter.toEntity
import ru.melrovio.smp.feature_chat.data.converter.toModel
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.MessageDao
import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.MessageEntity
import ru.melrovio.smp.feature_chat.data.datasources.remote.ConversationApi
import ru.melrovio.smp.feature_chat.data.datasources.remote.RestExceptionFactory
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.MessageDto
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.SendMessageRequest
import ru.melrovio.smp.feature_chat.data.exceptions.ServerProblemException
import ru.melrovio.smp.feature_chat.data.models.Message
import timber.log.Timber

/**
 * Takes the Retrofit API and the message DAO; the DAO is shared state between the remote and local
 * paths, so what the database holds decides what callers see.
 */
class MessageRepositoryImpl @Inject constructor(private val remoteApi: ConversationApi,
                                                private val messageDao: MessageDao) : MessageRepository {

    override fun getMessages(conversationId: String,
                             direction: SearchDirection,
                             timestamp: Long,
                             pageSize: Int): Single<List<Message>> {

        // Both sources are built before anything subscribes. Each helper's log line runs now, but
        // the database query inside Single.create runs only when sourceLocal is subscribed.
        val sourceRemote = getMessagesFromRemote(conversationId, direction, timestamp, pageSize)
        val sourceLocal = getMessagesFromDB(conversationId, direction, timestamp, pageSize)

        return sourceRemote
                .flatMap {
                    //Stores data from the server and immediately after receiving it reads from the database
                    for (messageDto in it) {
                        // A DTO whose toEntity() returns null is skipped, so one unconvertible
                        // message does not fail the whole page.
                        messageDto.toEntity()?.apply {
                            messageDao.insert(this)
                        }
                    }
                    // The page is read from the database with the same direction, timestamp and
                    // pageSize, so it can also contain messages stored by earlier loads or sends.
                    sourceLocal
                }
                .onErrorResumeWith(sourceLocal) // On error returns messages only from the database
    }

    /**
     * Builds the request from the message's conversationId, text and correlationId; the returned
     * Single only emits after the server reply has been stored.
     */
    override fun sendMessage(message: Message): Single<Message> {
        val request = SendMessageRequest(conversationId = message.conversationId,
                text = message.message,
                correlationId = message.correlationId)

        return remoteApi.sendMessage(request).map {
            // Non-success HTTP codes go to RestExceptionFactory before the body is touched.
            if (!it.isSuccessful) {
                RestExceptionFactory.throwException(it.code())
            }
            val data = it.body()
            // A null body, or success false, or missing data becomes a ServerProblemException,
            // which the Single reports as an error. Success with data yields the DTO.
            when {
                data == null -> throw ServerProblemException("body is null")
                data.success && data.data != null -> data.data!!
                else -> throw ServerProblemException("Exception remote: ${data.errorCode} ${data.errorMessage}")
            }
        }.map { messageDto ->
            val dbMessage = messageDto.toEntity() ?: throw Exception("Can't update message $messageDto")
            // The server's version is stored, and the caller gets that entity converted back, not
            // the Message it passed in.
            messageDao.insert(dbMessage)
            dbMessage.toModel()
        }
    }

    /**
     * Writes straight to the DAO without any network call and emits the same instance it was
     * given.
     */
    override fun saveMessageLocally(message: Message): Single<Message> =
            Single.create<Message> { emitter ->
                messageDao.insert(message.toEntity())
                emitter.onSuccess(message)
            }


    private fun getMessagesFromRemote(conversationId: String,
                                      direction: SearchDirection,
                                      timestamp: Long,
                                      pageSize: Int): Single<List<MessageDto>> {

        Timber.e("Repository: Get Message from $conversationId ['REMOTE']")

        // The second argument is a filter string rather than a raw timestamp; see generateMethod.
        return remoteApi.getMessages(conversationId, generateMethod(direction, timestamp), pageSize).map {
            if (!it.isSuccessful) {
                RestExceptionFactory.throwException(it.code())
            }
            val data = it.body()
            when {
                data == null -> throw ServerProblemException("body is null")
                data.success && data.data != null -> data.data!!
                else -> throw ServerProblemException("Exception remote: ${data.errorCode} ${data.errorMessage}")
            }
        }
    }

    /**
     * Example: LESS_THAN with timestamp 0 gives "timestamp lt 1970-01-01T00:00:00.000Z". A new
     * formatter per call means no SimpleDateFormat instance is shared between threads.
     */
    private fun generateMethod(direction: SearchDirection, timestamp: Long): String {
        // формат ISO 8601 в UTC с миллисекундами
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // Without this the device's zone would be used, while the literal 'Z' in the pattern still
        // claims UTC.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return "timestamp ${direction.value} ${dateFormat.format(Date(timestamp))}"
    }


    private fun getMessagesFromDB(conversationId: String,
                                  direction: SearchDirection,
                                  timestamp: Long,
                                  pageSize: Int): Single<List<Message>> {

        Timber.e("Repository: Get Messages from $conversationId ['DB']")

        return Single.create<List<Message>> { emitter ->
            var messages: List<MessageEntity>
            // LESS_THAN reads older messages with getMessagesBelow; any other value, which here is
            // only GREATER_THAN, reads with getMessagesAbove.
            if (direction == SearchDirection.LESS_THAN)
                messages = messageDao.getMessagesBelow(timestamp, conversationId, pageSize)
            else
                messages = messageDao.getMessagesAbove(timestamp, conversationId, pageSize)

            emitter.onSuccess(messages.map { it.toModel() })
        }
    }
}
