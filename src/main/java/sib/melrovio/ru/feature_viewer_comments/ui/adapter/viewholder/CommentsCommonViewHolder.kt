/*
 * Serves two kinds of comment rows, chosen by itemViewType. Type -1 is a "more" row whose button
 * reports the holder's adapter position through onClick. Every other type binds a DataComment by
 * looking up views by id in the generic binding's root, so that layout must contain all those ids.
 * Each bind resets the row background, and a tap on the answer button marks the row selected,
 * reports its position and switches the background to the selected colour. The likes widget is
 * shown only when a mapped feature has type "feature:likes".
 */
package sib.melrovio.ru.feature_viewer_comments.ui.adapter.viewholder

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.DateFormatter
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.common.tools.removeDuplicateSpaceChars
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_view_socials.buttons.FeatureLikes
import sib.melrovio.ru.feature_viewer_comments.R
import sib.melrovio.ru.mediator_models.comment_model.data_models.DataComment
import sib.melrovio.ru.mediator_models.data_item.mapToFeature

/**
 * The binding is typed only as ViewBinding, so one holder class can back different layouts. Views
 * are therefore found by id instead of through generated fields.
 */
class CommentsCommonViewHolder(
    private val binding: ViewBinding,
    private val onClick: (Int) -> Unit,
    private val onPersonClick: (String?) -> Unit
) :
    BaseViewHolder<DataComment>(binding) {
    var onRootClick: (() -> Unit)? = null
    override fun bind(
        data: DataComment,
        listSize: Int
    ) {
        // View type -1 is the "more" button item
        if (this.itemViewType == -1) {
            binding.root.findViewById<TextView>(R.id.moreButton).setOnClickListener {
                // adapterPosition is read when the button is clicked, not when the row is bound,
                // so it reflects the item's position at that moment.
                onClick(this@CommentsCommonViewHolder.adapterPosition)
            }
        }
        else
            with(binding.root) {
                // Each id must exist in the inflated layout; a missing one fails at its first use
                // below.
                val userImage = findViewById<ImageView>(R.id.userImage)
                val userName = findViewById<TextView>(R.id.userName)
                val userAnswerName = findViewById<TextView>(R.id.userAnswerName)
                val commentText = findViewById<TextView>(R.id.commentText)
                val commentDate = findViewById<TextView>(R.id.commentDate)
                val commentAnswerButton = findViewById<TextView>(R.id.commentAnswerButton)
                val likeContainer = findViewById<FeatureLikes>(R.id.likeContainer)
                // Resetting the colour on every bind clears the selected colour that the answer
                // button may have left on a reused row.
                setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.colorBackground
                    )
                )

                GlideTools.setImageWithGlide(
                    data.user?.links?.image,
                    userImage,
                    onFailed = { userImage.setImageResource(R.drawable.ic_profile_avatar_comment_36) },
                    isRoundCrop = true
                )
                userName.text = StringFormatter.formatName(
                    surname = data.user?.surname,
                    name = data.user?.name,
                    patronymic = data.user?.patronymic,
                    fullName = data.user?.fullName,
                    isComment = true
                )
                // Both listeners capture this bind's data, and a null user id is passed on as
                // null.
                userImage.setOnClickListener { onPersonClick(data.user?.id) }
                userName.setOnClickListener { onPersonClick(data.user?.id) }

                // When answerTo is null, every argument is null and the result goes to
                // setTextOrInvisible.
                userAnswerName.setTextOrInvisible(
                    StringFormatter.formatName(
                        surname = data.answerTo?.user?.surname,
                        name = data.answerTo?.user?.name,
                        patronymic = data.answerTo?.user?.patronymic,
                        fullName = data.answerTo?.user?.fullName,
                        isComment = true
                    )
                )

                commentText.text = data.text?.removeDuplicateSpaceChars()

                commentDate.setTextOrInvisible(
                    DateFormatter.formatDate(
                        DateFormatter.parseDate(data.createDate)
                    )
                )
                // Inside with(binding.root), isSelected and setBackgroundColor act on the row's
                // root view, not on the button. The root is marked selected, the position is
                // reported, and the highlight colour is applied after the callback returns.
                commentAnswerButton.setOnClickListener {
                    isSelected = true
                    onClick(this@CommentsCommonViewHolder.adapterPosition)
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context, R.color.colorSelectedComment
                        )
                    )
                }
                // Only the first likes feature is shown
                likeContainer.isVisible = false
                // Hiding the widget first keeps a reused row from showing stale likes. Only the
                // first mapped feature of type "feature:likes" is shown, together with the
                // comment's guid.
                data.features?.map { it.mapToFeature() }?.firstOrNull { it.type == "feature:likes" }?.let {
                    likeContainer.isVisible = true
                    likeContainer.setData(it, data.guid)
                }
            }
    }

}
