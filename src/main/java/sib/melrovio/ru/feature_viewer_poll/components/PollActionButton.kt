/*
 * Shows a button whose title and click action a caller supplies through setData. The child layout
 * is inflated into this view, and attached to it, only on the first setData call.
 */
package sib.melrovio.ru.feature_viewer_poll.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import sib.melrovio.ru.common.tools.UITools.setOnClickListenerDebounced
import sib.melrovio.ru.feature_viewer_poll.databinding.ComponentButtonBinding
import kotlin.LazyThreadSafetyMode

class PollActionButton(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Uses no synchronization, so the first access must come from the thread that owns the view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ComponentButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(title: String, action: () -> Unit) = binding.run {
        button.text = title
        button.setOnClickListenerDebounced { action() }
    }
}
