/*
 * Shows one comment with its direct answers and posts replies through CommentsAnswersPresenter.
 * The presenter delivers the loaded comments to setData, which finds the root comment by the
 * presenter's commentGuid and flattens it and its answers into listComments for the adapter.
 * Replies go to answerGuid, which is reset to the root's guid after each load and on every cancel;
 * a checkedPosition of -1 means no answer is selected. Unsent text is kept under the
 * COMM_ANSWER_MSG preference across onStop and onStart, and sentDraftPending stops onStop from
 * overwriting the stored copy of a message that is still being sent.
 */
package sib.melrovio.ru.feature_viewer_comments.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import sib.melrovio.ru.common.autodisposable.AutoDisposable
import sib.melrovio.ru.common.autodisposable.disposeOnDestroy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.removeDuplicateSpaceChars
import sib.melrovio.ru.feature_viewer_comments.R
import sib.melrovio.ru.feature_viewer_comments.databinding.ViewerAnswerCommentsBinding
import sib.melrovio.ru.feature_viewer_comments.presentation.CommentsAnswersPresenter
import sib.melrovio.ru.feature_viewer_comments.presentation.ICommentsView
import sib.melrovio.ru.feature_viewer_comments.repositories.CommentsRepository
import sib.melrovio.ru.feature_viewer_comments.ui.adapter.CommentAnswersAdapter
import sib.melrovio.ru.mediator_models.comment_model.Comment
import sib.melrovio.ru.mediator_models.comment_model.data_models.mapToDataComment

class CommentAnswersViewerActivity :
    BaseCommentsViewerActivity<ViewerAnswerCommentsBinding, CommentsAnswersPresenter, List<Comment>>(ViewerAnswerCommentsBinding::inflate),
    ICommentsView {

    private lateinit var adapter: CommentAnswersAdapter

    @InjectPresenter
    override lateinit var presenter: CommentsAnswersPresenter

    private val autoDisposable: AutoDisposable = AutoDisposable.build(this)
    /**
     * True from a send tap until the field holds non-empty text again; while it is true, onStop
     * leaves the stored draft exactly as the send handler wrote it.
     */
    private var sentDraftPending = false

    @ProvidePresenter
    fun providePresenter(): CommentsAnswersPresenter {
        return CommentsAnswersPresenter(CommentsRepository())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.commentsRecycleView.layoutManager = LinearLayoutManager(this)
        createSupportActionBar(binding.topToolbar)
        initUi()
    }

    override fun onSuccessPostComment() {
        // Once the reply is accepted, the stored draft is dropped and the list scrolls to the row
        // below the selected one; with no selection, checkedPosition is -1, so it scrolls to
        // position 0, the root.
        binding.commentEditText.text.clear()
        SharedPreferencesProvider.removeString("COMM_ANSWER_MSG")
        binding.commentsRecycleView.scrollToPosition(checkedPosition + 1)
        cancelPreviousAnswerSelect()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setData(data: List<Comment>) {
        super.setData(data)

        listComments.clear()

        // first throws NoSuchElementException when no comment matches, so a missing root becomes
        // null and ends in an EMPTY_DATA error.
        val rootComment = try {
            data.orEmpty().first {
                it.guid == presenter.commentGuid
            }
        } catch (e: NoSuchElementException) {
            Logger.log("Parent comment not found $e")
            null
        }

        if (rootComment != null) {

            // The root goes at position 0 and its direct answers follow in order; answers nested
            // deeper are not added here.
            listComments.add(rootComment.mapToDataComment())

            if (rootComment.comments.isNullOrEmpty().not()) {
                listComments.addAll(rootComment.comments?.map { it.mapToDataComment() }.orEmpty())
            }
            adapter.submitList(listComments.toList()) // a snapshot: the differ ignores the same list object again
            // Replies target the root until another item is selected.
            answerGuid = presenter.commentGuid
        } else {
            showError(ItemErrorType.EMPTY_DATA)
        }
    }

    override fun cancelPreviousAnswerSelect() {
        binding.inputContainerAnswerInfo.visibility = View.GONE
        // The old checkedPosition is redrawn before it is reset, so the previously selected row
        // loses its mark.
        adapter.notifyItemChanged(checkedPosition)
        answerGuid = presenter.commentGuid
        checkedPosition = -1
    }

    override fun onBackPressed() {
        // Back first clears an answer selection and leaves the screen only when nothing is
        // selected.
        if (checkedPosition != -1) cancelPreviousAnswerSelect() else super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // Skipped after a send, which would otherwise store the just-cleared empty field over the
        // saved message.
        if (!sentDraftPending) SharedPreferencesProvider.putString(
            "COMM_ANSWER_MSG",
            binding.commentEditText.text.toString()
        )
    }

    override fun onStart() {
        super.onStart()
        // The draft fills only an empty or blank field, so text the view kept itself is not
        // replaced.
        if (binding.commentEditText.text.isNullOrBlank()) {
            binding.commentEditText.setText(
                SharedPreferencesProvider.getString("COMM_ANSWER_MSG"),
                TextView.BufferType.EDITABLE
            )
        }
    }

    private fun initUi() {
        initToolbar()
        initListeners()
        initRecyclerView()
        setToolbarItemsColor()
    }

    private fun initToolbar() {
        supportActionBar?.apply {
            title = this@CommentAnswersViewerActivity.getString(R.string.title_comment_answer_screen)
            setBaseHomeAsUp(
                R.drawable.ic_action_back_24_black
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun initListeners() {
        // throttleFirst drops taps for 700 ms after an accepted one, so a double tap sends once.
        binding.sendButton.clicks().throttleFirst(700L, TimeUnit.MILLISECONDS)
            .subscribe {
                val message =
                    binding.commentEditText.text.toString().removeDuplicateSpaceChars()

                // Stored until the post succeeds, then removed in onSuccessPostComment
                SharedPreferencesProvider.putString("COMM_ANSWER_MSG", message)
                sentDraftPending = true
                // Clearing the field emits empty text, which disables the button until typing
                // resumes.
                binding.commentEditText.text.clear()

                presenter.postComment(message, answerGuid)
            }
            .disposeOnDestroy(autoDisposable)

        // The last text of each 700 ms window is delivered too, on the main thread
        binding.commentEditText.textChanges().throttleLatest(700L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread(), true)
            .map { it.toString() }
            .subscribe({ message ->
                if (message.isNotEmpty()) {
                    // Typing again clears the flag, so the next onStop saves the new text as the
                    // draft.
                    sentDraftPending = false
                    binding.sendButton.isClickable = true
                    binding.sendButton.alpha = 1.0f
                } else {
                    // Empty text dims the button to 30% alpha and blocks clicks.
                    binding.sendButton.isClickable = false
                    binding.sendButton.alpha = 0.3f
                }
            }, { error -> Logger.log(error.toString()) })
            .disposeOnDestroy(autoDisposable)
    }

    private fun initRecyclerView() {
        // Selecting a comment, cancelling that selection and tapping a person are all handled by
        // this activity and its base class.
        adapter = CommentAnswersAdapter(
            onCommentClick,
            ::cancelPreviousAnswerSelect,
            onPersonClick
        )
        binding.commentsRecycleView.adapter = adapter
        adapter.submitList(listComments.toList()) // a snapshot: the differ ignores the same list object again
        // A pull asks the presenter to reload; the spinner stops through showLoading.
        binding.swipeToRefresh.setOnRefreshListener { presenter.updateData() }
    }

    override fun showLoading(value: Boolean) {
        super.showLoading(value)
        binding.swipeToRefresh.isRefreshing = value
    }

}
