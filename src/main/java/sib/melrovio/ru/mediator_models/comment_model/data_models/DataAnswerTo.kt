/*
 * Immutable, Realm-free counterpart of AnswerTo, holding the replied-to guid and user.
 */
package sib.melrovio.ru.mediator_models.comment_model.data_models

import sib.melrovio.ru.mediator_models.data_item.DataUser

data class DataAnswerTo(
    val guid: String = "",
    val user: DataUser? = null
)
