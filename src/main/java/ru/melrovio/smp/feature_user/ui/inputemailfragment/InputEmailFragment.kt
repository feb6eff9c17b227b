/*
 * Runs the email-entry step of the user flow. The fragment sends a fresh InputEmailForm snapshot
 * to the presenter on debounced typing, the keyboard Done action, checkbox toggles and the
 * debounced "next" menu click. The presenter answers through InputEmailView: it toggles the next
 * item, sets the error text, or asks for a dialog, loading state or the code screen, and those
 * requests go on to the host. onAttach must find the host listener, and injectDependencies must
 * set fragmentComponent before providePresenter reads it.
 */
package ru.melrovio.smp.feature_user.ui.inputemailfragment

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity

import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.melrovio.smp.core.markdown.MarkdownProvider
import ru.melrovio.smp.core.rx.AutoDisposable
import ru.melrovio.smp.core.ui.base.BaseFragment
import sib.melrovio.ru.common.tools.hideKeyboard
import ru.melrovio.smp.core.util.extension.disposeOnDestroy
import ru.melrovio.smp.feature_user.R
import ru.melrovio.smp.feature_user.databinding.FragmentInputEmailUserBinding
import ru.melrovio.smp.feature_user.di.ScreenInputEmailComponent
import ru.melrovio.smp.feature_user.ui.inputemailfragment.form.InputEmailForm

import sib.melrovio.ru.app_settings.AppConstants

import timber.log.Timber

class InputEmailFragment : BaseFragment<FragmentInputEmailUserBinding>(
    R.layout.fragment_input_email_user,
    FragmentInputEmailUserBinding::bind
), InputEmailView {

    companion object {
        fun newInstance() = InputEmailFragment()

        // дебаунс ввода email
        const val INPUT_AUTH_DEBOUNCE = 800L

    }

    /**
     * Contract the host context must implement; onAttach throws a RuntimeException when the
     * context does not.
     */
    interface InputEmailListener {

        fun showEmailNotApprovedDialog()

        fun showErrorDialog(ex: Throwable)

        fun showInputCodeScreen(email: String)

        fun showLoading(value: Boolean)

    }

    /**
     * Lateinit: providePresenter throws if it runs before injectDependencies has assigned this.
     */
    lateinit var fragmentComponent: ScreenInputEmailComponent

    /**
     * Every forwarding method calls through ?. so requests are silently dropped while this is
     * null.
     */
    private var inputEmailListener: InputEmailListener? = null

    @Inject
    lateinit var markdownProvider: MarkdownProvider

    /**
     * Cached in onPrepareOptionsMenu; until then toggleClickabilityOfNextButton has no effect.
     */
    private var nextMenuItem: MenuItem? = null

    @InjectPresenter
    lateinit var presenter: InputEmailPresenter

    private val autoDisposable = AutoDisposable.create(this)
    /**
     * A single instance per fragment, so the last-run timestamp carries across clicks.
     */
    private val debouncedClick = DebounceMenuClick()

    /**
     * Called by the Moxy binder when it needs a presenter instance.
     */
    @ProvidePresenter
    fun providePresenter(): InputEmailPresenter {
        return fragmentComponent.presenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inputEmailListener =
            context as? InputEmailListener ?: throw RuntimeException("$context must implement InputEmailListener")
    }

    override fun injectDependencies() {
        fragmentComponent = ScreenInputEmailComponent.build()
        fragmentComponent.inject(this)
    }

    override fun showInputCodeScreen(email: String) {
        inputEmailListener?.showInputCodeScreen(email)
    }

    override fun showEmailNotApprovedDialog() {
        inputEmailListener?.showEmailNotApprovedDialog()
    }

    override fun showErrorDialog(ex: Throwable) {
        inputEmailListener?.showErrorDialog(ex)
    }

    override fun showLoading(value: Boolean) {
        inputEmailListener?.showLoading(value)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_auth, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Assumes the first item of menu_auth is the next item; each re-preparation disables it
        // again until the presenter re-enables it.
        nextMenuItem = menu.getItem(0)
        nextMenuItem?.isEnabled = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.nextMenuItem -> {
                // Rapid repeat taps inside the debounce window are dropped, so only one send is
                // started.
                debouncedClick.run { presenter.sendFormClicked(getForm()) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sets up two subscriptions on the same text: a debounced one that validates and an immediate
     * one that clears the error on every keystroke, including the current-value emission RxBinding
     * sends on subscribe.
     */
    private fun initViews() {
        binding.apply {
            // сработать метод validate только через какое-то время после
            // последнего ввода текста
            etEmail.textChanges()
                .debounce(INPUT_AUTH_DEBOUNCE, TimeUnit.MILLISECONDS)
                // debounce emits on a computation thread; getForm reads the views
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toString() }
                .filter { it.isNotEmpty() }
                .subscribeBy(
                    onError = { Timber.i(it) },
                    onNext = { presenter.validateForm(getForm()) }
                )
                .disposeOnDestroy(autoDisposable)
            // userInput error
            etEmail.textChanges().subscribeBy(
                onError = { Timber.i(it) },
                onNext = { errorText.text = null }
            ).disposeOnDestroy(autoDisposable)
            // Done validates at once instead of waiting for the debounce; returning true consumes
            // the action.
            etEmail.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    requireActivity().hideKeyboard()
                    //убрать фокус
                    etEmail.clearFocus()
                    presenter.validateForm(getForm())
                    return@setOnEditorActionListener true
                }
                false
            }
            // Toggling the terms checkbox revalidates immediately, so the next item follows the
            // checkbox state.
            accessTermsOfUseCheckbox.setOnCheckedChangeListener { _, _ ->
                presenter.validateForm(getForm())
            }
            markdownProvider.setMarkdownOrInvisible(
                termOfUseLinkText,
                getString(R.string.link_term_of_use, AppConstants.PRIVACY_POLICY)
            )
        }
    }

    /**
     * Builds a new form from the current view state on each call; it needs a live binding.
     */
    private fun getForm() = InputEmailForm().apply {
        email.fieldValue = binding.etEmail.text.toString()
        termsOfUse.fieldValue = binding.accessTermsOfUseCheckbox.isChecked
    }

    /**
     * Null clears the message; otherwise the value is resolved as a string resource id.
     */
    override fun showFormError(value: Int?) {
        binding.errorText.text = value?.run(::getString)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, the menu callbacks above are never invoked for this fragment.
        setHasOptionsMenu(true)
        initToolbar()
        initViews()
    }

    /**
     * Hides the up arrow; does nothing if the activity has no support action bar.
     */
    private fun initToolbar() = (requireActivity() as AppCompatActivity).supportActionBar?.run {
        setDisplayHomeAsUpEnabled(false)
        setHomeButtonEnabled(false)
    }

    override fun toggleClickabilityOfNextButton(enabled: Boolean) {
        nextMenuItem?.isEnabled = enabled
    }

    /**
     * Example: runs at 1000 ms, a tap at 1200 is skipped (200 < 300), a tap at 1300 runs. Skipped
     * taps do not move lastTimestamp.
     */
    private class DebounceMenuClick {

        companion object {

            const val MINIMUM_INTERVAL = 300L

        }

        private var lastTimestamp = 0L

        fun run(onClick: () -> Unit) {
            // uptimeMillis is monotonic, so wall-clock changes cannot disturb the interval check.
            val currentTimestamp: Long = SystemClock.uptimeMillis()
            Timber.i("currentTimestamp $currentTimestamp, lastTimestamp $lastTimestamp")
            if ((currentTimestamp - lastTimestamp) >= MINIMUM_INTERVAL) {
                Timber.i("run")
                lastTimestamp = currentTimestamp
                onClick()
            } else Timber.i("not run")
        }

    }

}
