/*
 * Shows a poll's past passes as a list, along with a pass-again button whose state depends on the
 * poll. The presenter drives the screen through setData, setList, setPollState, showError and
 * hideError. Row taps and the button go to the host activity through IPollActivity, which onAttach
 * requires the activity to implement. The toolbar and adapter are lateinit and are only assigned
 * in onViewCreated, so presenter callbacks that use them must not arrive before then.
 */
package sib.melrovio.ru.feature_viewer_poll.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseListItemFragment
import sib.melrovio.ru.feature_viewer_poll.R
import sib.melrovio.ru.feature_viewer_poll.adapter.PollAnswersListAdapter
import sib.melrovio.ru.feature_viewer_poll.databinding.PollAnswersListFragmentBinding
import sib.melrovio.ru.feature_viewer_poll.presentation.presenter.PollAnswersListPresenter
import sib.melrovio.ru.feature_viewer_poll.presentation.view.IPollActivity
import sib.melrovio.ru.feature_viewer_poll.presentation.view.IPollAnswersListView
import sib.melrovio.ru.feature_viewer_poll.repositories.PollRepository
import sib.melrovio.ru.mediator_models.data_item.DataItemIcon
import sib.melrovio.ru.mediator_models.data_item.DataPollPass
import sib.melrovio.ru.mediator_models.item.Item

class PollAnswersListFragment : BaseListItemFragment<PollAnswersListFragmentBinding, PollAnswersListPresenter>(PollAnswersListFragmentBinding::bind), IPollAnswersListView {

    companion object {
        const val TAG = "PollAnswersListFragment"
    }

    /**
     * Set in onAttach and cleared in onDetach. The click handlers use safe calls, so a tap after
     * detach does nothing.
     */
    private var pollListener: IPollActivity? = null

    @InjectPresenter
    override lateinit var presenter: PollAnswersListPresenter

    @ProvidePresenter
    fun providePresenter() : PollAnswersListPresenter{
        // Each presenter gets its own new PollRepository. The generated binder calls this method
        // when the library needs an instance.
        return PollAnswersListPresenter(PollRepository())
    }

    /**
     * No refresh bar is bound in this fragment, so this stays null. Only baseLoadingView is
     * assigned below.
     */
    override var baseRefreshBar: View? = null

    override var baseLoadingView: View? = null

    /**
     * Assigned from the binding in onViewCreated. setData writes its title, so setData must not
     * run before that.
     */
    override lateinit var toolbar: Toolbar

    private lateinit var adapter: PollAnswersListAdapter

    override fun onCreateView(li: LayoutInflater, container: ViewGroup?, sis: Bundle?): View? {
        return li.inflate(R.layout.poll_answers_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, sis: Bundle?) {
        with(binding) {
            toolbar = pollListToolbar
            baseLoadingView = pollListLoadingView
            answersListView.layoutManager = LinearLayoutManager(context)
            // A row tap passes the row's position to openPoll, while the pass-again button calls
            // openPoll without a position.
            adapter = PollAnswersListAdapter(
                onClick = { pollListener?.openPoll(position = it) }
            )
            answersListView.adapter = adapter
            passAgainButton.setOnClickListener{
                pollListener?.openPoll()
            }
        }
        // Runs after the toolbar, loading view and adapter are assigned, so all of them are set
        // when the base class's onViewCreated executes.
        super.onViewCreated(view, sis)
    }

    override fun setData(data: Item) {
        super.setData(data)
        invalidateToolbarMenu()
        toolbar.title = data.title
    }

    override fun setList(data: MutableList<DataPollPass>, icon: DataItemIcon) {
        // An empty list is ignored, so any previously submitted rows and icon stay on screen.
        if(data.isNotEmpty()) {
            adapter.pollIcon = icon
            adapter.submitList(data)
        }
    }

    /**
     * The value 0 makes the button clickable with a black icon and hides the message. The value 1
     * blocks clicks, greys the icon and shows the maximum-passes-exceeded text, and 2 does the
     * same with the expired text. Any other value leaves the views as they were. Only isClickable
     * changes, not the enabled state.
     */
    override fun setPollState(value: Int) {
        with(binding) {
            when (value) {
                0 -> {
                    passAgainButton.isClickable = true
                    passAgainButtonImg.setColorFilter(ContextCompat.getColor(requireContext(),android.R.color.black))
                    pollStateTextView.visibility = View.GONE
                }
                1 -> {
                    passAgainButton.isClickable = false
                    passAgainButtonImg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorInactive))
                    pollStateTextView.visibility = View.VISIBLE
                    pollStateTextView.text = getString(R.string.message_poll_maximum_pass_exceeded_text)
                }
                2 -> {
                    passAgainButton.isClickable = false
                    passAgainButtonImg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorInactive))
                    pollStateTextView.visibility = View.VISIBLE
                    pollStateTextView.text = getString(R.string.message_poll_has_expired_text)
                }
                else -> {}
            }
        }
    }

    override fun getParentGuid(): String? {
        // Returns null while no item has been set.
        return item?.guid
    }

    override fun showError(error: ItemErrorType) {
        // Hides the list and lets dataStateView show the error for the POLL content type.
        // hideError reverses both steps.
        binding.let {
            invalidateToolbarMenu()
            with(it) {
                answersListView.visibility = View.GONE
                dataStateView.showError(
                    type = ItemContentType.POLL,
                    error = error
                )
            }
        }
    }

    override fun hideError() {
        binding.let {
            with(it) {
                dataStateView.hideMessage()
                answersListView.visibility = View.VISIBLE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement IPollActivity fails here with a message naming that
            // activity, so this fragment can only be attached to a poll activity.
            pollListener = getActivity() as IPollActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement IPollActivity")
        }
    }

    override fun onDetach() {
        pollListener = null
        super.onDetach()
    }
    override fun actionOpenGenericViewer() {
        // Opens the viewer only when the item's guid is non-blank. The guid and index passed come
        // from the presenter, not from item.
        if(item?.guid.isNullOrBlank().not()) {
            Navigator.getNavigator()
                .openGenericViewer(
                    itemGuid = presenter.itemGuid,
                    itemIndex = presenter.itemIndex
                )
        }
    }
}
