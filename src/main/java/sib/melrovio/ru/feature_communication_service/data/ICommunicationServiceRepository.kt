/*
 * Declares the callback a repository implements to record that the user picked a communication
 * service.
 */
package sib.melrovio.ru.feature_communication_service.data

interface ICommunicationServiceRepository {

    fun onServiceSelected(serviceGuid: String)
}
