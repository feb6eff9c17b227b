/*
 * Shows either a fillable poll form or a stored pass, and submits answers. parseBundle reads
 * ANSWER_POSITION before the base class loads the Item. showContent renders the editable form when
 * the position is -1, and otherwise the answers of the chosen pass. sendAnswers rejects expired
 * polls, needs form components plus a settings url and method, and posts the loaded item through
 * the repository. It reports success or failure to the view and hides progress on every path.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.presenter

import android.os.Bundle
import android.util.Log
import com.arellomobile.mvp.InjectViewState
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.FormStateType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.feature_viewer_poll.presentation.view.IPollFragmentView
import sib.melrovio.ru.feature_viewer_poll.repositories.PollRepository
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class PollFragmentPresenter(repository: PollRepository) : BaseFragmentPresenter<Item, PollRepository, IPollFragmentView>(repository) {

    override var dataSource = DataSource.ONCE_CACHE_AND_SERVER
    /**
     * A value of -1 means a new attempt; any other value is used as an index into passes.
     */
    private var answerPosition = -1


    override fun parseBundle(arguments: Bundle?) {
        answerPosition = arguments?.getInt("ANSWER_POSITION", -1) ?: -1
        super.parseBundle(arguments)
    }

    override fun showContent(data: Item) {
        viewState.setData(data)
        displayPoll(data)
    }

    private fun displayPoll(data: Item) {
        if (answerPosition == -1) {
            if (data.formComponents.isNullOrEmpty()) {
                viewState.showError(ItemErrorType.EMPTY_DATA)
            } else {
                // The second argument is true for the blank form and false for a stored pass shown
                // below.
                viewState.displayPollComponents(data.formComponents ?: listOf(), true)
            }
        } else {
            // An out-of-range position yields null, so position 2 with only two passes shows
            // ERR_SHOW instead of throwing.
            val components = if (!data.passes.isNullOrEmpty() && answerPosition >= 0 && answerPosition < data.passes!!.size) data.passes?.get(answerPosition)?.answers else null
            if (components.isNullOrEmpty()) viewState.showError(ItemErrorType.ERR_SHOW)
            else viewState.displayPollComponents(components, false)
        }

    }

    fun sendAnswers() {
        // Once the item's end date has come, OUTDATED is shown and nothing is posted.
        if (StringFormatter.isDateCame(item?.endDate))
            viewState.showFormState(FormStateType.OUTDATED)
        else {
            if (item?.formComponents != null && item?.settings?.url != null && item?.settings?.method != null) {
                viewState.showLoading(true)
                // A failure goes through onPollPostError, which sends the message to analytics,
                // hides progress and reports a failed post.
                repository.postAnswers(item!!).applySchedulers().doOnError {
                    Logger.log("Post poll error: ${Log.getStackTraceString(it)} ")
                    onPollPostError("Post poll ex:${it.cause},${it.message}")
                }.onSubscribe(
                    {
                        // Only a true result counts as success; the repository then receives the
                        // poll guid, or an empty string if the item has none.
                        if (it) {
                            Logger.log("Post poll success")
                            FirebaseAnalyticsProvider.notify("Post poll success", "MESSAGE", "SMP_CONTENT_EVENT")
                            viewState.onPollAnswersPost(true)
                            repository.onPostAnswersSuccess(pollGuid = item?.guid ?: "")
                        } else
                            viewState.onPollAnswersPost(false)
                        hideProgress()
                    }
                )
            } else {
                hideProgress()
                viewState.onPollAnswersPost(false)
            }
        }
    }

    private fun onPollPostError(message: String) {
        FirebaseAnalyticsProvider.notify(message, "ERROR", "SMP_CONTENT_EVENT")
        hideProgress()
        viewState.onPollAnswersPost(false)
    }

}
