/*
 * Shows a comment thread as a list in which the item at position 0 is always drawn as the root
 * comment and every later item as an answer. getItemViewType chooses the type from the position
 * alone. onCreateViewHolder then inflates the matching layout and gives its holder the click
 * callbacks. onBindViewHolder hands each holder its item together with the size of currentList,
 * the list that CommentDiffUtils compares on updates.
 */
package sib.melrovio.ru.feature_viewer_comments.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter

import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_viewer_comments.databinding.ItemRootCommentInnerBinding
import sib.melrovio.ru.feature_viewer_comments.databinding.ListItemAnswerInnerBinding
import sib.melrovio.ru.feature_viewer_comments.ui.adapter.viewholder.CommentAnswerViewHolder
import sib.melrovio.ru.feature_viewer_comments.ui.adapter.viewholder.CommentRootViewHolder
import sib.melrovio.ru.feature_viewer_comments.util.CommentTypes
import sib.melrovio.ru.mediator_models.comment_model.data_models.DataComment

class CommentAnswersAdapter(
    private val onClick: (position: Int) -> Unit,
    private val onRootClick: () -> Unit,
    private val onPersonClick: (userId: String?) -> Unit
) : BaseAsyncListAdapter<DataComment, BaseViewHolder<DataComment>>(CommentDiffUtils()) {
    override fun getItemViewType(position: Int): Int {
        // The type ignores the item's contents. Whichever comment is first after a list update is
        // drawn with the root layout, and a one-item list holds only the root.
        return when (position) {
            0 -> CommentTypes.ROOT.value
            else -> CommentTypes.ANSWER.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataComment> {
        return when {
            (viewType == CommentTypes.ROOT.value) -> {
                val itemView = ItemRootCommentInnerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The root holder gets onRootClick, which carries no position, while answer
                // holders get onClick, which reports the clicked position.
                CommentRootViewHolder(itemView, onRootClick, onPersonClick)
            }
            else -> {
                val itemView = ListItemAnswerInnerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommentAnswerViewHolder(itemView, onClick, onPersonClick)
            }
        }
    }

    override fun onBindViewHolder(holderCommon: BaseViewHolder<DataComment>, position: Int) {
        // Binding reads from the same currentList that getItemCount counts, so the holder's item
        // and the size it receives always come from one list.
        holderCommon.bind(currentList[position], currentList.size)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }
}
