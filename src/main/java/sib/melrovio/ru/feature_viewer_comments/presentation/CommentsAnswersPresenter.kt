/*
 * Presenter for the replies screen: parseIntent clears any shown error, reads the item and comment
 * guids from the launching intent, then starts a data load.
 */
package sib.melrovio.ru.feature_viewer_comments.presentation

import android.content.Intent
import com.arellomobile.mvp.InjectViewState
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.feature_viewer_comments.repositories.CommentsRepository

@InjectViewState
class CommentsAnswersPresenter(repository: CommentsRepository)
    : BaseCommentPresenter(repository) {

    override var dataSource: DataSource = DataSource.BOTH_CACHE_AND_SERVER

    /**
     * It is set only in parseIntent, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commentGuid: String

    override fun parseIntent(intent: Intent) {

        viewState.hideError()

        // A missing extra becomes an empty string, not null.
        itemGuid = intent.getStringExtra("ITEM_GUID") ?: ""
        commentGuid = intent.getStringExtra("COMMENT_GUID") ?: ""

        updateData()
    }
}
