/*
 * Room row storing one article group in ARTICLES_GROUP, keyed by string id.
 */
package sib.melrovio.ru.mediator_models.item.faq

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ARTICLES_GROUP")
data class ArticlesGroupEntity(
    @PrimaryKey val id: String, val name: String?, val iconId: Long?,
)
