/*
 * List row for a DataItem, identified by the item's guid.
 */
package ru.melrovio.smp.core.ui.base.list.models

import sib.melrovio.ru.mediator_models.data_item.DataItem

data class DIffItemData(
    override val item: DataItem,
    override val viewType: Int,
    override val sectionIndex: Int
) : DIffModel() {
    override fun isSame(item: DIffModel) =
        item is DIffItemData && this.item.guid == item.item.guid

    /**
     * Uses data class equality, so content is unchanged only when the DataItem, viewType and
     * sectionIndex are all equal.
     */
    override fun isContentsSame(item: DIffModel) =
        item is DIffItemData && this == item
}
