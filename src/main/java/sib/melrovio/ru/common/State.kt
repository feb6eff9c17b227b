/*
 * Shares mutable flags, a badge count starting at -1, and an email across the process.
 */
package sib.melrovio.ru.common

object State {
    var isMainContainer: Boolean = false
    var isTenantContainer: Boolean = false
    var notiBadge: Int = -1
    var userEmail: String =""
}
