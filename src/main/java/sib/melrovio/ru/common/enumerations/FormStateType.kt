/*
 * The two form states: already passed and outdated.
 */
package sib.melrovio.ru.common.enumerations

enum class FormStateType { ALREADY_PASSED, OUTDATED }
