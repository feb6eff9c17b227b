/*
 * Converts a comment list between this plain data class and the ItemCommentsList model in both
 * directions, converting each comment with its own mapper.
 */
package sib.melrovio.ru.mediator_models.comment_model.data_models

import sib.melrovio.ru.mediator_models.comment_model.Comment
import sib.melrovio.ru.mediator_models.comment_model.ItemCommentsList
import sib.melrovio.ru.mediator_models.data_item.mapToRealmList

data class DataItemCommentsList(
    val guid: String = "",
    val comments: List<DataComment>? = null
)

/**
 * Null comments stay null; otherwise each DataComment is mapped and the result passed through
 * mapToRealmList.
 */
fun DataItemCommentsList.mapToItemCommentsList(): ItemCommentsList = ItemCommentsList(
    guid = guid,
    comments = comments?.map(DataComment::mapToComment)?.mapToRealmList()
)

/**
 * Reverse conversion back to DataItemCommentsList; null comments stay null here too.
 */
fun ItemCommentsList.mapToItemCommentsList(): DataItemCommentsList = DataItemCommentsList(
    guid = guid,
    comments = comments?.map(Comment::mapToDataComment)
)
