/*
 * Room entity for the ITEM_ICONS table, holding an icon source and tint; an entityId of 0 lets
 * Room generate the key on insert.
 */
package sib.melrovio.ru.mediator_models.data_item

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ITEM_ICONS")
data class ItemIconEntity(@PrimaryKey(autoGenerate = true) val entityId: Long = 0, val src: String?, val tint: String?)
