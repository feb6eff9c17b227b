/*
 * List header row whose text is its identity and whose full equality decides rebinding.
 */
package ru.melrovio.smp.core.ui.base.list.models

data class DIffHeader(
    override val item: String,
    override val viewType: Int,
    override val sectionIndex: Int
) : DIffModel() {
    override fun isSame(item: DIffModel) =
        item is DIffHeader && item.item == this.item

    /**
     * Data class equality also compares viewType and sectionIndex, so headers with equal text but
     * a different sectionIndex count as changed.
     */
    override fun isContentsSame(item: DIffModel) =
        item is DIffHeader && this == item
}
