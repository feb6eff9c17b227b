/*
 * Batch writes shared by the cache DAOs; inserts overwrite rows that have an existing primary key.
 */
package sib.melrovio.ru.feature_faq.data.roomcache.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<T>)

    @Delete
    fun delete(data: List<T>)
}
