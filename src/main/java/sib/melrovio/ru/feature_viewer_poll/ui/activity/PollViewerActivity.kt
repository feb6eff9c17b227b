/*
 * Hosts the poll viewer screen, whose PollViewerPresenter is built over a new PollRepository. The
 * presenter's content is shown as fragments swapped into a container. Showing a fragment hides the
 * toolbar and pushes the transaction onto the back stack, and the activity finishes once that
 * stack is empty again. The error and form-state callbacks bring the toolbar back and rebuild the
 * options menu, and showError also hides the fragment container. hideError shows the container
 * again but leaves the toolbar as it is.
 */
package sib.melrovio.ru.feature_viewer_poll.ui.activity

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import sib.melrovio.ru.common.enumerations.FormStateType
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.hostApi.INavigationEventListener
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseItemViewerActivity
import sib.melrovio.ru.feature_viewer_poll.R
import sib.melrovio.ru.feature_viewer_poll.databinding.PollViewerActivityBinding
import sib.melrovio.ru.feature_viewer_poll.presentation.presenter.PollViewerPresenter
import sib.melrovio.ru.feature_viewer_poll.presentation.view.IPollActivity
import sib.melrovio.ru.feature_viewer_poll.repositories.PollRepository
import sib.melrovio.ru.mediator_models.item.Item

class PollViewerActivity : BaseItemViewerActivity<PollViewerActivityBinding, PollViewerPresenter>(PollViewerActivityBinding::inflate), IPollActivity, INavigationEventListener {

    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null

    @InjectPresenter
    override lateinit var presenter: PollViewerPresenter

    /**
     * Moxy calls this when it has no retained presenter to reuse, so a rotation keeps the existing
     * presenter and repository.
     */
    @ProvidePresenter
    fun providePresenter(): PollViewerPresenter{
        return PollViewerPresenter(PollRepository())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createSupportActionBar(binding.pollActivityToolbar)

        supportActionBar?.apply {
            setBaseHomeAsUp(R.drawable.ic_action_back_24_black)
            title = getString(R.string.title_poll_text)
        }
        baseLoadingView = binding.pollViewerLoadingView

        // Popping the last fragment closes the activity instead of leaving an empty container
        // behind the hidden toolbar.
        supportFragmentManager.addOnBackStackChangedListener { if (supportFragmentManager.backStackEntryCount == 0) finish() }

        setToolbarItemsColor()
    }

    override fun openGenericViewer() = navigator.openGenericViewer(presenter.itemGuid, -1)

    override fun setData(data: Item) {
        // The base class handles the item first, and then the toolbar title and moderation bar are
        // updated from it.
        super.setData(data)
        supportActionBar?.title = data.title
        binding.onModerationBar.setState(item.status)
    }

    override val fragmentContainer: Int get() = binding.pollFragmentsContainer.id

    override fun showFragment(fragment: Fragment, tag: String) {
        binding.pollActivityToolbar.visibility = GONE
        // The tag is the back-stack entry name. commitAllowingStateLoss lets this run after the
        // state is saved, but the transaction is lost if the activity is then restored.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.nav_anim_enter_slide,
                        R.anim.nav_anim_exit_slide,
                        R.anim.nav_anim_pop_enter_slide,
                        R.anim.nav_anim_pop_exit_slide
                )
                .replace(R.id.pollFragmentsContainer, fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
    }

    override fun openPoll(position: Int) = presenter.openPoll(position)

    /**
     * The toolbar is made visible before the menu is rebuilt, since a fragment may have hidden it.
     */
    override fun showError(error: ItemErrorType) {
        binding.apply {
            pollActivityToolbar.visibility = VISIBLE
            invalidateOptionsMenu()
            pollFragmentsContainer.visibility = GONE
            dataStateView.showError(ItemContentType.POLL, error)
        }
    }

    /**
     * This screen takes no action on this navigation event.
     */
    override fun onEditProfileSavedNavigationAction(cause: String) {}

    override fun hideError() {
        binding.apply {
            dataStateView.visibility = GONE
            pollFragmentsContainer.visibility = VISIBLE
        }
    }

    override fun showFormState(state: FormStateType) {
        binding.apply {
            invalidateOptionsMenu()
            pollActivityToolbar.visibility = VISIBLE
            dataStateView.showFormMessage(ItemContentType.POLL, state)
        }
    }
}
