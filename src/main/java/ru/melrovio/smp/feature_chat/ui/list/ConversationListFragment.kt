/*
 * Shows a paged list of conversations and renders whatever state a Moxy presenter pushes through
 * ConversationListView. onViewCreated builds the list and asks for the first batch. onResume and
 * onPause start and stop the presenter's periodic updater. Pagination depends on the endless
 * scroll listener's loading flag and the adapter's footer state being switched together:
 * setLoadingPage turns loading off while a page is in flight, showConversations turns it back on,
 * and turnOffPageLoading turns it off for good. A tapped conversation opens ConversationActivity
 * for a result, and a "read" reply makes the presenter refresh that conversation's message count.
 */
package ru.melrovio.smp.feature_chat.ui.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.melrovio.smp.feature_chat.R
import ru.melrovio.smp.feature_chat.data.models.Conversation
import ru.melrovio.smp.feature_chat.databinding.FragmentListOfConversationsBinding
import ru.melrovio.smp.feature_chat.di.ScreenConversationListComponent
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationActivity
import ru.melrovio.smp.feature_chat.ui.list.adapter.ConversationItemDecorator
import ru.melrovio.smp.feature_chat.ui.list.adapter.ConversationListAdapter
import ru.melrovio.smp.feature_chat.ui.list.adapter.PageState
import ru.melrovio.smp.feature_chat.utils.EndlessRecyclerViewScrollListener
import ru.melrovio.smp.feature_chat.utils.setVisibility

import sib.melrovio.ru.core_base.baseClasses.ui.IOnBackPressed

import timber.log.Timber

class ConversationListFragment : MvpAppCompatFragment(),
    ConversationListView, IOnBackPressed {

    /**
     * Assigned through the presenter binder, which gets the instance from providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: ConversationListPresenter

    private val binding by viewBinding(FragmentListOfConversationsBinding::bind)

    /**
     * Null until initListAdapter runs, so the safe calls in the view callbacks do nothing before
     * the list exists.
     */
    private var scrollListener: EndlessRecyclerViewScrollListener? = null

    /**
     * Builds the screen's DI component, injects this fragment, then hands the component's
     * presenter to the binder that asks for it.
     */
    @ProvidePresenter
    fun providePresenter(): ConversationListPresenter {
        val component = ScreenConversationListComponent.build()
        component.inject(this)
        return component.presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list_of_conversations, container, false)
    }

    /**
     * initUI must run first so the adapter and scroll listener exist when the presenter answers;
     * the true argument marks this first load, while scroll and retry loads pass false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.e("START LOADING")
        initUI()
        presenter.getConversations(true)
    }

    override fun onResume() {
        super.onResume()
        presenter.startPeriodicConversationUpdater()
    }

    /**
     * Called on every pause, pairing with the updater started in onResume.
     */
    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    /**
     * All three containers start hidden, and the presenter's first callback decides which one
     * appears.
     */
    private fun initUI() = with(binding) {
        initListAdapter()
        setToolbarItemsColor()
        containerRecycleView.setVisibility(false)
        containerLoading.root.setVisibility(false)
        containerEmptyState.root.setVisibility(false)
        topToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * The layout manager is set before the listener is built, because the listener is constructed
     * with a cast of that same manager. onLoadMore does not pass the page number on; each call
     * just asks the presenter for the next batch with false.
     */
    private fun initListAdapter() = with(binding) {
        containerRecycleView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        containerRecycleView.adapter = conversationAdapter
        scrollListener =
            object : EndlessRecyclerViewScrollListener(containerRecycleView.layoutManager as LinearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    Timber.e("Load more conversation $page")
                    presenter.getConversations(false)
                }
            }
        containerRecycleView.addOnScrollListener(scrollListener!!)
        containerRecycleView.addItemDecoration(ConversationItemDecorator())
    }

    /**
     * Lazy, so one adapter lives as long as the fragment instance; its two callbacks route row
     * taps and footer retries to the methods below.
     */
    private val conversationAdapter by lazy {
        ConversationListAdapter(
            conversationClick = { conversation ->
                conversationItemClick(conversation)
            }, retryLoadNewPage = {
                retryLoadNewPageClick()
            }
        )
    }

    /**
     * The observer is registered before submitList so that the first change notification from this
     * list turns pagination back on. If turnOffPageLoading has already set the reason to
     * PAGES_END, loading stays off.
     */
    override fun showConversations(listOfConversation: List<Conversation>) = with(binding) {
        containerEmptyState.root.setVisibility(false)
        containerRecycleView.setVisibility(true)
        Timber.e("Show content, size ${listOfConversation.size}")
        (containerRecycleView.adapter as ConversationListAdapter).state = PageState.LOADED
        // Re-enables pagination once, after the submitted list has been applied
        conversationAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            private fun updated() {
                Timber.e("Content updated")
                if (scrollListener?.reason != EndlessRecyclerViewScrollListener.FinishLoadReason.PAGES_END) {
                    Timber.e("Pagination is {ON}")
                    scrollListener?.turnOnLoading()
                }
                // Removing itself makes the observer one-shot; each showConversations call
                // registers a fresh one.
                conversationAdapter.unregisterAdapterDataObserver(this)
            }

            override fun onChanged() = updated()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updated()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = updated()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                updated()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updated()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                updated()
        })
        conversationAdapter.submitList(listOfConversation)
    }

    /**
     * Leaves visibility and pagination as they are. Once the diff is applied, if item 0 was fully
     * visible, the list jumps to 0 so rows inserted at the top are shown. If the user had scrolled
     * to row 5, their position is kept.
     */
    override fun updateConversations(listOfConversation: List<Conversation>) = with(binding) {
        Timber.e("Update content, size ${listOfConversation.size} ")
        conversationAdapter.submitList(listOfConversation) {
            with(containerRecycleView.layoutManager as LinearLayoutManager) {
                if (findFirstCompletelyVisibleItemPosition() == 0) {
                    with(containerRecycleView) {
                        scrollToPosition(0)
                    }
                }
            }
        }
    }

    /**
     * A data-load failure is always shown as the modal dialog.
     */
    override fun showErrorGetData() {
        val error = getString(R.string.screen_conversation_list_state_error_get_items)
        showError(true, error)
    }

    override fun showEmptyState() = with(binding) {
        Timber.e("Show empty state")
        containerRecycleView.setVisibility(false)
        containerLoading.root.setVisibility(false)
        containerEmptyState.root.setVisibility(true)
    }

    /**
     * Passing false hides all three containers, so a later showConversations or showEmptyState
     * call has to reveal one.
     */
    override fun setLoadingContent(isLoading: Boolean) = with(binding) {
        Timber.e("Loading content UI to $isLoading")
        if (isLoading) {
            containerLoading.root.setVisibility(true)
            containerEmptyState.root.setVisibility(false)
            containerRecycleView.setVisibility(false)
        } else {
            containerLoading.root.setVisibility(false)
            containerEmptyState.root.setVisibility(false)
            containerRecycleView.setVisibility(false)
        }
    }

    /**
     * Loading is turned off whether a page starts or ends, so the listener can't fire another
     * onLoadMore meanwhile; the observer in showConversations re-enables it. A null state clears
     * the adapter's page state.
     */
    override fun setLoadingPage(isLoading: Boolean) = with(binding) {
        Timber.e("Loading page UI to $isLoading")
        scrollListener?.turnOffLoading()
        with(containerRecycleView.adapter as ConversationListAdapter) {
            if (isLoading) {
                state = PageState.LOADING
            } else {
                state = null
            }
        }
    }

    /**
     * The id travels under CONVERSATION_ID, and REQUEST_CODE lets onActivityResult recognise the
     * reply.
     */
    internal fun conversationItemClick(conversation: Conversation) {
        val intent = Intent(context, ConversationActivity::class.java).apply {
            putExtra("CONVERSATION_ID", conversation.id)
        }
        startActivityForResult(intent, ConversationListFragment.REQUEST_CODE)
    }

    /**
     * Takes the same path as a scroll-triggered page load.
     */
    internal fun retryLoadNewPageClick() {
        Timber.e("Retry button clicked")
        presenter.getConversations(false)
    }

    /**
     * The full-screen form is a non-cancelable dialog with OK, and the other form is a long toast.
     * Both are skipped when there is no context.
     */
    fun showError(fullScreenError: Boolean, message: String) {
        if (fullScreenError) {
            context?.let {
                AlertDialog.Builder(it).apply {
                    setMessage(message)
                    setPositiveButton(R.string.ok, null)
                    setCancelable(false)
                }.create().show()
            }
        } else {
            context?.let {
                Toast.makeText(it, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The activity check matters because getString throws when the fragment is detached. A null
     * message falls back to the undefined-error text.
     */
    override fun showErrorServerResponse(message: String?, fullScreenError: Boolean) {
        if (activity != null) {
            val errorMessage = message ?: getString(R.string.common_error_undefined)
            showError(fullScreenError, errorMessage)
        }
    }

    override fun showErrorNoConnectionServer(fullScreenError: Boolean) {
        if (activity != null) {
            val errorMessage = getString(R.string.common_error_server_connection)
            showError(fullScreenError, errorMessage)
        }
    }

    override fun showErrorNoInternetConnection(fullScreenError: Boolean) {
        if (activity != null) {
            val errorMessage = getString(R.string.common_error_internet_connection)
            showError(fullScreenError, errorMessage)
        }
    }

    override fun showErrorUndefined(fullScreenError: Boolean) {
        if (activity != null) {
            val errorMessage = getString(R.string.common_error_undefined)
            showError(fullScreenError, errorMessage)
        }
    }

    /**
     * Unlike showError, this dialog can be cancelled, and its button dismisses it.
     */
    override fun showAccessDeniedError() {
        context?.let {
            AlertDialog.Builder(it).apply {
                setMessage(R.string.common_error_access_denied)
                setPositiveButton(R.string.close) { dialog, _ ->
                    dialog.dismiss()
                }
            }.create().show()
        }
    }

    override fun turnOffPageLoading() {
        Timber.e("Pagination loader is off, reason[END OF LIST]")
        (binding.containerRecycleView.adapter as ConversationListAdapter).state = PageState.LOADED
        // PAGES_END is the reason the showConversations observer checks, so later refreshes don't
        // re-enable paging.
        scrollListener?.turnOffLoading(EndlessRecyclerViewScrollListener.FinishLoadReason.PAGES_END)
    }

    /**
     * Only the footer changes to an error with retry; the listener stays off from setLoadingPage,
     * so the next page comes from retryLoadNewPageClick.
     */
    override fun turnOffPageLoadingTemporary() {
        Timber.e("Pagination  loader is off, reason[ERROR]")
        (binding.containerRecycleView.adapter as ConversationListAdapter).state =
            PageState.error(getString(R.string.common_error_undefined))
    }


    /**
     * Acts only on an OK reply that has data, a true READ_RESULT and a non-empty CONVERSATION_ID.
     * For example, RESULT_OK with READ_RESULT=true and id "42" updates conversation 42, while a
     * cancelled reply does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val isRead = data.getBooleanExtra("READ_RESULT", false)
            val conversationId = data.getStringExtra("CONVERSATION_ID")
            if (isRead) {
                if (conversationId != null && conversationId.isNotEmpty()) {
                    presenter.updateConversationMessageCount(conversationId)
                }
            }
        }
    }

    /**
     * Returns true on every back press; the IOnBackPressed caller decides what true means.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Sets the toolbar title and a tinted back arrow.
     */
    private fun setToolbarItemsColor() {
        binding.topToolbar.title =
            requireContext().getString(R.string.screen_conversation_list_title)
        setBaseNavIcon(binding.topToolbar, R.drawable.ic_arrow_back)
    }

    private fun setBaseNavIcon(toolbar: Toolbar, iconId: Int) {
        val context = requireActivity()
        // If the drawable can't be loaded, the toolbar's navigation icon is left unchanged.
        ContextCompat.getDrawable(context, iconId)?.let { icon ->
            setLocalTint(icon, R.color.colorToolbarIcons, context)
            toolbar.navigationIcon = icon
        }
    }

    private fun findItemAndSetColor(toolbar: Toolbar, itemId: Int, colorId: Int) {
        val item = toolbar.menu.findItem(itemId)
        item?.icon?.let { icon -> setLocalTint(icon, colorId, requireContext()) }
    }

    private fun setLocalTint(drawable: Drawable, colorId: Int, context: Context) {
        // Resolves the colour resource to a colour int before tinting.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId))
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise replies from ConversationActivity.
         */
        const val REQUEST_CODE = 1

        @JvmStatic
        fun newInstance() = ConversationListFragment()
    }

}
