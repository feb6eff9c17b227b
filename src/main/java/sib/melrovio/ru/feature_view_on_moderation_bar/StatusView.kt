/*
 * Maps a status or notification kind string to a drawable for a single circular icon, and hides
 * the view when no drawable matches. "published", null and any unlisted string give no drawable.
 * The init block applies "published", so the view starts hidden. Several keys share a drawable.
 * For example, "meeting_accept" and "meeting_approved" both use the approved coloured icon, and
 * "meeting_wait" reuses the "meeting_new" icon.
 */
package sib.melrovio.ru.feature_view_on_moderation_bar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlin.LazyThreadSafetyMode
import sib.melrovio.ru.feature_view_on_moderation_bar.databinding.ViewStatusBinding

class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ViewStatusBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        setState("published")
    }

    /**
     * Returns Unit when an image was set and null when the view was hidden, so a caller can tell
     * whether anything is shown.
     */
    fun setState(itemStatus: String?): Unit? {
        val iconRes = when(itemStatus){
            "premoderate" ->{
                R.drawable.ic_circle_moderation_2
            }
            "canceled" -> {
                R.drawable.ic_circle_moderation_no_2
            }
            "published" -> null
            "push" ->{
                R.drawable.ic_notification_push
            }
            "answer" ->{
                R.drawable.ic_notification_comment_answer
            }
            "like"->{
                R.drawable.ic_notification_like
            }
            "dislike"->{
                R.drawable.ic_notification_dislike
            }
            "charge" ->{
                R.drawable.ic_notification_charge2
            }
            "thanks" ->{
                R.drawable.ic_notification_thanks2
            }
            "comment" ->{
                R.drawable.ic_notification_commented
            }
            "meeting_new" -> {
                R.drawable.ic_meeting_new
            }
            "meeting_canceled" -> {
                R.drawable.ic_meeting_cancelled
            }
            "meeting_approved" -> {
                R.drawable.ic_meeting_approved_colored
            }
            "meeting_passed" -> {
                R.drawable.ic_meeting_passed
            }
            "meeting_modified" -> {
                R.drawable.ic_meeting_modified
            }
            "meeting_accept" -> {
                R.drawable.ic_meeting_approved_colored
            }
            "meeting_deny" -> {
                R.drawable.ic_meeting_cancelled_colored
            }
            "meeting_wait" -> {
                R.drawable.ic_meeting_new
            }
            "rating_up" -> {
                R.drawable.ic_rating_up
            }
            "rating_down" -> {
                R.drawable.ic_rating_down
            }
           else -> null
        }
        // Visibility depends only on whether a drawable id was found. For example, "rating_up"
        // makes the view visible, while "unknown" makes it GONE.
        visibility = if(iconRes != null) View.VISIBLE
        else View.GONE

        // The image is replaced only when iconRes is non-null. Hiding the view does not clear the
        // previous drawable, so it reappears unchanged only if a later call sets a new one.
        return iconRes?.let {
            binding.circleIconOnModeration.setImageDrawable(
                ContextCompat.getDrawable(context, it)
            )
        }
    }
}
