/*
 * Screen where the user enters an access code sent by email. Codes typed into the pin view go to
 * the presenter's requestToken. The presenter answers through the InputCodeView methods, which
 * show wrong-code feedback, the resend countdown and attempt limits. Navigation, error dialogs and
 * loading state are passed on to the host activity, which must implement InputCodeListener.
 * Resume, pause and detach are relayed to the presenter so it can run or stop its timer.
 */
package ru.melrovio.smp.feature_user.ui.inputcodefragment

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.jakewharton.rxbinding4.view.clicks
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.melrovio.smp.core.rx.AutoDisposable
import ru.melrovio.smp.core.tools.Dialogs
import ru.melrovio.smp.core.ui.base.BaseFragment
import ru.melrovio.smp.core.util.extension.disposeOnDestroy
import sib.melrovio.ru.common.tools.hideKeyboard
import ru.melrovio.smp.feature_user.R
import ru.melrovio.smp.feature_user.databinding.FragmentInputCodeUserBinding
import ru.melrovio.smp.feature_user.di.ScreenInputCodeComponent

class InputCodeFragment : BaseFragment<FragmentInputCodeUserBinding>(
    R.layout.fragment_input_code_user, FragmentInputCodeUserBinding::bind
), InputCodeView {

    /**
     * Contract the host activity must fulfil; onAttach rejects any other context, and the fragment
     * forwards these three calls to it.
     */
    interface InputCodeListener {
        fun navigateToNextScreen()
        fun showErrorDialog(ex: Throwable)
        fun showLoading(value: Boolean)
    }

    /**
     * Callbacks the pin view invokes through its pinInterface property: onPinTyped leads to a
     * token request, onPinChanged only clears the error text.
     */
    interface PinViewInterface {
        fun onPinChanged(pin: String)
        fun onPinTyped(pin: String)
    }

    /**
     * Throws only when the fragment has no arguments bundle at all; a bundle lacking EMAIL_PARAM
     * returns the supplied default instead of failing.
     */
    internal val userEmail: String
        get() = arguments?.getString(EMAIL_PARAM, "") ?: error("should be provided email!")

    /**
     * Assigned in injectDependencies and read by providePresenter, so it must be initialised
     * before Moxy requests the presenter.
     */
    lateinit var fragmentComponent: ScreenInputCodeComponent

    @InjectPresenter
    lateinit var presenter: InputCodePresenter

    /**
     * Holds the host from onAttach; every forwarding method reaches it through a safe call.
     */
    private var inputCodeListener: InputCodeListener? = null
    /**
     * Loaded in onViewCreated and played in attemptsLimitNotReached, so that callback must not
     * arrive before the view exists.
     */
    private lateinit var dotsShake: Animation
    /**
     * Tied to this fragment so that subscriptions registered with disposeOnDestroy, such as the
     * resend clicks, end on destroy.
     */
    private val autoDisposable = AutoDisposable.create(this)

    /**
     * Duration is in milliseconds; API 26 and above need a VibrationEffect, older versions use the
     * deprecated duration overload, e.g. 500L from attemptsLimitNotReached.
     */
    val vibrate: (Long) -> Unit = { duration ->
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(duration)
        }
    }

    @ProvidePresenter
    fun providePresenter() = fragmentComponent.presenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InputCodeListener) {
            inputCodeListener = context
        } else {
            // Fails fast because without the contract navigation, errors and loading state would
            // have nowhere to go.
            throw RuntimeException(context.toString() + " must implement InputCodeFragmentContract")
        }
    }

    override fun injectDependencies() {
        fragmentComponent = ScreenInputCodeComponent.build(this)
        fragmentComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for onOptionsItemSelected to receive the toolbar's up-arrow clicks.
        setHasOptionsMenu(true)
        initToolbar()
        initPinListener()

        //анимация ошибочного пинкода
        dotsShake = AnimationUtils.loadAnimation(context, R.anim.incorrect_pin_dots_shake)


        presenter.sendDataOnViewCreated()

        // Запуск повторной отправки кода доступа
        binding.resendCodeButton.clicks()
            .subscribe {
                presenter.resendCode()
            }
            .disposeOnDestroy(autoDisposable)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, not only the up arrow, is treated as back navigation.
        requireActivity().onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        presenter.fragmentOnResume()
        // Focus pin input
        binding.pin.requestPinEditTextFocus()
    }

    override fun onPause() {
        super.onPause()
        presenter.fragmentOnPause()
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the presenter's countdown once the fragment leaves its host, so the timer does not
        // keep calling back into a detached fragment.
        presenter.cancelTimer()
    }

    override fun setWelcomeGivenEmail() {

        binding.welcomeText.text = String.format(
            getString(R.string.code_sent_to_given_email_title), presenter.email
        )
    }

    override fun setWelcomeYourEmail() {
        binding.welcomeText.text = getString(R.string.code_send_to_your_email_title)
    }

    override fun navigateToNextScreen() {
        inputCodeListener?.navigateToNextScreen()
    }

    override fun codeResent() {
        toast(getString(R.string.toast_new_code_sent_title))
    }

    override fun codeNotResent() {
        Dialogs.showOkDialog(
            requireContext(),
            getString(R.string.dialog_access_denied_title),
            getString(R.string.dialog_email_check_failed_text)
        )
    }

    override fun showErrorDialog(ex: Throwable) {
        inputCodeListener?.showErrorDialog(ex)
    }

    override fun showLoading(value: Boolean) {
        inputCodeListener?.showLoading(value)
    }

    /**
     * The same number selects the plural form and is inserted into it, so 5 picks the form for
     * five and shows 5.
     */
    override fun timerProgress(millisUntilFinished: Int) {

        val secondsPlurals =
            requireActivity().resources?.getQuantityString(
                R.plurals.seconds_plurals, millisUntilFinished, millisUntilFinished
            )

        binding.counterText.visibility = View.VISIBLE
        binding.counterText.text =
            String.format(
                getString(R.string.resend_code_in_time_title), secondsPlurals
            )
    }

    override fun timerEnded() {
        // Shows the resend text with zero; the counter remains visible until timerExpired hides it
        // and reveals the resend button.
        binding.counterText?.text = String.format(
            getString(R.string.resend_code_in_time_title), 0
        )
    }

    override fun timerExpired() {
        binding.counterText.visibility = View.GONE
        binding.resendCodeButton.visibility = View.VISIBLE
    }

    /**
     * Clears the error text and hides both the resend button and the counter, leaving no countdown
     * UI on screen.
     */
    override fun timerInvalidate() {
        binding.errorText.text = ""
        binding.resendCodeButton.visibility = View.GONE
        binding.counterText.visibility = View.GONE
    }

    override fun attemptsLimitReached(errorMessage: String?) {
        // Resets the countdown state first, then clears the pin; the dialog falls back to the
        // default text when errorMessage is null.
        presenter.timerInvalidate()
        binding.pin.clear()
        Dialogs.showOkDialog(requireContext(), getString(R.string.dialog_attention_title),
            errorMessage ?: getString(R.string.dialog_triple_wrong_pin_text))
    }

    /**
     * Wrong-code feedback: error text, error state and shake on the pin dots, a 500 ms vibration
     * and a hidden keyboard, then a reset 800 ms later.
     */
    override fun attemptsLimitNotReached() {

        binding.errorText.text = context?.resources?.getString(R.string.wrong_code_title)
        binding.pin.apply {
            setErrorState()
            startAnimation(dotsShake)
        }

        vibrate(500L)
        requireActivity().hideKeyboard()


        // Posted to the main looper so the delayed reset runs on the UI thread after the shake has
        // played.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({

            // Skips the reset when the fragment is no longer visible, for example after the user
            // leaves the screen within those 800 ms.
            if (isVisible) {
                binding.errorText.text = ""
                binding.pin.apply {
                    requestPinEditTextFocus()
                    clear()
                }
            }
        }, 800)
    }


    private fun initPinListener() {
        binding.pin.pinInterface = object : PinViewInterface {
            override fun onPinTyped(pin: String) {
                // Without an email the code cannot be checked, so a toast is shown and the user is
                // sent back.
                if (presenter.email.isNotBlank()) {
                    presenter.requestToken(pin)
                } else {
                    toast(getString(R.string.error_resolve_email_title))
                    requireActivity().onBackPressed()
                }
            }

            override fun onPinChanged(pin: String) {
                // Any edit hides the previous wrong-code message.
                binding.errorText.text = ""
            }
        }
    }

    private fun initToolbar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
    }

    private fun toast(msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    companion object {
        const val TAG = "InputCodeFragment"
        const val EMAIL_PARAM = "EMAIL_PARAM"

        // Intended way to create the screen, since userEmail reads the email only from these
        // arguments.
        fun newInstance(email: String) = InputCodeFragment().apply {
            arguments = bundleOf(EMAIL_PARAM to email)
        }
    }
}
