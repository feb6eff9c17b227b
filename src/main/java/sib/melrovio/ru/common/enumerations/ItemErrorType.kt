/*
 * Enumerates seven item error kinds, from network failure to unknown error.
 */
package sib.melrovio.ru.common.enumerations

enum class ItemErrorType {
    ERR_NETWORK, ERR_BAD_LINK, EMPTY_DATA, ERR_SHOW, TENANT_FORBIDDEN, ERR_ORDER, ERR_UNKNOWN
}
