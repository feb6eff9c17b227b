/*
 * Runs one TriggerActions value against whatever UI pieces the caller passes in: dialogs, the
 * bottom sheet, the activity, the bottom bar and its buttons. The caller fills buttonList and may
 * set onStubAction before invoking, and both persist across calls. Each branch uses only the
 * arguments it needs and quietly does nothing when they are null.
 */
package sib.melrovio.ru.common.triggers

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import sib.melrovio.ru.common.R
import sib.melrovio.ru.common.tools.Dialogs
import sib.melrovio.ru.common.tools.UITools

class TriggerActionsProcessor {
    /**
     * Left unassigned, a Stub action is ignored instead of throwing, thanks to the isInitialized
     * check below.
     */
    lateinit var onStubAction: () -> Unit

    /**
     * Disabler walks this list and finds the pressed button by comparing each button's tag with
     * the command guid, so callers must tag buttons accordingly.
     */
    var buttonList: MutableList<MaterialButton> = mutableListOf()

    /**
     * Dialog cases only need context; the optional arguments are used by the branches that hide,
     * dismiss, toggle or navigate.
     */
    operator fun invoke(
        actions: TriggerActions,
        context: Context,
        activity: FragmentActivity? = null,
        bottomSheetDialogFragment: BottomSheetDialogFragment? = null,
        commandButtonView: MaterialButton? = null,
        llBottomBarContainer: LinearLayout? = null
    ) {
        when (actions) {
            is TriggerActions.Alert       -> with(Dialogs) { context.showLongTitleOkDialog(
                title = actions.title,
                onOkClick = {
                    actions.onClickHandler.invoke()
                    bottomSheetDialogFragment?.dismiss()
                },
                backGround = R.drawable.shape_round_corners_12dp
            ) }
            is TriggerActions.YesNoDialog -> with(Dialogs) { context.showLongTitleYesNoDialog(
                title = actions.title,
                negativeText = actions.textNo,
                negativeAction = actions.actionOnNo,
                positiveText = actions.textYes,
                positiveAction = actions.actionOnYes,
                backGround = R.drawable.shape_round_corners_12dp
            ) }
            TriggerActions.Hider -> {
                if (llBottomBarContainer != null) {
                    with(UITools) { llBottomBarContainer.animateContainerChanges() }
                    commandButtonView?.visibility = View.GONE
                    // Hide the whole bar once its last button is gone
                    llBottomBarContainer.also {
                        // weightSum serves as a count of visible buttons; with 2f, the first hide
                        // leaves 1f and the second reaches 0f, which hides the bar.
                        it.weightSum = (it.weightSum - 1f)
                        if (it.weightSum == 0f) {
                            it.visibility = View.GONE
                        }
                    }
                }
            }
            // Does nothing when no bottom sheet was passed.
            TriggerActions.CancelBottomSheetFragment -> bottomSheetDialogFragment?.dismiss()
            TriggerActions.Stub -> if (this::onStubAction.isInitialized) onStubAction.invoke()
            is TriggerActions.Disabler -> {
                if (llBottomBarContainer != null) {
                    with(UITools) { llBottomBarContainer.animateContainerChanges() }
                    // Every button's enabled flag is flipped, not set, so repeated presses
                    // alternate the whole bar; only the pressed button gets the dimmed 0.6 alpha.
                    buttonList.forEach {
                        if (it.tag == actions.pressedCommandGuid) {
                            it.isEnabled = !it.isEnabled
                            it.alpha = 0.6f
                        } else {
                            it.isEnabled = !it.isEnabled
                            it.alpha = 1f
                        }
                    }
                }
            }
            // Needs an activity; without one, RouteBack has no effect.
            TriggerActions.RouteBack -> activity?.onBackPressed()
            is TriggerActions.NavigateToDialog -> with(Dialogs) { context.showLongTitleOkDialog(
                title = actions.title,
                positiveText = actions.textYes,
                onOkClick = {
                    actions.onClickHandler.invoke()
                    bottomSheetDialogFragment?.dismiss()
                },
                backGround = R.drawable.shape_round_corners_12dp
            ) }
        }
    }
}
