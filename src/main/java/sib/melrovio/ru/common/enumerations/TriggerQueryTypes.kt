/*
 * Pairs four query stage names with their string values.
 */
package sib.melrovio.ru.common.enumerations

enum class TriggerQueryTypes(val value: String) {
    BEFORE_EXECUTE("beforeExecute"),
    ON_PROGRESS("onProgress"),
    ON_SUCCESS("onSuccess"),
    ON_FAILED("onFailed")
}
