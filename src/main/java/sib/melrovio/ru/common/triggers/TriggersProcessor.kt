/*
 * Translates a command's configured triggers and the outcome of a request into TriggerActions
 * values handed to a callback, usually TriggerActionsProcessor. The object keeps no state; each
 * call looks only at the first trigger whose type matches the outcome. Combinations of handler and
 * settings not matched below send nothing.
 */
package sib.melrovio.ru.common.triggers

import sib.melrovio.ru.common.enumerations.TriggerHandlingTypes
import sib.melrovio.ru.common.enumerations.TriggerQueryTypes
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item

object TriggersProcessor {
    /**
     * The Alert built here carries a callback that sends Hider through the same handler, so the
     * button hides only after the user presses OK.
     */
    fun onSuccessTriggers(command: Feature?, handleTriggerHandlers: (TriggerActions) -> Unit) {
        if (command?.triggers == null) return

        val trigger =
            command.triggers?.firstOrNull { it.type == TriggerQueryTypes.ON_SUCCESS.value }
                ?: return
        when (trigger.handler) {
            TriggerHandlingTypes.ALERT.value -> {
                if (trigger.settings?.handler == TriggerHandlingTypes.BUTTON_HIDE.value) {
                    handleTriggerHandlers(TriggerActions.Alert(trigger.settings?.title.orEmpty()) {
                        handleTriggerHandlers(
                            TriggerActions.Hider
                        )
                    })
                }
            }
            TriggerHandlingTypes.ACTION.value -> {
                if (trigger.settings?.handler == TriggerHandlingTypes.BUTTON_SWITCH.value) {
                    // The command's guid tells Disabler which button was pressed.
                    handleTriggerHandlers(TriggerActions.Disabler(command.guid.orEmpty()))
                }
            }
            TriggerHandlingTypes.ROUTE_BACK.value -> {
                handleTriggerHandlers(TriggerActions.RouteBack)
            }
        }
    }

    /**
     * Closes the bottom sheet after a gratitude request succeeds.
     */
    fun onSuccessGratitude(handleTriggerHandlers: (TriggerActions) -> Unit) {
        handleTriggerHandlers(TriggerActions.CancelBottomSheetFragment)
    }

    /**
     * Delegates to whatever onStubAction the processor was given.
     */
    fun onSuccessBuy(handleTriggerHandlers: (TriggerActions) -> Unit) {
        handleTriggerHandlers(TriggerActions.Stub)
    }

    fun onNotSuccess(
        response: ResponseData<Item>,
        command: Feature?,
        handleTriggerHandlers: (TriggerActions) -> Unit
    ) {
        // With no triggers at all, the server's error message is shown directly.
        if (command?.triggers.isNullOrEmpty()) {
            handleTriggerHandlers(TriggerActions.Alert(response.errorMessage))
            return
        }

        if (command?.triggers == null) return

        // If triggers exist but none is ON_FAILED, nothing is shown, not even the error message.
        val trigger =
            command.triggers?.firstOrNull { it.type == TriggerQueryTypes.ON_FAILED.value } ?: return

        if (trigger.handler == TriggerHandlingTypes.ALERT.value) {
            // This title placeholder means the server's error message is shown instead
            if (trigger.settings?.title == "@getErrorMessage") {
                handleTriggerHandlers(TriggerActions.Alert(response.errorMessage))
            } else if (!trigger.settings?.title.isNullOrEmpty()) {
                handleTriggerHandlers(
                    TriggerActions.Alert(trigger.settings?.title.orEmpty())
                )
            }
        }
    }
}
