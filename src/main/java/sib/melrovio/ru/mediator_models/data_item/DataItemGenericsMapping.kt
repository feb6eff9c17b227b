/*
 * Copies type, title and description field by field between DataItemGenerics and ItemGenerics, in
 * both directions; Java callers reach these functions through DataItemGenericsKt.
 */
@file:JvmName("DataItemGenericsKt")

package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.ItemGenerics

fun DataItemGenerics.mapToItemGenerics(): ItemGenerics {
    return ItemGenerics(
        type = this.type,
        title = this.title,
        description = this.description
    )
}

fun ItemGenerics.mapToDataItemGenerics(): DataItemGenerics {
    return DataItemGenerics(
        type = this.type,
        title = this.title,
        description = this.description
    )
}
