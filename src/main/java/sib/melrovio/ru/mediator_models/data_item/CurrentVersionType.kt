/*
 * Result of a version check: no update, or an update carrying its VersionItem, either immediate or
 * not.
 */
package sib.melrovio.ru.mediator_models.data_item

sealed class CurrentVersionType {
    object IsNotNeedUpdate : CurrentVersionType()
    data class IsNeedUpdateNow(val item: VersionItem) : CurrentVersionType()
    data class IsNeedUpdate(val item: VersionItem) : CurrentVersionType()
}
