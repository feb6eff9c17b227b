package sib.melrovio.ru.mediator_models.comment_model.data_models

import sib.melrovio.ru.mediator_models.data_item.DataFeature
import sib.melrovio.ru.mediator_models.data_item.DataUser

/**
 * Read-only counterpart of Comment. Features defaults to an empty list but comments defaults to
 * null.
 */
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
