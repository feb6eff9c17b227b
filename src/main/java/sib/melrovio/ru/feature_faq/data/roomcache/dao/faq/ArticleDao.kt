/*
 * Room queries over cached articles, each offered either as a one-shot list or as an RxJava
 * Observable.
 */
package sib.melrovio.ru.feature_faq.data.roomcache.dao.faq

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Observable

import sib.melrovio.ru.feature_faq.data.roomcache.dao.BaseDao
import sib.melrovio.ru.mediator_models.item.faq.ArticleEntity

@Dao
interface ArticleDao : BaseDao<ArticleEntity> {
    @Query("SELECT * FROM ARTICLES WHERE groupId = :groupId")
    fun loadByGroupId(groupId: String): List<ArticleEntity>

    /**
     * Room emits the list again on this Observable whenever the ARTICLES table changes, so
     * subscribers see later inserts and deletes.
     */
    @Query("SELECT * FROM ARTICLES WHERE groupId = :groupId")
    @WorkerThread
    fun loadByGroupIdStream(groupId: String): Observable<List<ArticleEntity>>

    @Query("SELECT * FROM ARTICLES")
    @WorkerThread
    fun getAllStream(): Observable<List<ArticleEntity>>

    @Query("SELECT * FROM ARTICLES")
    fun getAll(): List<ArticleEntity>
}
