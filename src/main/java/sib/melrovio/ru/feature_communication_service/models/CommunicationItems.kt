/*
 * Groups CommunicationItem lists into action or contact rows; ComItemsDifUtils never matches rows
 * of different kinds.
 */
package sib.melrovio.ru.feature_communication_service.models

sealed class CommunicationItems {
    data class Actions(val actions: List<CommunicationItem>) : CommunicationItems()
    data class Contacts(val contacts: List<CommunicationItem>) : CommunicationItems()
}
