package ru.melrovio.smp.feature_chat.ui.conversation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.melrovio.smp.core.tools.UITools
import ru.melrovio.smp.feature_chat.R
import ru.melrovio.smp.feature_chat.data.models.Icon
import ru.melrovio.smp.feature_chat.databinding.ActivityConversationBinding
import ru.melrovio.smp.feature_chat.di.ScreenConversationComponent
import ru.melrovio.smp.feature_chat.domain.MessageWrapper
import ru.melrovio.smp.feature_chat.ui.conversation.adapter.MessageAdapter
import ru.melrovio.smp.feature_chat.ui.conversation.adapter.MessageItemDecorator
import ru.melrovio.smp.feature_chat.ui.list.adapter.PageState
import ru.melrovio.smp.feature_chat.utils.EndlessRecyclerViewScrollListener
import ru.melrovio.smp.feature_chat.utils.clickWithDebounce
import ru.melrovio.smp.feature_chat.utils.onTextChanged
import ru.melrovio.smp.feature_chat.utils.setVisibility
import sib.melrovio.ru.common.tools.Dialogs
import timber.log.Timber

class ConversationActivity : MvpAppCompatActivity(), ConversationView {

    /**
     * LazyThreadSafetyMode.NONE has no synchronization, so the binding must only be touched on the
     * main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityConversationBinding.inflate(layoutInflater) }

    @InjectPresenter
    lateinit var presenter: ConversationPresenter

    /**
     * The first onResume after onCreate only clears this flag. Periodic updaters are restarted
     * only on later resumes, after onPause has stopped them.
     */
    var initTime = true

    private val messageAdapter by lazy {
        MessageAdapter(
            ::onResendMessageClick,
            ::retryLoadNewPageClick
        )
    }

    /**
     * reverseLayout is true, so position 0 is the newest message at the bottom and higher
     * positions are older ones. Every scrollToPosition(0) and position check below relies on this.
     */
    private val layoutManager by lazy { LinearLayoutManager(this, RecyclerView.VERTICAL, true) }

    private val rvScrollListenerForPagination = object : EndlessRecyclerViewScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            Timber.e("Scroll Listener: Load more messages $page")
            presenter.getMessages(isInitialLoad = false)
        }
    }

    private val rvScrollListenerForScrollButton = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            /*Скрываем кнопку и счетчик, если необходимо*/
            if (!isScrollButtonShown()) {
                if (binding.contentConversationChat.containerScrollButton.isVisible) {
                    binding.contentConversationChat.containerScrollButton.setVisibility(false)
                    // Passing 0 while near the bottom also marks the conversation as read through
                    // updateNewMessageCounter.
                    updateNewMessageCounter(0)
                }
            } else {
                /*Показываем кнопку, если прокручено 5 и больше элементов*/
                if (!binding.contentConversationChat.containerScrollButton.isVisible) {
                    binding.contentConversationChat.containerScrollButton.setVisibility(true)
                }
            }
        }
    }

    @ProvidePresenter
    fun providePresenter(): ConversationPresenter {
        val component = ScreenConversationComponent.build()
        component.inject(activity = this)
        return component.presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings and are still passed to presenter.init.
        val conversationId = intent.getStringExtra(INTENT_EXTRA_CONVERSATION_ID) ?: ""
        val recipientId = intent.getStringExtra(INTENT_EXTRA_RECIPIENT_ID) ?: ""
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        with(UITools) { setStatusAndTextIfMIUI() }
        initToolbar()
        initContentState()
        initRecyclerView()
        initScrollButton()
        initSendContainer()
        presenter.init(conversationId, recipientId)
    }

    override fun onResume() {
        super.onResume()
        if (initTime) {
            /*Start updater or set flag*/
            initTime = false
        } else {
            presenter.startPeriodicMessageUpdater()
            presenter.startPeriodicConversationUpdater()
        }
    }

    /**
     * Updates stop whenever the screen leaves the foreground. onResume restarts them, except on
     * the first resume.
     */
    override fun onPause() {
        super.onPause()
        /*Stop periodic updates */
        presenter.unsubscribe()
    }

    private fun initContentState() {
        binding.contentConversationChat.containerRecycleView.setVisibility(false)
        binding.contentConversationChat.containerLoading.root.setVisibility(false)
    }

    private fun initRecyclerView() {
        binding.contentConversationChat.containerRecycleView.layoutManager = layoutManager
        binding.contentConversationChat.containerRecycleView.adapter = messageAdapter
        binding.contentConversationChat.containerRecycleView.addOnScrollListener(rvScrollListenerForPagination)
        binding.contentConversationChat.containerRecycleView.addOnScrollListener(rvScrollListenerForScrollButton)
        binding.contentConversationChat.containerRecycleView.addItemDecoration(MessageItemDecorator())
    }

    private fun initToolbar() {
        setToolbarItemsColor()
    }

    override fun switchLoadingInit(isLoading: Boolean) {
        if (isLoading) setToolbarTitle(getString(R.string.common_loading_content)) else setToolbarTitle("")
    }

    override fun showErrorLoadConversation() {
        val text = getString(R.string.screen_conversation_chat_init_error)
        with(Dialogs) { showLongTitleOkDialog(text, onOkClick = { finish() }) }
    }

    private fun initSendContainer() {
        binding.contentConversationChat.buttonSend.isEnabled = false
        binding.contentConversationChat.etMessage.onTextChanged {
            // Whitespace-only text counts as non-empty and enables sending.
            val isAvailableToSetText = it.isNotEmpty()
            when (isAvailableToSetText) {
                true -> {
                    binding.contentConversationChat.buttonSend.isEnabled = true
                    binding.contentConversationChat.buttonSend.alpha = 1f
                }
                false -> {
                    binding.contentConversationChat.buttonSend.isEnabled = false
                    binding.contentConversationChat.buttonSend.alpha = 0.3f
                }
            }
        }
        // Debounced so that rapid taps do not send the same text twice. The field is not cleared
        // here; clearing goes through clearNewMessageField.
        binding.contentConversationChat.buttonSend.clickWithDebounce {
            presenter.sendNewMessage(binding.contentConversationChat.etMessage.text.toString())
        }
    }

    override fun setToolbarInfo(
        icon: Icon?,
        title: String
    ) {
        setToolbarTitle(title)
        // A null icon is passed on as an empty URL, together with the placeholder drawable.
        setToolbarIcon(icon?.src ?: "")
    }

    private fun setToolbarIcon(url: String) {
        binding.headerIcon.setAvatarFromLink(
            url,
            R.drawable.avatar_placeholder_person,
        )
        binding.headerIcon.setOnClickListener {
            presenter.onClickOnAvatar()
        }
    }

    private fun setToolbarTitle(text: String) {
        binding.headerTitle.text = text
        // The listener is reattached on every title change, including the loading title, so taps
        // open the profile even while loading.
        binding.headerTitle.setOnClickListener {
            presenter.onClickOnProfile()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun showMessages(lisOfMessages: List<MessageWrapper>) {
        binding.contentConversationChat.containerRecycleView.setVisibility(true)
        Timber.e("Try showing new content, size ${lisOfMessages.size}")
        (binding.contentConversationChat.containerRecycleView.adapter as MessageAdapter).setState(PageState.LOADED)
        // This is a one-shot observer. The first adapter change after this submitList re-enables
        // pagination, unless paging already ended with PAGES_END, and then the observer
        // unregisters itself. Every range callback below forwards to onChanged, so any kind of
        // diff result triggers it once.
        messageAdapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    Timber.e("Content updated")
                    if (rvScrollListenerForPagination.reason != EndlessRecyclerViewScrollListener.FinishLoadReason.PAGES_END) {
                        Timber.e("Pagination is {ON}")
                        rvScrollListenerForPagination.turnOnLoading()
                    }
                    messageAdapter.unregisterAdapterDataObserver(this)
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    onChanged()
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    onChanged()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    onChanged()
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    onChanged()
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                    onChanged()
                }
            }
        )
        // The observer is registered before the list is submitted so that the change produced by
        // this submit is caught.
        messageAdapter.submitList(lisOfMessages)
    }

    override fun updateConversations(lisOfMessages: List<MessageWrapper>) {
        Timber.e("[Feature.Conversation][UI:Conversation] Update message list content, size ${lisOfMessages.size}:\n $lisOfMessages ")
        binding.contentConversationChat.containerLoading.root.setVisibility(false)
        binding.contentConversationChat.containerRecycleView.setVisibility(true)
        /*Если мы были у начала списка - переходим к началу списка (к самым новым сообщениям)*/
        messageAdapter.submitList(
            lisOfMessages,
            {
                // This runs after the diff is committed. The list snaps to the newest message only
                // if the newest item was fully visible before. A reader scrolled up into history
                // keeps their place.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    binding.contentConversationChat.containerRecycleView.scrollToPosition(0)
                }
            }
        )
    }

    override fun showErrorGetData() {
        val message = getString(R.string.screen_conversation_list_state_error_get_items)
        showError(true, message)
    }

    override fun setLoadingContent(isLoading: Boolean) {
        Timber.e("Loading content UI to $isLoading")
        if (isLoading) {
            binding.contentConversationChat.containerLoading.root.setVisibility(true)
            binding.contentConversationChat.containerRecycleView.setVisibility(false)
        } else {
            binding.contentConversationChat.containerLoading.root.setVisibility(false)
            binding.contentConversationChat.containerRecycleView.setVisibility(false)
        }
    }

    override fun setLoadingPage(isLoading: Boolean) {
        Timber.e("Loading page UI to $isLoading")
        // Every page-loading state change stops the scroll listener from requesting more pages. It
        // is switched back on by the one-shot observer in showMessages, or stays off after
        // PAGES_END.
        rvScrollListenerForPagination.turnOffLoading()
        if (isLoading) (binding.contentConversationChat.containerRecycleView.adapter as MessageAdapter).setState(
            PageState.LOADING
        ) else (binding.contentConversationChat.containerRecycleView.adapter as MessageAdapter).setState(null)
    }

    private fun retryLoadNewPageClick() {
        Timber.e("Retry button clicked")
        presenter.getMessages(isInitialLoad = false)
    }

    private fun onResendMessageClick(message: MessageWrapper) {
        Timber.e("Resend message button clicked")
        presenter.resendMessage(message)
    }

    override fun turnOffPageLoading() {
        Timber.e("Pagination loader is off, reason[END OF LIST]")
        (binding.contentConversationChat.containerRecycleView.adapter as MessageAdapter).setState(PageState.LOADED)
        // PAGES_END is the reason the observer in showMessages checks, so pagination stays off for
        // the rest of the screen's life.
        rvScrollListenerForPagination.turnOffLoading(EndlessRecyclerViewScrollListener.FinishLoadReason.PAGES_END)
    }

    /**
     * The scroll listener is left as it is here. Loading resumes through the adapter's retry
     * action, which calls retryLoadNewPageClick.
     */
    override fun turnOffPageLoadingTemporary() {
        Timber.e("Pagination loader is off, reason[ERROR]")
        (binding.contentConversationChat.containerRecycleView.adapter as MessageAdapter).setState(
            PageState.error(getString(R.string.common_error_undefined))
        )
    }

    private fun initScrollButton() {
        binding.contentConversationChat.containerScrollButton.setVisibility(false)
        binding.contentConversationChat.tvNewMessageCount.setVisibility(false)
        // Position 0 is the newest message because the layout is reversed.
        binding.contentConversationChat.buttonScrollDown.setOnClickListener {
            binding.contentConversationChat.tvNewMessageCount.setVisibility(false)
            binding.contentConversationChat.containerRecycleView.smoothScrollToPosition(0)
        }
    }

    /**
     * When the user is near the newest messages, the count is forced to 0 and the conversation is
     * marked read. Otherwise 1..99 is shown as a number, anything above 99 uses a fixed string,
     * and 0 hides the badge.
     */
    override fun updateNewMessageCounter(count: Int) {
        var countedNewMessages = count
        /*Сбрасываем счетчик если мы внизу списка*/
        if (!isScrollButtonShown()) {
            countedNewMessages = 0
            presenter.markConversationAsRead()
        }

        val counterText: String = if (countedNewMessages <= 99) {
            countedNewMessages.toString()
        } else {
            getString(R.string.common_message_count_more_than_max)
        }
        if (countedNewMessages > 0) {
            binding.contentConversationChat.tvNewMessageCount.setVisibility(true)
            binding.contentConversationChat.tvNewMessageCount.text = counterText
        } else {
            binding.contentConversationChat.tvNewMessageCount.setVisibility(false)
        }
    }

    /**
     * This is true when the first fully visible position is 5 or more, or when no item is fully
     * visible (NO_POSITION), for example with an empty list or a single message taller than the
     * screen.
     */
    private fun isScrollButtonShown() =
        (layoutManager.findFirstCompletelyVisibleItemPosition()
                >= MINIMUM_SCROLL_ITEMS_TO_SHOW_SCROLL_BUTTON
                || layoutManager.findFirstCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION)

    private fun showError(fullScreenError: Boolean, message: String) {
        if (fullScreenError) with(Dialogs) { showLongTitleOkDialog(message) } else Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showErrorServerResponse(message: String?, fullScreenError: Boolean) {
        showError(fullScreenError, message ?: getString(R.string.common_error_undefined))
    }

    override fun showErrorNoConnectionServer(fullScreenError: Boolean) {
        showError(fullScreenError, getString(R.string.common_error_server_connection))
    }

    override fun showErrorNoInternetConnection(fullScreenError: Boolean) {
        showError(fullScreenError, getString(R.string.common_error_internet_connection))
    }

    override fun showErrorUndefined(fullScreenError: Boolean) {
        showError(fullScreenError, getString(R.string.common_error_undefined))
    }

    override fun closeScreenWithError() {
        Toast.makeText(this, R.string.screen_conversation_chat_init_arg_error, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun showAccessDeniedError() {
        AlertDialog.Builder(this, R.style.AlertDialogTheme).run {
            setMessage(R.string.common_error_access_denied)
            setPositiveButton(R.string.close) { dialog, _ ->
                dialog.dismiss()
            }
            create().show()
        }
    }

    /**
     * The result code is always RESULT_OK. Whether marking as read succeeded travels in the
     * READ_RESULT extra.
     */
    override fun setFinishResult(isSuccess: Boolean, conversationId: String) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(INTENT_EXTRA_CONVERSATION_READ_RESULT, isSuccess)
                putExtra(INTENT_EXTRA_CONVERSATION_ID, conversationId)
            }
        )
    }

    override fun clearNewMessageField() {
        binding.contentConversationChat.etMessage.text.clear()
    }

    /**
     * run returns the toolbar itself, so this expression evaluates to the Toolbar.
     */
    private fun setToolbarItemsColor() = binding.toolbar.run {
        setBaseNavIcon(this, R.drawable.ic_arrow_back)
        setNavigationOnClickListener { onBackPressed() }
        binding.headerTitle.setTextColor(ContextCompat.getColor(context, R.color.colorToolbarIcons))
        this
    }

    private fun setBaseNavIcon(
        toolbar: Toolbar,
        @DrawableRes iconId: Int
    ) {
        // If the resource cannot be loaded, getDrawable returns null and the navigation icon is
        // left unchanged.
        ContextCompat.getDrawable(this, iconId)?.apply() {
            setLocalTint(this, R.color.colorToolbarIcons, this@ConversationActivity)
            toolbar.setNavigationIcon(this)
        }
    }

    private fun findItemAndSetColor(
        toolbar: Toolbar,
        @IdRes itemId: Int,
        @ColorRes colorId: Int
    ) {
        toolbar.menu.findItem(itemId)?.apply {
            icon?.let { setLocalTint(it, colorId, this@ConversationActivity) }
        }
    }

    private fun setLocalTint(
        originalIcon: Drawable,
        @ColorRes colorId: Int,
        context: Context
    ) {
        val color = ContextCompat.getColor(context, colorId)
        DrawableCompat.setTint(originalIcon, color)
    }

    internal companion object {
        const val INTENT_EXTRA_CONVERSATION_ID = "CONVERSATION_ID"
        const val INTENT_EXTRA_RECIPIENT_ID = "RECIPIENT_ID"
        const val INTENT_EXTRA_CONVERSATION_READ_RESULT = "READ_RESULT"
        const val MINIMUM_SCROLL_ITEMS_TO_SHOW_SCROLL_BUTTON =
            5
    }

}
