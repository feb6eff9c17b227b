/*
 * Enum pairing its single constant PRICE with the string Price.
 */
package sib.melrovio.ru.common.enumerations

enum class AttributeNames(val value:String) {
    PRICE("Price")
}
