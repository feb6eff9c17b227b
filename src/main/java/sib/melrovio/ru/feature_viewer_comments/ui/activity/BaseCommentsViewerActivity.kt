/*
 * Base comments screen that lets the user pick a comment to reply to. It looks up views that the
 * comment layouts share, builds throttled click callbacks in onCreate, and keeps the reply state:
 * checkedPosition is the selected row and answerGuid is that comment's guid.
 * selectCommentForAnswer reads listComments by row position, so that list must match the rows
 * shown. Subclasses undo a selection through cancelPreviousAnswerSelect.
 */
package sib.melrovio.ru.feature_viewer_comments.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding

import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.common.tools.ThrottleClicks
import sib.melrovio.ru.common.tools.showNativeKeyboard
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseRepositoryActivity
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView
import sib.melrovio.ru.feature_viewer_comments.R
import sib.melrovio.ru.feature_viewer_comments.presentation.BaseCommentPresenter
import sib.melrovio.ru.mediator_models.comment_model.data_models.DataComment

abstract class BaseCommentsViewerActivity<VB : ViewBinding, TPresenter : BaseCommentPresenter, TData>(
    bindingInflater: (LayoutInflater) -> VB
) : BaseRepositoryActivity<VB, TPresenter, TData>(bindingInflater) {

    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null
    /**
     * Unsynchronized lazy, because the views are only touched from UI callbacks. They are the shown
     * screen's own (both comment layouts use these ids), not a second, never-shown inflation.
     */
    private val baseBinding by lazy(LazyThreadSafetyMode.NONE) { SharedViews(binding.root) }

    /**
     * The lookups run once, in the constructor. Because the fields are non-null, a layout missing
     * any of these ids throws on first access to baseBinding.
     */
    private class SharedViews(root: View) {
        val inputContainerAnswerInfo: View = root.findViewById(R.id.inputContainerAnswerInfo)
        val answerUserName: TextView = root.findViewById(R.id.answerUserName)
        val commentEditText: EditText = root.findViewById(R.id.commentEditText)
        val commentsRecycleView: View = root.findViewById(R.id.commentsRecycleView)
        val dataStateView: FeatureDataStateView = root.findViewById(R.id.dataStateView)
    }
    val throttleClicks = ThrottleClicks()

    /**
     * Both callbacks are assigned in onCreate by initButtonListeners. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onCommentClick: (position: Int) -> Unit
    lateinit var onPersonClick: (personSurname: String?) -> Unit
    /**
     * A value of -1 means no comment is selected, and onCommentClick compares against it to decide
     * whether to select or toggle off.
     */
    var checkedPosition = -1
    var answerGuid: String? = null

    protected val listComments = mutableListOf<DataComment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initButtonListeners()
    }

    override fun setData(data: TData) {
        // New data hides the reply banner, but checkedPosition and answerGuid keep their values.
        baseBinding.inputContainerAnswerInfo.visibility = View.GONE
        hideError()
    }

    override fun showError(error: ItemErrorType) = with(baseBinding) {
        commentsRecycleView.visibility = View.GONE
        dataStateView.showError(ItemContentType.COMMENTS, error)
    }

    override fun hideError() = with(baseBinding) {
        dataStateView.visibility = View.GONE
        commentsRecycleView.visibility = View.VISIBLE
    }

    private fun initButtonListeners() {
        // Tapping a different row cancels the old selection first; tapping the same row only
        // cancels. For example, with row 2 selected, tapping 5 cancels and then selects 5, and
        // tapping 5 again cancels only.
        onCommentClick = { pos ->
            throttleClicks {
                if (checkedPosition != pos) {
                    cancelPreviousAnswerSelect()
                    selectCommentForAnswer(pos)
                } else {
                    cancelPreviousAnswerSelect()
                }
            }
        }

        onPersonClick = { personSurname ->
            throttleClicks {
                // A null or blank surname is ignored, and that check means the !! below never
                // throws.
                if (!personSurname.isNullOrBlank()) {
                    navigator.openOthersProfile(this, personSurname!!)
                }
            }
        }
    }

    /**
     * Shows the reply banner with the author's formatted name, records the row and guid, focuses
     * the input and returns the result of showNativeKeyboard. An out-of-range pos throws
     * IndexOutOfBoundsException before any state changes.
     */
    fun selectCommentForAnswer(pos: Int): Boolean = with(baseBinding) {
        inputContainerAnswerInfo.visibility = View.VISIBLE
        answerUserName.text = StringFormatter.formatName(
            listComments[pos].user?.surname,
            listComments[pos].user?.name,
            listComments[pos].user?.patronymic,
            listComments[pos].user?.fullName,
            true
        )

        checkedPosition = pos
        answerGuid = listComments[pos].guid
        commentEditText.requestFocus()
        return commentEditText.showNativeKeyboard()
    }
    /**
     * This runs before every new selection and on a repeat tap of the selected row, so it has to
     * undo whatever selectCommentForAnswer set.
     */
    abstract fun cancelPreviousAnswerSelect()
}
