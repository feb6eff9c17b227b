/*
 * Hosts the login flow: an email step and then a code step, both shown as fragments in one frame,
 * with this activity acting as their listener and as the AuthView. Moxy gets the presenter from
 * providePresenter, which builds a Dagger component from the feature and core components, injects
 * this activity and returns the component's presenter. The fragments report back through the
 * listener methods. An accepted email swaps in the code screen on the back stack, and a finished
 * code step calls navigateToNextScreen, which asks the presenter to navigate and then closes this
 * activity. Errors are shown in dialogs and loading in a progress bar.
 */
package ru.melrovio.smp.feature_user.ui.authactivity

import android.os.Bundle
import android.view.View
import java.net.UnknownHostException

import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.tools.Dialogs
import ru.melrovio.smp.core.tools.UITools
import ru.melrovio.smp.feature_user.R
import ru.melrovio.smp.feature_user.databinding.ActivityAuthUserBinding
import ru.melrovio.smp.feature_user.di.DaggerScreenAuthComponent
import ru.melrovio.smp.feature_user.di.FeatureUserComponent
import ru.melrovio.smp.feature_user.di.ScreenAuthComponent
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodeFragment
import ru.melrovio.smp.feature_user.ui.inputemailfragment.InputEmailFragment

import sib.melrovio.ru.common.State

class UserAuthActivity : MvpAppCompatActivity(), AuthView,
    InputEmailFragment.InputEmailListener,
    InputCodeFragment.InputCodeListener {

    @InjectPresenter
    lateinit var presenter: AuthPresenter

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so the
     * binding must only be read on the main thread.
     */
    private val binding: ActivityAuthUserBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAuthUserBinding.inflate(layoutInflater)
    }

    @ProvidePresenter
    fun providePresenter(): AuthPresenter {
        val component: ScreenAuthComponent = DaggerScreenAuthComponent
            .builder()
            .featureUserComponent(FeatureUserComponent.build())
            .coreComponent(Core.getCoreDependency())
            .build()
        component.inject(this)
        return component.presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The email screen is added only on a fresh start, so a fragment restored after
        // recreation is not replaced.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.rootFrame,
                    InputEmailFragment.newInstance()
                ).commit()

        setSupportActionBar(binding.authToolbar)
        title = getString(R.string.auth_login_title)
        with(UITools) { setStatusAndTextIfMIUI() }
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared container flags on every resume, so code that reads State sees that
        // neither the main nor the tenant container is current.
        State.isMainContainer = false
        State.isTenantContainer = false
    }

    /**
     * Does no routing itself; the presenter passes the navigation on to its use case.
     */
    override fun navigateToTenantSelector() {
        presenter.navigateOnUserAuthorized(this)
    }

    override fun showInputCodeScreen(email: String) {
        // The tag and the back-stack name are the same, so Back pops the code screen and brings
        // back the email fragment with the pop slide animations.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.nav_anim_enter_slide,
                R.anim.nav_anim_exit_slide,
                R.anim.nav_anim_pop_enter_slide,
                R.anim.nav_anim_pop_exit_slide
            ).replace(
                binding.rootFrame.id,
                InputCodeFragment.newInstance(email),
                "InputCodeFragment"
            ).addToBackStack("InputCodeFragment")
            .commit()
    }

    override fun showEmailNotApprovedDialog() {
        val title = getString(R.string.dialog_access_denied_title)
        val message = getString(R.string.dialog_email_check_failed_title)
        Dialogs.showOkDialog(this, title, message)
    }

    /**
     * finish() after navigating removes the auth screen, so pressing Back on the next screen does
     * not return to login.
     */
    override fun navigateToNextScreen() {
        navigateToTenantSelector()
        finish()
    }

    override fun showErrorDialog(ex: Throwable) {
        // An UnknownHostException gets the no-internet text. Any other error whose message
        // contains lowercase "timeout", for example "timeout after 30s", gets the timeout text.
        // Otherwise the error's own message is shown, or a generic text if the message is null.
        val message = when (ex) {
            is UnknownHostException -> getString(R.string.dialog_no_internet_title)
            else -> when {
                ex.message?.contains("timeout") == true -> getString(R.string.dialog_server_timeout_title)
                else -> ex.message ?: getString(R.string.dialog_something_title)
            }
        }
        val title = getString(R.string.dialog_error_title)
        Dialogs.showOkDialog(this, title, message, R.drawable.shape_round_corners_12dp)
    }

    override fun showLoading(value: Boolean) {
        binding.progressBar.run {
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val NO_FRAGMENTS = 0
    }

}
