/*
 * Three lower-case action strings: create, remove and modify.
 */
package sib.melrovio.ru.common.enumerations

object ActionTypes {
    const val CREATE = "create"
    const val REMOVE = "remove"
    const val MODIFY = "modify"
}
