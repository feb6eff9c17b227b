/*
 * User intents on the screen: tapping a particular item, or asking to expand the list.
 */
package sib.melrovio.ru.feature_communication_service.models

sealed class CommunicationServiceAction {
    data class OnClick(val model: CommunicationItem) : CommunicationServiceAction()
    object ExpandList : CommunicationServiceAction()
}
