/*
 * Shows a form component's title and its markdown description. The child layout is inflated lazily
 * on the first setData call and attached to this view as its child.
 */
package sib.melrovio.ru.feature_viewer_poll.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import sib.melrovio.ru.common.providers.MarkdownProvider
import sib.melrovio.ru.feature_viewer_poll.databinding.ComponentDescriptionBinding
import sib.melrovio.ru.mediator_models.form.FormComponent
import kotlin.LazyThreadSafetyMode

class PollDescription(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ComponentDescriptionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The title is set as plain text. The description goes to MarkdownProvider together with its
     * target view.
     */
    fun setData(data: FormComponent) = binding.run {
        title.text = data.title
        MarkdownProvider.setMarkdownOrInvisible(description, data.description)
    }
}
