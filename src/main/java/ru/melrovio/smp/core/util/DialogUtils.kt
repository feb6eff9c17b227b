/*
 * Builds an AlertDialog with the app's AlertDialogTheme from an optional title, an optional
 * message and up to three buttons. Each button action is wrapped so that an exception it throws is
 * printed and logged instead of leaving the click handler. The dialog is only created here, not
 * shown; callers must call show() on the result.
 */
package ru.melrovio.smp.core.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.appcompat.app.AlertDialog
import ru.melrovio.smp.core.R
import timber.log.Timber

object DialogUtils {

    /**
     * Стандартный диалог
     *
     * @param context [Context] передаваемый
     * @param title [String?] Заголовок сообщения
     * @param message [String?] Сообщение
     * @param positiveButtonTitle [CharSequence] Заголовок кнопки подтверждения
     * @param positiveButtonAction [(DialogInterface) -> Unit]  Действие по кнопке подтверждения
     * @param negativeButtonTitle [CharSequence?] Заголовок кнопки отмены
     * @param negativeButtonAction [(DialogInterface) -> Unit]  Действие по кнопке отмены
     */
    fun createDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        positiveButtonTitle: CharSequence,
        positiveButtonAction: (DialogInterface) -> Unit = {},
        negativeButtonTitle: CharSequence? = null,
        negativeButtonAction: (DialogInterface) -> Unit = {},
        neutralButtonTitle: CharSequence? = null,
        neutralButtonAction: (DialogInterface) -> Unit = {},
        cancelable: Boolean = false
    ): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)

        title?.let {
            // The bold span covers the whole title, from index 0 to its length.
            builder.setTitle(SpannableStringBuilder(it).apply {
                this.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    it.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            })
        }

        message?.let {
            builder.setMessage(it)
        }

        // The positive button is always added. Its action receives the DialogInterface, so it can
        // dismiss or inspect the dialog, and any exception it throws is printed and logged through
        // Timber.
        builder.setPositiveButton(positiveButtonTitle) { dialog, _ ->
            runCatching {
                positiveButtonAction(dialog)
            }.onFailure {
                it.printStackTrace()
                Timber.d("Dialog error: ${it.message}")
            }
        }

        // The negative and neutral buttons appear only when their title is non-null. Passing an
        // action alone does not add a button.
        negativeButtonTitle?.let {
            builder.setNegativeButton(negativeButtonTitle) { dialog, _ ->
                runCatching {
                    negativeButtonAction(dialog)
                }.onFailure {
                    it.printStackTrace()
                    Timber.d("Dialog error: ${it.message}")
                }
            }
        }

        neutralButtonTitle?.let {
            builder.setNeutralButton(neutralButtonTitle) { dialog, _ ->
                runCatching {
                    neutralButtonAction(dialog)
                }.onFailure {
                    it.printStackTrace()
                    Timber.d("Dialog error: ${it.message}")
                }
            }
        }

        // This defaults to false, so the back press and outside touches do not close the dialog
        // unless the caller passes true.
        builder.setCancelable(cancelable)

        return builder.create()
    }
}
