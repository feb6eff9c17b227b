/*
 * Shows a moderation banner driven by an item status string. "premoderate" shows the on-moderation
 * icon with an accent-coloured message. "canceled" shows the rejected icon with a red message. Any
 * other value, including null, hides the whole view. The init block applies "published", so the
 * view starts hidden until setState is called.
 */
package sib.melrovio.ru.feature_view_on_moderation_bar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlin.LazyThreadSafetyMode
import sib.melrovio.ru.feature_view_on_moderation_bar.databinding.OnModerationBarBinding

class ModerationStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Inflation attaches the layout as children of this view on first access. The lazy delegate
     * has no synchronization and is first touched from init.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        OnModerationBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        setState("published")
    }

    fun setState(itemStatus: String?){
        when(itemStatus){
            "premoderate" ->{
                // Both icons are set on every call, so switching between "premoderate" and
                // "canceled" always leaves exactly one icon visible.
                visibility = VISIBLE
                binding.iconOnModeration.visibility = VISIBLE
                binding.iconRejected.visibility = GONE
                binding.stateModerationMessage.text = context.getString(R.string.message_on_moderation_text)
                binding.stateModerationMessage.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            }
            "canceled" -> {
                visibility = VISIBLE
                binding.iconOnModeration.visibility = GONE
                binding.iconRejected.visibility = VISIBLE
                binding.stateModerationMessage.text = context.getString(R.string.message_moderation_rejected_text)
                binding.stateModerationMessage.setTextColor(ContextCompat.getColor(context, R.color.colorAccentRed))
            }
            "published" -> visibility = GONE
            else -> visibility = GONE
        }
    }
}
