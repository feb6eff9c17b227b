/*
 * Closed set of actions a trigger can request: data classes carrying titles, button texts,
 * callbacks or a command GUID, plus the objects Hider, CancelBottomSheetFragment, Stub and
 * RouteBack, which carry no data.
 */
package sib.melrovio.ru.common.triggers

sealed class TriggerActions {

    companion object {
        const val ERROR_TITLE = "@getErrorMessage"
    }

    /**
     * Callbacks default to empty lambdas, so callers may omit them; lambdas inside data classes
     * make equality depend on the function instances.
     */
    data class Alert(val title: String, val onClickHandler: () -> Unit = {}) : TriggerActions()
    /**
     * Because textNo sits between the two callbacks, callers that omit actionOnYes must name the
     * arguments that follow it.
     */
    data class YesNoDialog(val title: String, val textYes: String, val actionOnYes: () -> Unit = {}, val textNo: String, val actionOnNo: () -> Unit = {}) : TriggerActions()
    data class NavigateToDialog(val title: String, val textYes: String, val onClickHandler: () -> Unit = {}) : TriggerActions()
    object Hider : TriggerActions()
    data class Disabler(val pressedCommandGuid: String) : TriggerActions()
    object CancelBottomSheetFragment : TriggerActions()
    object Stub : TriggerActions()
    object RouteBack: TriggerActions()
}
