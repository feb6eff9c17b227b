/*
 * Marks which group a CommunicationItem belongs to, actions (ACTON) or contacts.
 */
package sib.melrovio.ru.feature_communication_service.models

enum class CommunicationType {
    ACTON, CONTACT
}
