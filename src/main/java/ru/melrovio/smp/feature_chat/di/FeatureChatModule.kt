/*
 * Dagger module that wires the chat feature's data layer. It takes the Room database from
 * AppRoomDatabase.getInstance and derives the three DAOs from it. It creates the Retrofit
 * ConversationApi and builds both repositories on top of those DAOs and the API. Application,
 * Retrofit and SharedPreferences are not provided here and must come from the component's
 * CoreComponent dependency. Everything is FeatureChatScope, so one instance of each exists per
 * FeatureChatComponent.
 */
package ru.melrovio.smp.feature_chat.di

import android.app.Application
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.melrovio.smp.feature_chat.data.datasources.local.database.AppRoomDatabase
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ConversationDao
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.MessageDao
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ParticipantDao
import ru.melrovio.smp.feature_chat.data.datasources.remote.ConversationApi
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepositoryImpl
import ru.melrovio.smp.feature_chat.data.repository.MessageRepository
import ru.melrovio.smp.feature_chat.data.repository.MessageRepositoryImpl
import ru.melrovio.smp.feature_chat.data.services.InternetConnectionService
import ru.melrovio.smp.feature_chat.data.services.InternetConnectionServiceImpl

@Module
class FeatureChatModule {
    @Provides
    @FeatureChatScope
    fun provideConnectionService(application: Application): InternetConnectionService =
        InternetConnectionServiceImpl(application)

    /**
     * All DAOs below are taken from this one database instance, so both repositories work against
     * the same data.
     */
    @Provides
    @FeatureChatScope
    fun provideRoomDatabase(application: Application): AppRoomDatabase =
        AppRoomDatabase.getInstance(application)

    @Provides
    @FeatureChatScope
    fun provideConversationDao(appRoomDatabase: AppRoomDatabase): ConversationDao =
        appRoomDatabase.conversationDao()

    @Provides
    @FeatureChatScope
    fun provideMessageDao(appRoomDatabase: AppRoomDatabase): MessageDao =
        appRoomDatabase.messageDao()

    @Provides
    @FeatureChatScope
    fun provideParticipantDao(appRoomDatabase: AppRoomDatabase): ParticipantDao =
        appRoomDatabase.participantDao()

    /**
     * MessageRepositoryImpl uses only the API and the message DAO.
     */
    @Provides
    @FeatureChatScope
    fun provideMessageRepository(
        apiRestService: ConversationApi,
        messageDao: MessageDao
    ): MessageRepository = MessageRepositoryImpl(apiRestService, messageDao)

    /**
     * The conversation repository also receives the message DAO, so both repositories write to the
     * same message table accessor.
     */
    @Provides
    @FeatureChatScope
    fun provideConversationRepository(
        apiRestService: ConversationApi,
        conversationDao: ConversationDao,
        messageDao: MessageDao,
        participantDao: ParticipantDao,
        sharedPreferences: SharedPreferences
    ): ConversationRepository =
        ConversationRepositoryImpl(apiRestService, conversationDao, messageDao, participantDao, sharedPreferences)

    /**
     * Retrofit generates the ConversationApi implementation from its interface annotations.
     */
    @Provides
    @FeatureChatScope
    fun provideConversationRestApi(retrofit: Retrofit): ConversationApi =
        retrofit.create(ConversationApi::class.java)

}
