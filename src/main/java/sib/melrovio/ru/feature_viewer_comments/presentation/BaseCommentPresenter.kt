/*
 * Holds the presenter logic that comment screens share: loaded comment lists go straight to the
 * view, and postComment sends a new comment or reply and then reloads the list. Subclasses set
 * itemGuid in parseIntent, and postComment sends that value, so parseIntent must run before any
 * post.
 */
package sib.melrovio.ru.feature_viewer_comments.presentation

import android.content.Intent
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.IActivityPresenter
import sib.melrovio.ru.feature_viewer_comments.repositories.CommentsRepository
import sib.melrovio.ru.mediator_models.comment_model.Comment

abstract class BaseCommentPresenter(repository: CommentsRepository)
    : BaseRepositoryPresenter<List<Comment>, CommentsRepository, ICommentsView>(repository),
    IActivityPresenter {

    companion object {
        private const val COMMENT_TYPE = "comment:base"
    }

    override fun showContent(data: List<Comment>) {
        viewState.setData(data)
    }

    fun postComment(message: String, answerToGuid: String?) {

        val msg = message
            .replace("\n", " ")
            .trim()

        // A message made only of spaces and newlines, such as "\n \n", normalizes to blank, so no
        // request is made and no loading indicator shows.
        if (msg.isNotBlank()) {

            viewState.showLoading(true)

            addDisposable(repository.postComment(answerToGuid, itemGuid, COMMENT_TYPE, message)
                .applySchedulers()
                .subscribe({

                    Logger.log("Post comment successful: ${it.data}")

                    viewState.showLoading(false)

                    // The list is reloaded with the current dataSource so the new comment appears,
                    // and only then is the view told the post succeeded.
                    updateData(dataSource)
                    viewState.onSuccessPostComment()

                }, {

                    it.printStackTrace()
                    Logger.log("Post comment error: ${it.message} ")

                    viewState.showLoading(false)
                    onLoadingFailed(it)

                }, {

                    Logger.log("Post comment completed")
                    viewState.showLoading(false)
                }))
        }
    }

    abstract override fun parseIntent(intent: Intent)
}
