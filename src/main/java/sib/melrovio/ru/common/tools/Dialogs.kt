/*
 * Builds AlertDialogs styled with R.style.AlertDialogTheme from optional titles, messages and
 * button texts with click actions. showOkDialog, showLongTitleOkDialog and
 * showLongTitleYesNoDialog show the dialog at once. createDialog and
 * createDialogWithCustomBackground return it unshown, so the caller must call show(). Plain string
 * titles are made bold across their full length, while the long-title variants pass the text to
 * UITools.getAlertTitle and use the result as a custom title view. Button actions in showOkDialog
 * and the create methods are wrapped in try/catch that prints and logs through Logger; the
 * long-title methods let exceptions from actions propagate.
 */
package sib.melrovio.ru.common.tools

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import sib.melrovio.ru.common.R

object Dialogs {

    /**
     * With the defaults, the dialog cannot be cancelled by back or an outside touch, so OK is the
     * only way out. If both title and message are null, the dialog shows only the OK button.
     */
    fun showOkDialog(
            context: Context,
            title: String? = null,
            message: String? = null,
            onOkClick: () -> Unit = {},
            cancelable:Boolean = false
    ) {

        // Declared before the builder so the OK lambda can capture it. It is assigned by create()
        // before show(), so it is set by the time OK can be pressed.
        var dialog: AlertDialog? = null

        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        if (title != null)
            // The span runs from 0 to title.length, so the whole title is bold; for an empty title
            // the span is 0..0. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // unstyled.
            builder.setTitle(android.text.SpannableStringBuilder(title).apply {
                setSpan(
                        android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                        0,
                        title.length,
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        if (message != null)
            builder.setMessage(message)
        builder.setPositiveButton(context.getString(R.string.button_ok_title), { _: DialogInterface, _: Int ->
            try {
                onOkClick()
                // Runs only after onOkClick returns normally. If onOkClick throws, this explicit
                // dismiss is skipped and the throwable is printed and logged rather than
                // propagated.
                dialog?.dismiss()
            } catch (t: Throwable) {
                t.printStackTrace()
                Logger.log("Dialog error: $t")
            }
        })
        builder.setCancelable(cancelable)
        dialog = builder.create()

        dialog.show()
    }

    /**
     * The right button is always added as the positive button. Left and center are added as
     * negative and neutral buttons only when their texts are non-null. These callbacks do not
     * dismiss explicitly, and each one catches and logs its own exception.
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
            cancelable:Boolean = false
    ): AlertDialog {

        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        if (title != null)
            builder.setTitle(android.text.SpannableStringBuilder(title).apply {
                setSpan(
                        android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                        0,
                        title.length,
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        if (message != null)
            builder.setMessage(message)

        builder.setPositiveButton(rightButtonText1, { _: DialogInterface, _: Int ->
            try {
                rightButtonAction1()
            } catch (t: Throwable) {
                t.printStackTrace()
                Logger.log("Dialog error: $t")
            }
        })
        // When leftButtonText2 is null, leftButtonAction2 is never attached, even if one was
        // passed; the same holds for the center pair below.
        if (leftButtonText2 != null) {
            builder.setNegativeButton(leftButtonText2, { _: DialogInterface, _: Int ->
                try {
                    leftButtonAction2()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    Logger.log("Dialog error: $t")
                }
            })
        }
        if (centerButtonText3 != null) {
            builder.setNeutralButton(centerButtonText3, { _, _ ->
                try {
                    centerButtonAction3()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    Logger.log("Dialog error: $t")
                }
            })
        }
        builder.setCancelable(cancelable)
        val dialog = builder.create()

        return dialog
    }
    /**
     * The dialog is never cancelable and has no message. A null positiveText falls back to the
     * R.string.button_ok_title resource.
     */
    fun  Context.showLongTitleOkDialog(
            title: String,
            positiveText: CharSequence? = null,
            onOkClick: () -> Unit = {},
            @DrawableRes backGround: Int? = null
    ){
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)

        builder.setCustomTitle(with(UITools) { getAlertTitle(title) })
        builder.setCancelable(false)
        val sequence = positiveText ?: getString(R.string.button_ok_title)
        builder.setPositiveButton(sequence) { _: DialogInterface, _: Int ->
            onOkClick()
            dialog?.dismiss()
        }
        dialog = builder.create()
        // The window comes from the created dialog, so the background can only be set after
        // create(). A null backGround keeps the theme's background.
        backGround?.let { dialog?.window?.setBackgroundDrawableResource(it) }

        dialog.show()
    }

    /**
     * Both button texts are required. Neither action is wrapped in try/catch, so a throwing action
     * propagates out of the click handler.
     */
    fun Context.showLongTitleYesNoDialog(
            title: String,
            positiveText: CharSequence,
            positiveAction: () -> Unit = {},
            negativeText: CharSequence,
            negativeAction: () -> Unit = {},
            @DrawableRes backGround: Int? = null
    ) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setCustomTitle(with(UITools) { getAlertTitle(title) })
        builder.setCancelable(false)
        builder.setPositiveButton(positiveText, { _: DialogInterface, _: Int ->
            positiveAction()
        })
        builder.setNegativeButton(negativeText, { _: DialogInterface, _: Int ->

            negativeAction()
        })

        val dialog = builder.create()
        backGround?.let { dialog.window?.setBackgroundDrawableResource(it) }

        dialog.show()
    }

    /**
     * Works like createDialog, and also applies an optional drawable resource as the window
     * background before returning the unshown dialog.
     */
    fun Context.createDialogWithCustomBackground(
            title: String? = null,
            message: String? = null,
            rightButtonText1: CharSequence,
            rightButtonAction1: () -> Unit = {},
            leftButtonText2: CharSequence? = null,
            leftButtonAction2: () -> Unit = {},
            centerButtonText3: CharSequence? = null,
            centerButtonAction3: () -> Unit = {},
            cancelable:Boolean = false,
            @DrawableRes backGround: Int? = null
    ): AlertDialog {

        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        if (title != null) {
            builder.setTitle(android.text.SpannableStringBuilder(title).apply {
                setSpan(
                        android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                        0,
                        title.length,
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }
        if (message != null) {
            builder.setMessage(message)
        }

        builder.setPositiveButton(rightButtonText1) { _: DialogInterface, _: Int ->
            try {
                rightButtonAction1()
            } catch (t: Throwable) {
                t.printStackTrace()
                Logger.log("Dialog error: $t")
            }
        }
        if (leftButtonText2 != null) {
            builder.setNegativeButton(leftButtonText2) { _: DialogInterface, _: Int ->
                try {
                    leftButtonAction2()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    Logger.log("Dialog error: $t")
                }
            }
        }
        if (centerButtonText3 != null) {
            builder.setNeutralButton(centerButtonText3) { _, _ ->
                try {
                    centerButtonAction3()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    Logger.log("Dialog error: $t")
                }
            }
        }
        builder.setCancelable(cancelable)
        val dialog = builder.create()
        // Set before the dialog is returned, so the background is already in place when the caller
        // calls show().
        backGround?.let { dialog.window?.setBackgroundDrawableResource(it) }

        return dialog
    }

}
