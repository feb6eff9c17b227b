/*
 * Converts links between DataItemLinks and ItemLinks in both directions, passing the four values
 * by position without changing them.
 */
@file:JvmName("DataItemLinksKt")

package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.ItemLinks

fun DataItemLinks.mapToItemLinks(): ItemLinks {
    return ItemLinks(icon, image, thumbnail, document)
}

fun ItemLinks.mapToDataItemLinks(): DataItemLinks {
    return DataItemLinks(icon, image, thumbnail, document)
}
