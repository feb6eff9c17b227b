/*
 * Base view for one poll question. setData stores the FormComponent and the editable flag, makes
 * the view visible and calls the subclass's showData. isValidOrShowError asks the subclass to
 * validate only when the question is required, then colors the divider and shows or hides the
 * error view to match.
 */
package sib.melrovio.ru.feature_viewer_poll.components

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import io.reactivex.disposables.CompositeDisposable

import sib.melrovio.ru.feature_viewer_poll.R
import sib.melrovio.ru.mediator_models.form.FormComponent

abstract class BasePollComponent(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), IPollComponent {

    var pollData: FormComponent? = null
    abstract val baseDividerView:View?
    abstract val baseErrorView:View?
    var editable = false
    val compositeDisposable = CompositeDisposable()

    override fun setData(data: FormComponent, isEditable: Boolean) {
        visibility = VISIBLE
        pollData = data
        editable = isEditable
        showData()
    }

    override fun isValidOrShowError(): Boolean {
        // Questions not marked required are always valid and leave the error state untouched;
        // required == null counts as not required.
        val validState = if (pollData?.required == true){
            val validResponse = executeValidation()
            setValidationErrorVisibility(!validResponse)
            validResponse
        }else true

        return validState
    }

    protected abstract fun showData()

    protected abstract fun executeValidation():Boolean
    /**
     * true paints the divider red and shows the error view; false restores the divider color and
     * hides the error view.
     */
    private fun setValidationErrorVisibility(visibility:Boolean){
        if (visibility){
            baseDividerView?.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentRed))
            baseErrorView?.visibility = VISIBLE
        }else{
            baseDividerView?.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDivider))
            baseErrorView?.visibility = GONE
        }
    }

    //TODO для очистки кеша
    abstract fun clearCache()
    protected abstract fun applyAnswer()
}
