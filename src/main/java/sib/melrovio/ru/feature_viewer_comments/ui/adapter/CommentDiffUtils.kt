package sib.melrovio.ru.feature_viewer_comments.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import sib.melrovio.ru.mediator_models.comment_model.data_models.DataComment

/**
 * A row is the same comment when guid and type match (a "more comments" row carries its parent's
 * guid); it is redrawn when anything in it changed.
 */
class CommentDiffUtils : DiffUtil.ItemCallback<DataComment>() {
    override fun areItemsTheSame(oldItem: DataComment, newItem: DataComment): Boolean =
        oldItem.guid == newItem.guid && oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: DataComment, newItem: DataComment): Boolean =
        oldItem == newItem
}
