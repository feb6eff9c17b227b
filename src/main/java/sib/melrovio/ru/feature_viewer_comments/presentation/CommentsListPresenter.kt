/*
 * Presenter for the full comments list: parseIntent clears any shown error, takes the item guid
 * from the intent and starts a data load.
 */
package sib.melrovio.ru.feature_viewer_comments.presentation

import android.content.Intent
import com.arellomobile.mvp.InjectViewState
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.feature_viewer_comments.repositories.CommentsRepository

@InjectViewState
class CommentsListPresenter(repository: CommentsRepository)
    : BaseCommentPresenter(repository) {

    override var dataSource: DataSource = DataSource.BOTH_CACHE_AND_SERVER

    override fun parseIntent(intent: Intent) {

        viewState.hideError()

        // An absent extra yields an empty string, not null.
        itemGuid = intent.getStringExtra("ITEM_GUID") ?: ""

        updateData()
    }
}
