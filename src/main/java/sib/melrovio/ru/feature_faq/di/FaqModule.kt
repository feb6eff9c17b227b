/*
 * Builds the FAQ feature's object graph for Dagger: the Room database comes from the Application,
 * each DAO from that database, the repository from the three DAOs plus the four mappers, and the
 * presenter from the repository. Every provider carries FaqGroupScope, so each FaqComponent holds
 * one of each, while getInstance still hands every component the same process-wide database.
 */
package sib.melrovio.ru.feature_faq.di

import android.app.Application

import dagger.Module
import dagger.Provides

import sib.melrovio.ru.feature_faq.data.ArticlesEntityMapper
import sib.melrovio.ru.feature_faq.data.ArticlesGroupEntityMapper
import sib.melrovio.ru.feature_faq.data.DataArticlesGroupMapper
import sib.melrovio.ru.feature_faq.data.DataArticlesMapper
import sib.melrovio.ru.feature_faq.data.FaqRepository
import sib.melrovio.ru.feature_faq.data.roomcache.MyLunchDatabase
import sib.melrovio.ru.feature_faq.data.roomcache.dao.common.ItemIconDao
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticleDao
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticlesGroupDao
import sib.melrovio.ru.feature_faq.presentation.FaqPresenter

@Module
class FaqModule {
    /**
     * Application comes from CoreComponent, which must expose it as a dependency.
     */
    @Provides
    @FaqGroupScope
    fun provideRoomDatabase(application: Application) = MyLunchDatabase.getInstance(application)

    /**
     * Each DAO is taken from the scoped database, so all three read and write the same database
     * file.
     */
    @Provides
    @FaqGroupScope
    fun provideItemIconDao(myLunchDatabase: MyLunchDatabase): ItemIconDao = myLunchDatabase.itemIcons()


    /**
     * Dagger resolves the MyLunchDatabase parameter from provideRoomDatabase above, so this DAO is
     * only created after getInstance has returned the database.
     */
    @Provides
    @FaqGroupScope
    fun provideArticlesGroupDao(myLunchDatabase: MyLunchDatabase): ArticlesGroupDao = myLunchDatabase.articlesGroup()

    @Provides
    @FaqGroupScope
    fun provideArticleDao(myLunchDatabase: MyLunchDatabase): ArticleDao = myLunchDatabase.articles()

    /**
     * Built by hand, so a new repository constructor parameter must be added both here and in the
     * call.
     */
    @Provides
    @FaqGroupScope
    fun provideFaqRepository(
        articlesGroupDao: ArticlesGroupDao,
        articlesDao: ArticleDao,
        itemIconDao: ItemIconDao,
        dataArticlesMapper: DataArticlesMapper,
        articlesEntityMapper: ArticlesEntityMapper,
        dataArticlesGroupMapper: DataArticlesGroupMapper,
        articlesGroupEntityMapper: ArticlesGroupEntityMapper
    ) = FaqRepository(
        itemIconDao = itemIconDao,
        articlesDao = articlesDao,
        articlesGroupDao = articlesGroupDao,
        dataArticlesMapper = dataArticlesMapper,
        articlesEntityMapper = articlesEntityMapper,
        dataArticlesGroupMapper = dataArticlesGroupMapper,
        articlesGroupEntityMapper = articlesGroupEntityMapper
    )

    /**
     * Scoped, so the injected fragment and getFaqPresenter share one presenter within a component.
     */
    @Provides
    @FaqGroupScope
    fun provideFaqPresenter(faqRepository: FaqRepository) =
        FaqPresenter(faqRepository = faqRepository)

}
