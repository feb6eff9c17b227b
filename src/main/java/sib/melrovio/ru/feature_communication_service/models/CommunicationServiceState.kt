/*
 * Screen state; by default the screen starts loading, collapsed and with no item groups.
 */
package sib.melrovio.ru.feature_communication_service.models

data class CommunicationServiceState(
    val isLoading: Boolean = true,
    val isExpanded: Boolean = false,
    val items: List<CommunicationItems> = emptyList(),
    val title: String = ""
)
