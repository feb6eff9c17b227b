/*
 * Builds AlertDialogs themed with AlertDialogTheme for Context and Fragment callers. Every button
 * listener wraps the caller's action in try/catch, so a throwing action is logged instead of
 * escaping the click handler. showOkDialog and choiceDialogWithChancelButton create and show the
 * dialog themselves, and their dismiss buttons reach it through a local var assigned only after
 * create(). createDialog returns the dialog unshown, so the caller must call show().
 */
package ru.melrovio.smp.core.tools

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import ru.melrovio.smp.core.R
import timber.log.Timber

object Dialogs {

    /**
     * Shows a single-button dialog that back press or an outside touch cannot close; backGround,
     * when given, is set as the window background before showing.
     */
    fun showOkDialog(context: Context, title: String, message: String, @DrawableRes backGround: Int? = null) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setTitle(title)
        builder.setMessage(message)
        // Declared before the listener so the closure can capture it; it is assigned at create(),
        // which happens before any click can occur.
        var dialog: AlertDialog? = null;
        builder.setPositiveButton(context.getString(R.string.common_ok),
                DialogInterface.OnClickListener { _, _ ->
                    try {
                        dialog?.dismiss()
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        Timber.e("Dialog error: ${Unit}")
                    }
                })
        builder.setCancelable(false)
        dialog = builder.create()
        // Applied after create() and before show(), so the drawable is set on the window the
        // dialog is displayed in.
        backGround?.let {
            dialog.window?.setBackgroundDrawableResource(it)
        }
        dialog.show()
    }

    /**
     * Maps right to the positive, left to the negative and center to the neutral button; only the
     * positive button is always added, the other two only when their text is non-null. Actions
     * default to no-ops, and AlertDialog dismisses itself after any of these clicks.
     */
    fun Context.createDialog(
            title: String? = null,
            message: String? = null,
            rightButtonText1: CharSequence,
            rightButtonAction1: () -> Unit = {},
            leftButtonText2: CharSequence? = null,
            leftButtonAction2: () -> Unit = {},
            centerButtonText3: CharSequence? = null,
            centerButtonAction3: () -> Unit = {},
            cancelable: Boolean = false
    ): AlertDialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        title?.let {
            builder.setTitle(title)
        }
        message?.let { builder.setMessage(message) }
        builder.setPositiveButton(rightButtonText1) { _, _ ->
            try {
                rightButtonAction1()
            } catch (t: Throwable) {
                t.printStackTrace()
                Timber.e("Dialog error: ${Unit}")
            }
        }
        leftButtonText2?.let {
            builder.setNegativeButton(leftButtonText2) { _, _ ->
                try {
                    leftButtonAction2()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    Timber.e("Dialog error: ${Unit}")
                }
            }
        }
        centerButtonText3?.let {
            builder.setNeutralButton(centerButtonText3) { _, _ ->
                try {
                    centerButtonAction3()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    Timber.e("Dialog error: ${Unit}")
                }
            }
        }
        builder.setCancelable(cancelable)
        // The dialog is not shown here; showing it is left to the caller.
        val dialog = builder.create()

        return dialog
    }

    /**
     * Uses requireContext(), which throws if the fragment is not attached. The neutral cancel
     * button is always added and only dismisses; positive is always present and negative only when
     * its text is non-null.
     */
    fun Fragment.choiceDialogWithChancelButton(
            title: String? = null,
            message: String? = null,
            negativeButtonText: CharSequence? = null,
            negativeButtonAction: () -> Unit = {},
            positiveButtonText: CharSequence,
            positiveButtonAction: () -> Unit = {},
            chancelButtonText: CharSequence,
            cancelable: Boolean = false,
    ) {
        // Nullable and captured by the cancel listener, then assigned at create() before the
        // dialog can be clicked.
        var dialog: AlertDialog? = null
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        title?.let {
            builder.setTitle(title)
        }
        message?.let { builder.setMessage(message) }
        builder.setPositiveButton(positiveButtonText) { _, _ ->
            try {
                positiveButtonAction()
            } catch (t: Throwable) {
                t.printStackTrace()
                Timber.e("Dialog error: ${Unit}")
            }
        }
        negativeButtonText?.let {
            builder.setNegativeButton(negativeButtonText) { _, _ ->
                try {
                    negativeButtonAction()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    Timber.e("Dialog error: ${Unit}")
                }
            }
        }
        // Cancels through dismiss() and runs no caller action.
        builder.setNeutralButton(chancelButtonText) { _, _ ->
            try {
                dialog?.dismiss()
            } catch (t: Throwable) {
                t.printStackTrace()
                Timber.e("Dialog error: ${Unit}")
            }
        }
        builder.setCancelable(cancelable)
        dialog = builder.create()
        dialog.show()
    }
}
