/*
 * Forwards log text to Logger, and reports logging as always enabled.
 */
package sib.melrovio.ru.core_provider_communicator

import sib.melrovio.ru.common.tools.Logger

class LoggerCommunicator {
    companion object {
        fun log(value: String) = Logger.log(value)
        fun isLoggingEnabled() = true
    }
}
