/*
 * Shows a poll item. The presenter supplies the item, its form components and the form state, and
 * this view turns each component into a matching widget placed below the container's first child.
 * When the form is editable, a send button goes last; it validates every widget, then either
 * scrolls to the first invalid one or asks the presenter to send the answers. After a successful
 * post, the form shows the already-passed state and each widget's cache is cleared. Errors hide
 * the scroll view behind a state message, and hideError reverses that.
 */
package sib.melrovio.ru.feature_viewer_poll.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import sib.melrovio.ru.common.enumerations.FormStateType
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.providers.MarkdownProvider
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.common.tools.toast
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseListItemFragment
import sib.melrovio.ru.feature_viewer_poll.R
import sib.melrovio.ru.feature_viewer_poll.components.BasePollComponent
import sib.melrovio.ru.feature_viewer_poll.components.ComponentCheckBox
import sib.melrovio.ru.feature_viewer_poll.components.ComponentRadioButton
import sib.melrovio.ru.feature_viewer_poll.components.ComponentSelector
import sib.melrovio.ru.feature_viewer_poll.components.ComponentTextArea
import sib.melrovio.ru.feature_viewer_poll.components.PollActionButton
import sib.melrovio.ru.feature_viewer_poll.components.PollDescription
import sib.melrovio.ru.feature_viewer_poll.databinding.PollPageFragmentBinding
import sib.melrovio.ru.feature_viewer_poll.presentation.presenter.PollFragmentPresenter
import sib.melrovio.ru.feature_viewer_poll.presentation.view.IPollActivity
import sib.melrovio.ru.feature_viewer_poll.presentation.view.IPollFragmentView
import sib.melrovio.ru.feature_viewer_poll.repositories.PollRepository
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item

class PollFragment : BaseListItemFragment<PollPageFragmentBinding, PollFragmentPresenter>(
    PollPageFragmentBinding::bind
), IPollFragmentView {

    @InjectPresenter
    override lateinit var presenter: PollFragmentPresenter

    @ProvidePresenter
    fun providePresenter() = PollFragmentPresenter(PollRepository())

    companion object {
        const val TAG = "PollFragment"
    }

    override lateinit var toolbar: Toolbar

    override var baseLoadingView: View? = null

    override var baseRefreshBar: View? = null

    /**
     * Filled in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private var pollListener: IPollActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.poll_page_fragment, container, false)

    override fun onViewCreated(view: View, sis: Bundle?) {
        // toolbar is lateinit, so it must be assigned here before setData or showFormState read
        // it.
        toolbar = binding.pollToolbar
        baseLoadingView = binding.pollLoadingView
        super.onViewCreated(view, sis)
    }

    override fun setData(data: Item) {
        super.setData(data)
        invalidateToolbarMenu()
        toolbar.title = data.title
        MarkdownProvider.setMarkdownOrInvisible(binding.pollDescription, data.description)
    }

    /**
     * Rebuilds the list on each call so repeated calls do not stack duplicates. With 5 children,
     * removeViews(1, 4) leaves only the child at index 0.
     */
    override fun displayPollComponents(components: List<FormComponent>, editable: Boolean) {
        // Keep the first child, drop previously added components
        binding.pollComponentsContainer.removeViews(
            1,
            binding.pollComponentsContainer.childCount - 1
        )
        // Types not listed here add nothing. Both "form:text" and "form:textarea" map to
        // ComponentTextArea, and titles ignore the editable flag.
        components.forEach { formComponent ->
            when (formComponent.type) {
                "form:radio" -> ComponentRadioButton(requireContext(), null).apply {
                    setData(formComponent, editable)
                    addComponentToScreen(this)
                }
                "form:select" -> ComponentSelector(requireContext(), null).apply {
                    setData(formComponent, editable)
                    addComponentToScreen(this)
                }
                "form:text" -> ComponentTextArea(requireContext(), null).apply {
                    setData(formComponent, editable)
                    addComponentToScreen(this)
                }
                "form:textarea" -> ComponentTextArea(requireContext(), null).apply {
                    setData(formComponent, editable)
                    addComponentToScreen(this)
                }

                "form:check" -> ComponentCheckBox(requireContext(), null).apply {
                    setData(formComponent, editable)
                    addComponentToScreen(this)
                }
                "form:title" -> PollDescription(requireContext(), null).apply {
                    setData(formComponent)
                    addComponentToScreen(this)
                }
            }
        }
        // Added after the loop, so the send button always sits below every component.
        if (editable) {
            PollActionButton(requireContext(), null).apply {
                val buttonTitle = context
                    .getString(R.string.poll_button_send_title)
                setData(buttonTitle) {
                    validateAndFinishPoll()
                }
                addComponentToScreen(this)
            }
        }
    }

    override fun showFormState(state: FormStateType) {
        invalidateToolbarMenu()
        binding.dataStateView.showFormMessage(ItemContentType.POLL, state)
    }

    /**
     * Called with the outcome of posting answers. Failure only shows a toast and leaves the filled
     * widgets in place so the user can retry.
     */
    override fun onPollAnswersPost(success: Boolean) {
        if (success) {
            showFormState(FormStateType.ALREADY_PASSED)
            // Only poll widgets are cleared; other children such as the first child or the send
            // button are skipped.
            binding.pollComponentsContainer.children
                .filter {
                    it is BasePollComponent
                }
                .forEach {
                    (it as BasePollComponent).clearCache()
                }
        } else {
            context?.toast(getString(R.string.poll_toast_save_error))
        }
    }

    /**
     * Gives each widget full width and its own height, then appends it in order, so the screen
     * order follows the list order.
     */
    private fun addComponentToScreen(componentView: View) {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        componentView.layoutParams = layoutParams
        binding.pollComponentsContainer.addView(componentView)
    }

    override fun getParentGuid(): String? = item?.guid

    /**
     * Checks every widget instead of stopping at the first failure, so each invalid one shows its
     * own error. If widgets 2 and 4 fail, both show errors and the view scrolls to widget 2.
     */
    private fun validateAndFinishPoll() {
        var firstErrorComponent: View? = null
        binding.pollComponentsContainer.children
            .filter { it is BasePollComponent }
            .forEach { componentView ->
                val validationResult = (componentView as BasePollComponent).isValidOrShowError()
                // Keeps only the first failing widget in container order.
                if (!validationResult && firstErrorComponent == null) {
                    firstErrorComponent = componentView
                }
            }
        if (firstErrorComponent != null) {
            // top is the widget's offset inside its parent container, which is used as the scroll
            // target.
            binding.pollScrollView.smoothScrollTo(
                0,
                (firstErrorComponent as BasePollComponent).top
            )
        } else {
            // Sending happens only when every widget passed validation.
            presenter.sendAnswers()
            hideKeyboard()
        }
    }


    override fun actionOpenGenericViewer() {
        // Navigation is skipped when the item or its guid is missing or blank.
        if (item?.guid.orEmpty().isNotBlank()) {
            Navigator.navigator.openGenericViewer(item?.guid.orEmpty(), -1)
        }

    }

    /**
     * Hides the form and puts focus on the error view so the message is what the user sees.
     */
    override fun showError(error: ItemErrorType) {
        invalidateToolbarMenu()
        with(binding) {
            pollScrollView.visibility = View.GONE
            dataStateView.showError(
                ItemContentType.POLL,
                error
            )
            dataStateView.requestFocus()
        }
    }

    override fun hideError() {
        with(binding) {
            dataStateView.hideMessage()
            pollScrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Fails fast if the host activity does not implement IPollActivity. The cast error is rethrown
     * with a message naming the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            pollListener = activity as IPollActivity
        } catch (ex: ClassCastException) {
            throw ClassCastException("" + activity + " must implement IPollActivity")
        }
    }

    /**
     * Drops the activity reference before detaching so the fragment does not keep the activity.
     */
    override fun onDetach() {
        pollListener = null
        super.onDetach()
    }
}
