/*
 * Shows an item's comments as one flat list and lets the user post a comment or a reply. The
 * presenter delivers comments through setData, and the send button posts through
 * presenter.postComment. The unsent text is kept in shared preferences under "COMM_LIST_MSG":
 * onStop saves it, onStart restores it and onSuccessPostComment removes it. A reply target is
 * tracked by checkedPosition and answerGuid, which cancelPreviousAnswerSelect resets to -1 and
 * null. onRestart and swipe-to-refresh both reload data through presenter.updateData.
 */
package sib.melrovio.ru.feature_viewer_comments.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import java.util.concurrent.TimeUnit
import sib.melrovio.ru.common.autodisposable.AutoDisposable
import sib.melrovio.ru.common.autodisposable.disposeOnDestroy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.SocialFeatures
import sib.melrovio.ru.common.tools.removeDuplicateSpaceChars
import sib.melrovio.ru.feature_viewer_comments.R
import sib.melrovio.ru.feature_viewer_comments.databinding.ViewerAllCommentsBinding
import sib.melrovio.ru.feature_viewer_comments.presentation.CommentsListPresenter
import sib.melrovio.ru.feature_viewer_comments.presentation.ICommentsView
import sib.melrovio.ru.feature_viewer_comments.repositories.CommentsRepository
import sib.melrovio.ru.feature_viewer_comments.ui.adapter.CommentsListAdapter
import sib.melrovio.ru.mediator_models.comment_model.Comment
import sib.melrovio.ru.mediator_models.comment_model.data_models.DataComment
import sib.melrovio.ru.mediator_models.comment_model.data_models.mapToDataComment

@Suppress("UNCHECKED_CAST")
class CommentsListViewerActivity :
    BaseCommentsViewerActivity<ViewerAllCommentsBinding, CommentsListPresenter, List<Comment>>(
        ViewerAllCommentsBinding::inflate
    ), ICommentsView {

    /**
     * Assigned by the presenters binder, which creates the presenter through providePresenter
     * below.
     */
    @InjectPresenter
    override lateinit var presenter: CommentsListPresenter
    private lateinit var adapter: CommentsListAdapter
    /**
     * The adapter captures this lambda when it is built, so initButtonListeners must run before
     * initAdapter. In the other order the lateinit read would throw.
     */
    lateinit var replyClick: (position: Int) -> Unit
    private val autoDisposable = AutoDisposable.build(this)
    /**
     * Set to true by a send and back to false once the field holds text again. While it is true,
     * onStop does not overwrite the stored draft.
     */
    private var sentDraftPending = false

    @ProvidePresenter
    fun providePresenter(): CommentsListPresenter = CommentsListPresenter(CommentsRepository())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout manager and toolbar are set before initViews attaches the adapter and the
        // action bar title.
        binding.commentsRecycleView.layoutManager = LinearLayoutManager(this)
        createSupportActionBar(binding.topToolbar)
        initViews()
    }

    override fun onSuccessPostComment() {
        binding.commentEditText.text.clear()
        SharedPreferencesProvider.removeString("COMM_LIST_MSG")
        // This reads checkedPosition before cancelPreviousAnswerSelect resets it. With no reply
        // selected it is -1, so the list scrolls to position 0.
        binding.commentsRecycleView.scrollToPosition(checkedPosition + 1)
        cancelPreviousAnswerSelect()
    }

    /**
     * Rebuilds listComments from scratch on every call. Each top-level comment is followed by its
     * replies in one flat list for the adapter. Empty input leaves the list empty and shows
     * EMPTY_DATA.
     */
    override fun setData(data: List<Comment>) {
            super.setData(data)
            // Each call rebuilds the list from empty, so repeated loads never stack items.
            listComments.clear()
            if (data.isNotEmpty()) {
                data.map { comment -> comment.mapToDataComment() }.forEach { comment ->
                    listComments.add(comment)
                    if (!comment.comments.isNullOrEmpty()) {
                        val subList = comment.comments!!
                        // Show at most two replies, then a "more comments" placeholder item
                        for (i in subList.indices) {
                            // Example: a comment with 5 replies adds the parent, replies 0 and 1,
                            // and then, at i = 2, one placeholder carrying the parent's guid. A
                            // comment with exactly 2 replies gets no placeholder.
                            if (i > 1) {
                                listComments.add(
                                    DataComment(
                                        guid = comment.guid,
                                        type = "more_comments"
                                    )
                                )
                                break
                            }
                            listComments.add(subList[i])
                        }
                    }
                }
            }
            if (listComments.isNotEmpty()) {
                adapter.submitList(listComments.toList()) // a snapshot: the differ ignores the same list object again
            } else {
                // When the list is empty, the adapter keeps its previous list and only the error
                // state is shown.
                showError(ItemErrorType.EMPTY_DATA)
            }
        }

    override fun showLoading(value: Boolean) {
        super.showLoading(value)
        binding.swipeToRefresh.isRefreshing = value
    }

    override fun cancelPreviousAnswerSelect() {
        binding.inputContainerAnswerInfo.visibility = View.GONE
        // The old row is refreshed before checkedPosition is cleared, so the row that was
        // highlighted redraws as unselected.
        adapter.notifyItemChanged(checkedPosition)
        answerGuid = null
        checkedPosition = -1
    }

    override fun onBackPressed() {
        // The first back press only drops a selected reply target. The next one closes the screen.
        if (checkedPosition != RecyclerView.NO_POSITION) {
            cancelPreviousAnswerSelect()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        // After a send, the sent message is already stored, so the now-empty field must not
        // replace it.
        if (!sentDraftPending) SharedPreferencesProvider.putString(
            "COMM_LIST_MSG",
            binding.commentEditText.text.toString()
        )
    }

    override fun onStart() {
        super.onStart()
        // The stored draft is loaded only into a blank field, so text already typed is never
        // overwritten.
        if (binding.commentEditText.text.isNullOrBlank()) {
            binding.commentEditText.setText(
                SharedPreferencesProvider.getString("COMM_LIST_MSG"),
                TextView.BufferType.EDITABLE
            )
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the comments when returning to this screen, for example from the answers screen
        // opened by replyClick.
        presenter.updateData()
    }

    private fun initViews() {
        initButtonListeners()
        initAdapter()
        supportActionBar?.let { actionBar ->
            actionBar.setBaseHomeAsUp(R.drawable.ic_action_back_24_black)
            actionBar.title = getString(R.string.title_comment_list_screen)
        }
        binding.swipeToRefresh.setOnRefreshListener { presenter.updateData() }
    }

    private fun initButtonListeners() {
        replyClick = { position: Int ->
            throttleClicks {
                val navigateActivity = Intent(this, CommentAnswersViewerActivity::class.java)
                navigateActivity.putExtra("ITEM_GUID", presenter.itemGuid)
                // The position indexes the flat list, so the guid may belong to a top-level
                // comment, a reply or a placeholder row.
                navigateActivity.putExtra("COMMENT_GUID", listComments[position].guid)
                startActivity(navigateActivity)
            }
        }
        val sendBtnDisposable = binding.sendButton.clicks()
            .throttleFirst(700, TimeUnit.MILLISECONDS)
            .subscribe {
                addComment()//Добавляем комментарий локально для изменеия кол-ва комментариев
                val msg = binding.commentEditText.text.toString().removeDuplicateSpaceChars()
                // The message is stored before the field is cleared, and the flag keeps onStop
                // from overwriting it. The draft survives until onSuccessPostComment removes it.
                SharedPreferencesProvider.putString("COMM_LIST_MSG", msg)
                sentDraftPending = true
                // Clearing sends an empty value to the textChanges subscription, which disables
                // the button but leaves sentDraftPending true.
                binding.commentEditText.text.clear()
                presenter.postComment(msg, answerGuid)
            }
        sendBtnDisposable.disposeOnDestroy(autoDisposable)
        // textChanges also emits the current text on subscribe, so an empty field starts with the
        // send button disabled at alpha 0.3.
        val changeDisposable = binding.commentEditText.textChanges()
            .map { it.toString() }
            .subscribe({ text ->
                if (text.isNotEmpty()) {
                    sentDraftPending = false
                    binding.sendButton.isClickable = true
                    binding.sendButton.alpha = 1f
                } else {
                    binding.sendButton.isClickable = false
                    binding.sendButton.alpha = 0.3f
                }
            }, {
                // Errors in the text stream are only logged, and the subscription ends.
                Logger.log(it.toString())
            })
        changeDisposable.disposeOnDestroy(autoDisposable)
    }

    private fun initAdapter() {
        adapter = CommentsListAdapter(
            onCommentClick,
            replyClick,
            onPersonClick
        )
        binding.commentsRecycleView.adapter = adapter
        adapter.submitList(listComments.toList()) // a snapshot: the differ ignores the same list object again
    }

    private fun addComment() {
        // Only the count changes: a pair of (view, 4) becomes (view, 5).
        val (view, count) = SocialFeatures.clickedViewCommentsPair
        SocialFeatures.clickedViewCommentsPair = Pair(view, count + 1)
    }
}
