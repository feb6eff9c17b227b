/*
 * Describes one entry shown in either the actions or the contacts group.
 */
package sib.melrovio.ru.feature_communication_service.models

import sib.melrovio.ru.mediator_models.data_item.DataItemIcon

data class CommunicationItem(val id:String,
                             val title: String?,
                             val icon: DataItemIcon?,
                             val communicationType: CommunicationType,
                             val value: String?,
                             val type:String?) {
    /**
     * Identity rests on id alone, while content equality uses the data-class equals over all six
     * properties, so a new title keeps the item the same but marks its content changed.
     */
    fun isSame(other: CommunicationItem) = this.id == other.id
    fun isContentSame(other: CommunicationItem) = this == other
}
