/*
 * Copies src and tint unchanged between DataItemIcon and the ItemIcon and ItemIconEntity types;
 * DataItemIcon sits in the middle, so ItemIcon and ItemIconEntity convert only through it.
 */
@file:JvmName("DataItemIconKt")

package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.ItemIcon

fun DataItemIcon.mapToItemIcon(): ItemIcon {
    return ItemIcon(
        src = this.src,
        tint = this.tint
    )
}

fun ItemIcon.mapToDataItemIcon(): DataItemIcon {
    return DataItemIcon(
        src = this.src,
        tint = this.tint
    )
}

fun ItemIconEntity.mapToDataItemIcon(): DataItemIcon {
    return DataItemIcon(
        src = this.src,
        tint = this.tint
    )
}

fun DataItemIcon.mapToItemIconEntity(): ItemIconEntity {
    return ItemIconEntity(
        src = this.src,
        tint = this.tint
    )
}
