/*
 * Shows a flat list of comments in which each item is drawn as a "more comments" button, a
 * top-level comment or an answer, chosen from the item's own fields rather than its position.
 * getItemViewType sorts each item into one of these three kinds. onCreateViewHolder inflates a
 * different layout for each kind but wraps all three in the same CommentsCommonViewHolder.
 * onBindViewHolder passes each holder its item and the current list size.
 */
package sib.melrovio.ru.feature_viewer_comments.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter

import sib.melrovio.ru.feature_viewer_comments.databinding.ItemTopCommentBinding
import sib.melrovio.ru.feature_viewer_comments.databinding.ListItemCommentInnerBinding
import sib.melrovio.ru.feature_viewer_comments.databinding.ListItemMoreCommentBinding
import sib.melrovio.ru.feature_viewer_comments.ui.adapter.viewholder.CommentsCommonViewHolder
import sib.melrovio.ru.mediator_models.comment_model.data_models.DataComment

class CommentsListAdapter(
    val onClick: (position: Int) -> Unit,
    val onMoreClick: (position: Int) -> Unit,
    private val onPersonClick: (userId: String?) -> Unit
) : BaseAsyncListAdapter<DataComment, CommentsCommonViewHolder>(CommentDiffUtils()) {
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holderCommon: CommentsCommonViewHolder, position: Int) {
        holderCommon.bind(currentList[position], currentList.size)
    }

    // -1: "more comments" button, 0: top-level comment, 1: answer
    override fun getItemViewType(position: Int): Int {
        // The "more_comments" check comes first, so a button item whose answerTo is null is still
        // drawn as a button and not as a top-level comment. For example, type "more_comments" with
        // answerTo null yields -1, while any other type with answerTo null yields 0.
        return when {
            (currentList[position].type == "more_comments") -> -1
            (currentList[position].answerTo == null) -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentsCommonViewHolder {
        return when (viewType) {
            -1 -> {
                val itemView = ListItemMoreCommentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Only the button holder receives onMoreClick. Comment holders receive onClick, so
                // the two kinds of click reach different callbacks even though they share one
                // holder class.
                CommentsCommonViewHolder(itemView, onMoreClick, onPersonClick)
            }
            0 -> {
                val itemView = ItemTopCommentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommentsCommonViewHolder(itemView, onClick, onPersonClick)
            }
            else -> {
                // Every view type other than -1 and 0 lands here and gets the answer layout, which
                // in practice means the 1 returned for comments that have an answerTo.
                val itemView = ListItemCommentInnerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommentsCommonViewHolder(itemView, onClick, onPersonClick)
            }
        }
    }
}
