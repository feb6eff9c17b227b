/*
 * View contract for comment screens, adding a callback fired once a posted comment succeeds.
 */
package sib.melrovio.ru.feature_viewer_comments.presentation

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.mediator_models.comment_model.Comment

interface ICommentsView : IBaseRepositoryView<List<Comment>> {
    fun onSuccessPostComment()
}
