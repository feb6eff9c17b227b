package ru.melrovio.smp.feature_chat.data.repository

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import ru.melrovio.smp.feature_chat.data.converter.toEntity
import ru.melrovio.smp.feature_chat.data.converter.toModel
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ConversationDao
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.MessageDao
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ParticipantDao
import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.ConversationEntity
import ru.melrovio.smp.feature_chat.data.datasources.remote.ConversationApi
import ru.melrovio.smp.feature_chat.data.datasources.remote.RestExceptionFactory
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.ConversationDto
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.MarkConversationAsReadRequest
import ru.melrovio.smp.feature_chat.data.exceptions.ServerProblemException
import ru.melrovio.smp.feature_chat.data.models.Conversation
import timber.log.Timber

class ConversationRepositoryImpl @Inject constructor(
    private val remoteApi: ConversationApi,
    private val conversationDao : ConversationDao,
    private val messageDao: MessageDao,
    private val participantDao: ParticipantDao,
    private val commonSharedPrefs: SharedPreferences
    ) : ConversationRepository {

    /**
     * Empties the conversation, message and participant tables together, so no cached message or
     * participant outlives its conversation.
     */
    override fun clearCache(): Completable {
        return Completable.fromAction {
            conversationDao.nukeTable()
            messageDao.nukeTable()
            participantDao.nukeTable()
        }
    }

    override fun getConversations(direction: SearchDirection, timestamp: Long, pageSize: Int): Single<List<Conversation>> {
        Timber.e("[Repository: Conversation] get conversation with args [direction = $direction, date = ${Date(timestamp)}, pageSize = $pageSize]")
        val sourceRemote: Single<List<ConversationDto>> = getConversationsFromRemote(direction, timestamp, pageSize)
        // Single.create runs its query only on subscription, so returned from the flatMap it reads
        // the rows inserted just above.
        val sourceLocal: Single<List<Conversation>> = getConversationsFromDB(direction, timestamp, pageSize)
        return sourceRemote.flatMap { resultRemote ->
            for (conversation in resultRemote) {
                // A conversation whose toEntity yields null is skipped along with its last message
                // and participants.
                conversation.toEntity()?.let { conversationEntity ->
                    conversationDao.insert(conversationEntity)
                    conversation.lastMessage?.let { messageDto -> messageDto.toEntity()?.let { messageDao.insert(it) } }
                    conversation.participants?.forEach { participantDto ->
                        participantDto.toEntity(conversationEntity.id)?.let { participantDao.insert(it) }
                    }
                }
            }
            // The page is always served from the DB, so cached conversations in range are returned
            // alongside the fresh ones; any remote or insert error falls back to the same local
            // query.
            sourceLocal
        }.onErrorResumeWith(sourceLocal)
    }

    override fun markConversationAsRead(conversationId: String): Single<Boolean> {
        Timber.e("[Repository: Conversation] mark conversation as read [conversationId = $conversationId]")
        return remoteApi.markConversationAsRead(
            MarkConversationAsReadRequest(conversationId = conversationId)
        ).map { response ->
            conversationDao.getConversationSync(conversationId)?.let {
                // Rebuilds the cached row with unreadMessage zeroed; every other field is copied
                // unchanged.
                val conversationEntity = ConversationEntity(
                    id = it.id,
                    conversationType = it.conversationType,
                    title = it.title,
                    newMessages = 0,
                    icon = it.icon,
                    lastModification = it.lastModification,
                    timestamp = it.timestamp
                )
                conversationDao.insert(conversationEntity)
                // False only when the conversation is not cached locally; the server call has
                // already gone through by then.
                true
            } ?: false
        }
    }

    override fun getConversation(id: String, isUserDirect: Boolean): Single<Conversation> {
        Timber.e("[Repository: Conversation] get Conversation BY [id = $id, isDirect = $isUserDirect]")
        val sourceLocal = Single.create<Conversation> { emmiter ->
            if (isUserDirect) {
                // A direct lookup resolves the user id to a participant row, then uses that row's
                // conversationId for the rest.
                participantDao.getParticipantBy(id)?.let { participant ->
                    conversationDao.getConversationSync(participant.conversationId)?.let { conversationEntity ->
                        val lastMessage = messageDao.getLastMessageInConversation(participant.conversationId)
                        val participants = participantDao.getParticipantsOfConversation(participant.conversationId)
                        emmiter.onSuccess(conversationEntity.toModel(
                            lastMessage = lastMessage,
                            participants = participants
                        )!!)

                    } ?: emmiter.onError(Exception("Conversation not found"))
                } ?: emmiter.onError(Exception("Conversation not found"))
            } else {
                conversationDao.getConversationSync(id)?.let { conversationEntity ->
                    val lastMessage = messageDao.getLastMessageInConversation(id)
                    val participants = participantDao.getParticipantsOfConversation(id)
                    emmiter.onSuccess(
                        conversationEntity.toModel(
                            lastMessage = lastMessage,
                            participants = participants
                        )!!
                    )

                } ?: emmiter.onError(Exception("Conversation not found"))
            }
        }



        // Any failure here, whether HTTP, server flag, missing body or DB lookup, is replaced by
        // sourceLocal, which fails with "Conversation not found" if nothing is cached.
        return (if  (isUserDirect) remoteApi.getConversationByUserId(id) else remoteApi.getConversationByConversationId(id))
            .map { response ->
                if (!response.isSuccessful)
                    RestExceptionFactory.throwException(response.code())
                response.body()?.run {
                    // Both the success flag and non-null data are required; otherwise errorCode
                    // and errorMessage go into the exception.
                    if (success && data != null)
                        data
                    else throw ServerProblemException(
                        "Exception remote: $errorCode $errorMessage"
                    )
                } ?: throw ServerProblemException("body is null")
        }.map { conversation ->
            conversation.toEntity()?.let { conversationEntity ->
                conversationDao.insert(conversationEntity)
                conversation.lastMessage?.let { messageDto -> messageDto.toEntity()?.let { messageDao.insert(it) } }
                conversation.participants?.forEach { participant ->
                    participant.toEntity(conversationEntity.id)?.let { participantDao.insert(it) }
                }
            }
             (conversationDao.getConversationSync(conversation.id ?: "")?.let { conversationEntity ->
                val lastMessage = messageDao.getLastMessageInConversation(conversationEntity.id)
                // The model is rebuilt from the DB, as getConversationsFromDB does; a null id is
                // looked up as "" and an unmatched row throws, so the local fallback takes over.
                val participants = participantDao.getParticipantsOfConversation(conversationEntity.id)
                conversationEntity.toModel(
                    lastMessage = lastMessage,
                    participants = participants
                )
            } ?: throw Exception("Conversation not found"))!!
        }.onErrorResumeWith(
            sourceLocal
        )
    }

    private fun getConversationsFromRemote(
        direction: SearchDirection,
        timestamp: Long,
        pageSize: Int
    ): Single<List<ConversationDto>> {
        Timber.e("Repository: Get Conversations ['REMOTE']")
        // The first argument is a filter string built by generateMethod, not an HTTP method.
        return remoteApi.getConversations(generateMethod(direction, timestamp), pageSize)
            .map { response ->
                if (!response.isSuccessful)
                    RestExceptionFactory.throwException(response.code())
                response.body()?.run {
                    if (success && data != null)
                        data
                    else throw ServerProblemException(
                        "Exception remote: $errorCode $errorMessage"
                    )
                } ?: throw ServerProblemException("body is null")
            }
    }

    // Builds the server-side filter on lastModification, with the date in UTC ISO-8601
    private fun generateMethod(
        direction: SearchDirection,
        timestamp: Long
    ): String {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // Without UTC the literal 'Z' would mark local time as UTC; timestamp 0 formats as
        // 1970-01-01T00:00:00.000Z.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return "lastModification ${direction.value} ${formatter.format(Date(timestamp))}"
    }

    private fun getConversationsFromDB(
        direction: SearchDirection,
        timestamp: Long,
        pageSize: Int
    ) : Single<List<Conversation>> {
        Timber.e("Repository: Get Conversations ['DB']")
        // LESS_THAN reads rows below timestamp; every other direction reads rows above it.
        return Single.create { emitter ->
            val result = ArrayList<Conversation>()
            (if (direction==SearchDirection.LESS_THAN)
                conversationDao.getConversationsBelow(timestamp, pageSize)
            else conversationDao.getConversationsAbove(timestamp, pageSize)).forEach { conversationEntity ->
                val lastMessage =
                    messageDao.getLastMessageInConversation(conversationEntity.id)
                val participants =
                    participantDao.getParticipantsOfConversation(conversationEntity.id)
                val conversation = conversationEntity.toModel(lastMessage, participants)
                result.add(conversation)
            }
            emitter.onSuccess(result)
        }
    }

    override fun getConversationsCounter(): Single<Int> {
        return Single.create<Int> {
            // -1 is returned when no count has been stored, distinct from a stored zero.
            it.onSuccess( commonSharedPrefs.getInt("UNREAD_MESSAGE_COUNT", -1))
        }
    }

}
