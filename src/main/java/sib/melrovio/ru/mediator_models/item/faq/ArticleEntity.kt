/*
 * Room row storing one article in the ARTICLES table, keyed by string id.
 */
package sib.melrovio.ru.mediator_models.item.faq

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ARTICLES")
data class ArticleEntity(
        @PrimaryKey val id: String, val groupId: String?, val title: String?,
        val text: String?, val iconId: Long?,
)
