/*
 * Defines an immutable comment model and two-way conversions with the Realm Comment, each
 * recursing through nested replies so a whole reply tree converts in one call. Users, answer
 * targets and features go through their own mappers. Null collections and references stay null
 * rather than becoming empty.
 */
package sib.melrovio.ru.mediator_models.comment_model.data_models

import sib.melrovio.ru.mediator_models.data_item.DataFeature
import sib.melrovio.ru.mediator_models.data_item.DataUser
import sib.melrovio.ru.mediator_models.comment_model.Comment
import sib.melrovio.ru.mediator_models.data_item.mapToDataFeature
import sib.melrovio.ru.mediator_models.data_item.mapToDataUser
import sib.melrovio.ru.mediator_models.data_item.mapToFeature
import sib.melrovio.ru.mediator_models.data_item.mapToRealmList
import sib.melrovio.ru.mediator_models.data_item.mapToUser
import sib.melrovio.ru.mediator_models.item.Feature

data class DataComment(
    val guid: String = "",
    val type: String = "",
    val createDate: String? = null,
    val user: DataUser? = null,
    val answerTo: DataAnswerTo? = null,
    val text: String? = "",
    val features: List<DataFeature>? = emptyList(),
    val comments: List<DataComment>? = null
)

/**
 * Child comments are mapped by recursive calls and then wrapped in a RealmList, so recursion depth
 * equals reply-tree depth.
 */
fun DataComment.mapToComment(): Comment = Comment(
    guid = guid,
    type = type,
    createDate = createDate,
    user = user?.mapToUser(),
    answerTo = answerTo?.mapToAnswerTo(),
    text = text,
    features = features?.map(DataFeature::mapToFeature)?.mapToRealmList(),
    comments = comments?.map(DataComment::mapToComment)?.mapToRealmList()
)

/**
 * Realm lists become plain Kotlin lists through map.
 */
fun Comment.mapToDataComment(): DataComment = DataComment(
    guid = guid,
    type = type,
    createDate = createDate,
    user = user?.mapToDataUser(),
    answerTo = answerTo?.mapToDataAnswerTo(),
    text = text,
    features = features?.map(Feature::mapToDataFeature),
    comments = comments?.map(Comment::mapToDataComment)
)
