/*
 * Maps each trigger handling kind to its string value, such as "route:back".
 */
package sib.melrovio.ru.common.enumerations

enum class TriggerHandlingTypes(val value: String) {
    PROMPT("prompt"),
    NOTHING("nothing"),
    STUB_SCREEN("stubScreen"),
    ALERT("alert"),
    ACTION("action"),
    ROUTE_BACK("route:back"),
    BUTTON_HIDE("button:hide"),
    BUTTON_SWITCH("button:switch")
}
