/*
 * Chooses which poll screen the activity opens once the Item has loaded. Both branches show
 * EMPTY_DATA before the start date and the pass list as OUTDATED after the end date. Polls
 * allowing more than one pass can still list passes as ACTUAL after being passed, while
 * single-pass polls then show NO_ATTEMPTS. Otherwise the blank form opens. Each fragment receives
 * itemGuid together with a list state or an answer position.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.presenter

import androidx.core.os.bundleOf
import com.arellomobile.mvp.InjectViewState
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.feature_viewer_poll.presentation.view.IPollActivity
import sib.melrovio.ru.feature_viewer_poll.repositories.PollRepository
import sib.melrovio.ru.feature_viewer_poll.ui.fragment.PollAnswersListFragment
import sib.melrovio.ru.feature_viewer_poll.ui.fragment.PollFragment
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class PollViewerPresenter(repository: PollRepository) : BaseActivityPresenter<Item, PollRepository, IPollActivity>(repository) {

    override var dataSource = DataSource.ONCE_CACHE_AND_SERVER

    override fun showContent(data: Item) {
        viewState.setData(data)
        // Example: maxPassCount 3, started, not ended, canPass true and isPassed true gives
        // ACTUAL. With maxPassCount 1 or null, the same item gives NO_ATTEMPTS.
        if (data.maxPassCount != null && data.maxPassCount!! > 1) {
            if (!StringFormatter.isDateCame(data.startDate)) {
                viewState.showError(ItemErrorType.EMPTY_DATA)
            } else if (StringFormatter.isDateCame(data.endDate))
                openAnswersListPoll(PollListState.OUTDATED)
            else if (data.canPass != true)
                openAnswersListPoll(PollListState.NO_ATTEMPTS)
            else if (data.isPassed == true)
                openAnswersListPoll(PollListState.ACTUAL)
            else {
                openPoll()
            }
        } else {
            if (!StringFormatter.isDateCame(data.startDate)) {
                viewState.showError(ItemErrorType.EMPTY_DATA)
            } else if (StringFormatter.isDateCame(data.endDate))
                openAnswersListPoll(PollListState.OUTDATED)
            else if (data.isPassed == true)
                openAnswersListPoll(PollListState.NO_ATTEMPTS)
            else if (data.canPass != true)
                openAnswersListPoll(PollListState.NO_ATTEMPTS)
            else {
                openPoll()
            }

        }

    }

    override fun isDataSignificant(data: Item): Boolean {
        // Only data with at least one form component counts as significant.
        return !data.formComponents.isNullOrEmpty()
    }

    override fun areQuestionsEmpty(data: Item): Boolean =
        data.items.isNullOrEmpty()

    private fun openAnswersListPoll(state: Int) {
        viewState.showFragment(
            PollAnswersListFragment().apply {
                // POLL_LIST_STATE must match the key read in PollAnswersListPresenter.parseBundle,
                // or the list falls back to NO_ATTEMPTS.
                arguments = bundleOf(
                    "ITEM_GUID" to itemGuid,
                    "POLL_LIST_STATE" to state
                )
            }, "PollAnswersListFragment"
        )
    }

    /**
     * The default -1 makes PollFragmentPresenter show the blank form, and any other value selects
     * a stored pass by index.
     */
    fun openPoll(answerPosition: Int = -1) {
        viewState.showFragment(
            PollFragment().apply {
                arguments = bundleOf(
                    "ITEM_GUID" to itemGuid,
                    "ANSWER_POSITION" to answerPosition
                )
            }, "PollFragment"
        )
    }

}
