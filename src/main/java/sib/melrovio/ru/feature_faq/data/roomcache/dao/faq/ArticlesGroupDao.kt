/*
 * Room queries that return every cached article group, either once via gelAll or as a stream.
 */
package sib.melrovio.ru.feature_faq.data.roomcache.dao.faq

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Observable

import sib.melrovio.ru.feature_faq.data.roomcache.dao.BaseDao
import sib.melrovio.ru.mediator_models.item.faq.ArticlesGroupEntity

@Dao
interface ArticlesGroupDao : BaseDao<ArticlesGroupEntity> {
    /**
     * The Observable emits again after each change to ARTICLES_GROUP.
     */
    @Query("SELECT * FROM ARTICLES_GROUP")
    @WorkerThread
    fun load(): Observable<List<ArticlesGroupEntity>>

    @Query("SELECT * FROM ARTICLES_GROUP")
    fun gelAll(): List<ArticlesGroupEntity>
}
