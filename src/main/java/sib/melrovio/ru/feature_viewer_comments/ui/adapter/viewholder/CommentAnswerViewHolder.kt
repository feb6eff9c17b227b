/*
 * Binds one answer in a comment thread: its author's avatar and name, the name of the user it
 * answers, its text, its date, an answer button and an optional likes control. bind takes one of
 * two paths by view type. For -1 it only wires moreButton to onClick; otherwise it re-reads the
 * inflated view as ItemTopCommentBinding and fills that. Clicks report either adapterPosition or
 * the author's user id to callbacks supplied by the adapter.
 */
package sib.melrovio.ru.feature_viewer_comments.ui.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.DateFormatter
import sib.melrovio.ru.common.tools.removeDuplicateSpaceChars
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_viewer_comments.R
import sib.melrovio.ru.feature_viewer_comments.databinding.ItemTopCommentBinding
import sib.melrovio.ru.feature_viewer_comments.databinding.ListItemAnswerInnerBinding
import sib.melrovio.ru.mediator_models.comment_model.data_models.DataComment
import sib.melrovio.ru.mediator_models.data_item.mapToFeature

class CommentAnswerViewHolder(
    private val binding: ListItemAnswerInnerBinding,
    private val onClick: (position: Int) -> Unit,
    private val onPersonClick: (userId: String?) -> Unit
) : BaseViewHolder<DataComment>(binding) {
    override fun bind(data: DataComment, size: Int) {
        // adapterPosition is read when the click happens, not at bind time, so the reported
        // position follows the item if the list shifts after binding.
        if (itemViewType == -1) {
            val commentButton = binding.root.findViewById<TextView>(
                R.id.moreButton
            )
            commentButton.setOnClickListener {
                onClick.invoke(
                    adapterPosition
                )
            }
        } else {
            // The answer layout's root is bound again as ItemTopCommentBinding. This requires the
            // inflated view to contain every view that binding expects; otherwise bind throws.
            val itemLsBinding = ItemTopCommentBinding.bind(binding.root)
            itemLsBinding.apply {
                // The background is reset on every bind because the answer button below tints the
                // row with colorSelectedComment. A recycled holder would otherwise show that tint
                // on an unrelated comment.
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.colorBackground
                    )
                )
                // When the image cannot be loaded, the default avatar resource is shown instead,
                // cropped round like a loaded image would be.
                GlideTools.setImageWithGlide(
                    data.user?.links?.image,
                    userImage,
                    onFailed = { itemLsBinding.userImage.setImageResource(R.drawable.ic_profile_avatar_comment_36) },
                    isRoundCrop = true
                )
                userName.text = StringFormatter.formatName(
                    data.user?.surname,
                    data.user?.name,
                    data.user?.patronymic,
                    data.user?.fullName,
                    true
                )
                // The avatar and the name both report the author's id, which is null when the
                // comment has no user.
                itemLsBinding.userImage.setOnClickListener { onPersonClick.invoke(data.user?.id) }
                itemLsBinding.userName.setOnClickListener { onPersonClick.invoke(data.user?.id) }
                // This is the name of the user whose comment this one answers, built from
                // answerTo's user fields.
                userAnswerName.setTextOrInvisible(
                    StringFormatter.formatName(
                        data.answerTo?.user?.surname,
                        data.answerTo?.user?.name,
                        data.answerTo?.user?.patronymic,
                        data.answerTo?.user?.fullName,
                        true
                    )
                )
                commentText.text = data.text?.removeDuplicateSpaceChars()
                // The raw createDate is parsed first and then reformatted for display.
                commentDate.setTextOrInvisible(
                    DateFormatter.formatDate(DateFormatter.parseDate(data.createDate))
                )
                // A tap marks the row selected, reports its position and tints it. The tint lasts
                // until the next bind resets it.
                commentAnswerButton.setOnClickListener {
                    itemLsBinding.root.isSelected = true
                    onClick.invoke(adapterPosition)
                    itemLsBinding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            itemLsBinding.root.context,
                            R.color.colorSelectedComment
                        )
                    )
                }

                // Hidden first, so a recycled holder does not keep the likes control of a previous
                // comment when this one has no likes feature.
                likeContainer.visibility = View.GONE
                // Show the likes control for the first likes feature
                data.features?.map { it.mapToFeature() }?.forEach {
                    if (it.type == "feature:likes") {
                        likeContainer.visibility = View.VISIBLE
                        likeContainer.setData(
                            it,
                            data.guid,
                        )
                        // Returning ends bind at the first "feature:likes", so any later likes
                        // features are ignored.
                        return
                    }
                }
            }
        }
    }
}
