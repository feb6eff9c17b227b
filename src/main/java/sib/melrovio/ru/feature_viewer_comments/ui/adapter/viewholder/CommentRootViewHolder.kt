/*
 * Binds one DataComment into a root comment row through its generated view binding. It loads the
 * author's avatar with a round crop and a fallback drawable, formats the author and replied-to
 * names, the text and the date, and sets the click callbacks. Avatar and name clicks pass the
 * author's id to onPersonClick, and the answer button calls onRootClick. The likes widget is
 * hidden and is shown only when a mapped feature has type "feature:likes".
 */
package sib.melrovio.ru.feature_viewer_comments.ui.adapter.viewholder

import androidx.core.view.isVisible

import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.DateFormatter
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.common.tools.removeDuplicateSpaceChars
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_viewer_comments.R
import sib.melrovio.ru.feature_viewer_comments.databinding.ItemRootCommentInnerBinding
import sib.melrovio.ru.mediator_models.comment_model.data_models.DataComment
import sib.melrovio.ru.mediator_models.data_item.mapToFeature

class CommentRootViewHolder(private val binding: ItemRootCommentInnerBinding,
                            private val onRootClick: () -> Unit,
                            private val onPersonClick: (String?) -> Unit) :
    BaseViewHolder<DataComment>(binding) {
    override fun bind(data: DataComment, listSize: Int) {
        with(binding) {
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
            // Both listeners capture the data from this bind, so each later bind replaces them.
            // The id is passed on even when the user or id is null.
            userImage.setOnClickListener { onPersonClick(data.user?.id) }
            userName.setOnClickListener { onPersonClick(data.user?.id) }

            // The replied-to name is read from answerTo.user. When answerTo is null, every
            // argument is null and the result goes to setTextOrInvisible.
            userAnswerName.setTextOrInvisible(
                StringFormatter.formatName(
                    surname = data.answerTo?.user?.surname,
                    name = data.answerTo?.user?.name,
                    patronymic = data.answerTo?.user?.patronymic,
                    fullName = data.answerTo?.user?.fullName,
                    isComment = true
                )
            )
            // A null text leaves the TextView with null text rather than keeping the previous
            // row's text.
            commentText.text = data.text?.removeDuplicateSpaceChars()

            // createDate is parsed first, and the parsed value is then formatted for display.
            commentDate.setTextOrInvisible(
                DateFormatter.formatDate(
                    DateFormatter.parseDate(data.createDate)
                )
            )
            commentAnswerButton.setOnClickListener { onRootClick() }

            // Only the first likes feature is shown
            likeContainer.isVisible = false
            // Hiding the widget before the search keeps a reused row from showing likes left over
            // from an earlier comment. Every feature is mapped before filtering. With features
            // [comments, likes, likes], the first likes entry is shown with this comment's guid.
            data.features?.map { it.mapToFeature() }?.firstOrNull { it.type == "feature:likes" }?.let {
                likeContainer.isVisible = true
                likeContainer.setData(it, data.guid)
            }
        }
    }

}
