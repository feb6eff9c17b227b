/*
 * Drives the conversation screen by subscribing to ConversationUseCase streams through performOnIO
 * and passing their results to the view state. init must succeed first, because it sets
 * isInitialized only after the conversation loads, and getMessages, the updaters, read marking and
 * both send paths return early until then. The first successful message load starts two periodic
 * updaters. Each updater is held in its own CompositeDisposable, so restarting one clears only its
 * earlier subscription. One-off loads, read marking and sends go into a shared common container,
 * and unsubscribe clears all three containers.
 */
package ru.melrovio.smp.feature_chat.ui.conversation

import io.reactivex.rxjava3.disposables.CompositeDisposable
import moxy.InjectViewState
import ru.melrovio.smp.core.util.extension.performOnIO
import ru.melrovio.smp.feature_chat.data.exceptions.PagesOverflowException
import ru.melrovio.smp.feature_chat.data.models.Message
import ru.melrovio.smp.feature_chat.domain.ConversationUseCase
import ru.melrovio.smp.feature_chat.domain.MessageWrapper
import timber.log.Timber

@InjectViewState
class ConversationPresenterImpl(
  private val useCase: ConversationUseCase
) : ConversationPresenter() {

  private val compositeDisposableCommon = CompositeDisposable()
  /**
   * Holds only the message updater subscription. It is cleared before each restart and when that
   * updater asks for a normal reload.
   */
  private val compositeDisposableMessages = CompositeDisposable()
  private val compositeDisposableConversation = CompositeDisposable()
  /**
   * Set to true only when getConversation succeeds in init, and used as the gate for the data
   * methods.
   */
  private var isInitialized: Boolean = false

  override fun unsubscribe() {
    compositeDisposableCommon.clear()
    compositeDisposableMessages.clear()
    compositeDisposableConversation.clear()
  }

  override fun init(conversationId: String, userId: String) {
    Timber.e("----------------------------------------------")
    Timber.e("Args: $conversationId, $userId")
    // If the use case rejects the ids, the screen closes with an error and nothing is loaded.
    if (!useCase.init(conversationId, userId)) {
      Timber.e("Init message screen -> false")
      viewState.closeScreenWithError()
      return
    }
    Timber.e("Init message screen -> true")
    val disposable = useCase.getConversation()
      .performOnIO()
      .doOnSubscribe { viewState.switchLoadingInit(true) }
      .subscribe({
        Timber.e("Conversation success received -> $it")
        // Must be set before getMessages(true), because getMessages returns immediately while
        // isInitialized is false.
        isInitialized = true
        viewState.switchLoadingInit(false)
        viewState.setToolbarInfo(it.icon, it.title)
        getMessages(true)
      },
      {
        isInitialized = false
        viewState.switchLoadingInit(false)
        viewState.showErrorLoadConversation()
        Timber.e(it)
      })
    compositeDisposableCommon.add(disposable)
  }

  override fun getMessages(isInitialLoad: Boolean) {
    if (!isInitialized) return
    Timber.e("Get Messages (Is Init $isInitialLoad)")
    val disposable = useCase.getMessages()
      .performOnIO()
      .doOnSubscribe {
        // isInitialLoad chooses between the full-content spinner and the page spinner, and both
        // callbacks turn off the same spinner.
        when (isInitialLoad) {
          true -> viewState.setLoadingContent(true)
          false -> viewState.setLoadingPage(true)
        }
      }
      .subscribe({
        when (isInitialLoad) {
          true -> viewState.setLoadingContent(false)
          false -> viewState.setLoadingPage(false)
        }
        // An empty page shows nothing, but on the initial load the updaters still start below.
        if (it.isNotEmpty()) {
          viewState.showMessages(it)
          if (isInitialLoad) this.markConversationAsRead()
        }
        if (isInitialLoad) {
          this.startPeriodicMessageUpdater()
          this.startPeriodicConversationUpdater()
        }
      },
      { error ->
        when (isInitialLoad) {
          true -> viewState.setLoadingContent(false)
          false -> viewState.setLoadingPage(false)
        }

        showBasicErrorsOrElse(viewState, error, true) {
          when {
            // Special error on pages overflow (no more data)
            error is PagesOverflowException -> {
              // PagesOverflowException marks the end of paging. Its data is still shown when it is
              // a non-empty list whose first element is a MessageWrapper.
              viewState.turnOffPageLoading()
              if (error.data != null && error.data is List<*>) {
                if ((error.data as List<*>).isNotEmpty()) {
                  if ((error.data as List<*>)[0] is MessageWrapper) {
                    @Suppress("UNCHECKED_CAST")
                    viewState.showMessages((error.data as List<MessageWrapper>))
                    if (isInitialLoad) {
                      this.markConversationAsRead()
                    }
                  }
                }
              }
              // The initial load still starts the updaters when the first page is also the last
              // one.
              if (isInitialLoad) {
                this.startPeriodicMessageUpdater()
                this.startPeriodicConversationUpdater()
              }
            }
            // Case for simple error handling
            else -> {
              // Other errors show a full error on the initial load and otherwise only pause page
              // loading for a while.
              when (isInitialLoad) {
                true -> viewState.showErrorGetData()
                else -> viewState.turnOffPageLoadingTemporary()
              }
            }
          }
        }
      })
    compositeDisposableCommon.add(disposable)
  }

  override fun startPeriodicMessageUpdater() {
    if (!isInitialized) return
    // Clearing first means repeated calls leave only one message updater subscription in this
    // container.
    compositeDisposableMessages.clear()
    val disposable = useCase.startPeriodicMessageUpdater()
      .performOnIO()
      .subscribe({
        // needNormalLoading drops the incremental update: the updater is cleared and a full
        // initial load runs, which restarts both updaters if it succeeds.
        if (it.needNormalLoading) {
          Timber.e("Try load via standard pagination case")
          compositeDisposableMessages.clear()
          this.getMessages(true)
          return@subscribe
        }
        // Only non-empty batches update the list and the new-message counter.
        if (it.data.isNotEmpty()) {
          viewState.updateConversations(it.data)
          viewState.updateNewMessageCounter(it.newMessageCount)
        }
      },
      {
        Timber.e(it)
      })
    compositeDisposableMessages.add(disposable)
  }

  override fun startPeriodicConversationUpdater() {
    if (!isInitialized) return
    compositeDisposableConversation.clear()
    val disposable = useCase.startPeriodicConversationUpdater()
      .performOnIO()
      .subscribe({
        // it.first carries the conversation for the toolbar and it.second the message list, which
        // is applied only when non-empty.
        viewState.setToolbarInfo(it.first.icon, it.first.title)
        if (it.second.isNotEmpty()) viewState.updateConversations(it.second)
      },
      {
        Timber.e(it)
      })
    compositeDisposableConversation.add(disposable)
  }

  override fun markConversationAsRead() {
    if (!isInitialized) return
    val disposable = useCase.markConversationAsRead()
      .performOnIO()
      .subscribe({
        // setFinishResult takes the pair's second value first and its first value second. On
        // failure it gets false and an empty string.
        viewState.setFinishResult(it.second, it.first)
      },
      {
        Timber.e(it)
        viewState.setFinishResult(false, "")
      })
    compositeDisposableCommon.add(disposable)
  }

  override fun sendNewMessage(text: String) {
    if (!isInitialized) return
    // Sending has two stages: the second value of the local result updates the list at once, then
    // its first value is sent remotely and the returned list replaces the shown one.
    val disposable = useCase.sendMessageLocal(text)
      .performOnIO()
      .doOnSubscribe { viewState.clearNewMessageField() }
      .subscribe({
        viewState.updateConversations(it.second)
        val disposableInternal = useCase.sendMessageRemote(it.first)
          .performOnIO()
          .subscribe({ list ->
            viewState.updateConversations(list)
          },
          { error ->
            error.printStackTrace()
          })
        compositeDisposableCommon.add(disposableInternal)
      },
      {
        it.printStackTrace()
      })
    compositeDisposableCommon.add(disposable)
  }

  override fun resendMessage(messageWrapper: MessageWrapper) {
    // Only wrappers whose content is a Message can be resent, and all others are ignored.
    if (!isInitialized || messageWrapper.content !is Message) return
    // Follows the same local-then-remote path as sendNewMessage but leaves the input field
    // untouched.
    val disposable = useCase.sendMessageLocal((messageWrapper.content as Message))
      .performOnIO()
      .subscribe({
        viewState.updateConversations(it.second)
        val disposableInternal = useCase.sendMessageRemote(it.first)
          .performOnIO()
          .subscribe({ list ->
            viewState.updateConversations(list)
          },
          { error ->
            error.printStackTrace()
          })
        compositeDisposableCommon.add(disposableInternal)
      },
      {
        it.printStackTrace()
      })
    compositeDisposableCommon.add(disposable)
  }

  override fun onClickOnAvatar() {
    // Delegated without the isInitialized check, unlike the data methods.
    useCase.onClickOnAvatar()
  }

  override fun onClickOnProfile() {
    useCase.onClickOnProfile()
  }
}
