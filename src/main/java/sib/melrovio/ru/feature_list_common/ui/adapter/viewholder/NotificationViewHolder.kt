/*
 * Binds one notification row from a DataItem: avatar, name, status-specific action text, date,
 * message and an optional picture. bind wires the row, avatar and name clicks to the callbacks it
 * was built with, then chooses the action text from the status. Meeting statuses also rewrite the
 * name and message views through setMeetingDescription. The picture comes from the first form
 * component's image, and if that fails to load, showIcon loads the item icon instead. Message and
 * picture-card visibility are set on every bind path, so a reused row does not keep the previous
 * item's state.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import ru.melrovio.smp.core.util.DateFormatter
import sib.melrovio.ru.common.boundmodules.NewNavigationCommonImpl
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemNotificationBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class NotificationViewHolder(
    private val binding: ItemNotificationBinding,
    private val onPersonClick: (String?) -> Unit,
    private val onPostClick: (Map<String, String?>) -> Unit,
    private val onVisibleItem: (Int) -> Unit,
) : SimpleViewHolder<DataItem>(binding) {

    override fun bind(data: DataItem) {
        // Reports the adapter position on each bind, so the caller hears about a row every time it
        // is rebound, not only the first time.
        onVisibleItem(adapterPosition)

        // Only the first feature of type "command:navigate" is used. If features is null or none
        // match, tapping the row does nothing.
        val featureNavigate =
            data.features?.firstOrNull { it.type == "command:navigate" }

        binding.root.setOnClickListener {
            featureNavigate?.let {
                // A feature with no url still triggers navigation, with an empty link handed to
                // the parser.
                val link = it.settings?.url ?: ""
                onPostClick(
                    NewNavigationCommonImpl.getParsedDeepLink(
                        link
                    )
                )
            }
        }

        // The last argument is the row position modulo 10, so row 23 passes 3.
        binding.personIcon.setAvatarFromLink(
            data.user?.links?.image,
            R.drawable.avatar_placeholder_person,
            layoutPosition % 10
        )

        binding.personIcon.setOnClickListener {
            onPersonClick(data.user?.id)
        }

        val fullName = data.user?.fullName
        // Only null or empty names fall back to the placeholder title. A name made only of spaces
        // is shown as is.
        binding.tvPersonName.text =
            if (!fullName.isNullOrEmpty()) fullName else itemView.context.getString(R.string.title_person_text)

        binding.tvPersonName.setOnClickListener {
            onPersonClick(data.user?.id)
        }

        binding.circleModerationView.setState(data.status)

        // isNullOrBlank also hides text that holds only whitespace.
        if (!data.text.isNullOrBlank()) {
            binding.tvMessageText.visibility = View.VISIBLE
            binding.tvMessageText.text = data.text
        } else {
            binding.tvMessageText.visibility = View.GONE
        }

        binding.tvDate.text =
            DateFormatter.formatToDateTime(data.createDate ?: "", binding.root.context)

        // Statuses not listed here leave the action line empty. For "answer", the result is the
        // prefix, a space, and the source text coloured with the accent colour.
        val actionText = when (data.status) {
            "comment" -> binding.root.context.getString(R.string.notification_commented)
            "charge" -> binding.root.context.getString(R.string.notification_charge)
            "thanks" -> binding.root.context.getString(R.string.notification_thanks)
            "like" -> binding.root.context.getString(R.string.notification_like)
            "push" -> binding.root.context.getString(R.string.notification_push)
            "answer" -> TextUtils.concat(
                binding.root.context.getString(R.string.notification_comment_answer),
                " ",
                setOrangeSourceText(data.sourceText ?: "")
            )

            "meeting_modified" -> setMeetingDescription(
                data.sourceText,
                R.string.notification_meeting_modified
            )

            "meeting_canceled" -> setMeetingDescription(
                data.sourceText,
                R.string.notification_meeting_cancelled
            )

            "meeting_deny" -> setMeetingDescription(
                data.sourceText,
                R.string.notification_meeting_deny
            )

            "meeting_accept" -> setMeetingDescription(
                data.sourceText,
                R.string.notification_meeting_accept
            )

            "meeting_new" -> {
                // Puts the source text in the name slot and bolds the whole message. This
                // overrides the plain text set above, but the visibility chosen earlier is kept,
                // so a blank message stays hidden.
                binding.tvPersonName.text = data.sourceText
                val ss = SpannableString(data.text ?: "")
                ss.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    (data.text ?: "").length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvMessageText.text = ss
                Html.fromHtml(
                    binding.root.context.getString(
                        R.string.notification_meeting_new,
                        data.sourceText
                    )
                )
            }

            else -> ""
        }
        binding.tvAction.text = actionText

        // The card is shown only when there are form components and the item has an icon. With
        // components but no icon, the image still loads but the card stays hidden.
        if (data.formComponents.isNullOrEmpty().not()) {
            // A null first element gives a null url rather than throwing.
            val imageUrl = data.formComponents!!.first()?.links?.image
            // Falls back to the item icon when the attached image cannot be loaded
            GlideTools.setImageWithGlide(imageUrl, binding.notificationImage, onFailed = {
                showIcon(data)
            }, isCenterCrop = true)
            if (data.icon != null) {
                binding.notificationImageCard.visibility = View.VISIBLE
            } else {
                binding.notificationImageCard.visibility = View.GONE
            }
        } else {
            binding.notificationImageCard.visibility = View.GONE
        }
    }

    private fun showIcon(data: DataItem) {
        binding.notificationImage.run {
            // Centers the icon unscaled and draws the background colour behind it, so the tint
            // fills the area around the icon.
            scaleType = ImageView.ScaleType.CENTER
            backgroundTintMode = PorterDuff.Mode.DST_OVER

            // Explicit icon tint wins, otherwise the tint is derived from the item type
            val iconImageColor =
                ItemUiSelector.parseItemColor(data.icon?.tint)
                    ?: ItemUiSelector.tintIconOf(data.type, binding.root.context)

            setBackgroundColor(iconImageColor)

            val url = data.icon?.src
            // If the icon fails to load as well, the whole card is hidden.
            GlideTools.setImageWithGlide(url, binding.notificationImage, onFailed = {
                binding.notificationImageCard.visibility = View.GONE
            }, isCenterCrop = false)
        }
    }

    /**
     * Colours the entire string. An empty source gives a zero-length span.
     */
    private fun setOrangeSourceText(sourceText: String): SpannableString {
        val ss = SpannableString(sourceText)
        ss.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorAccent
                )
            ), 0, sourceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * Because this runs inside bind's status switch, after the name and message were set, it
     * overrides them. A null sourceText is formatted into the resource string as the text "null".
     */
    private fun setMeetingDescription(sourceText: String?, resourceStringId: Int): Spanned {
        binding.tvPersonName.text = sourceText
        binding.tvMessageText.visibility = View.GONE
        return Html.fromHtml(
            binding.root.context.getString(resourceStringId, sourceText)
        )
    }
}
