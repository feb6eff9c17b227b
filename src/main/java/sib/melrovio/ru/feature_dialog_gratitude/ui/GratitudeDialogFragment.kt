/*
 * Shows a bottom-sheet dialog whose form components are built by the presenter and sent from a
 * toolbar action. newInstance stores the payload guid and settings as arguments, and onViewCreated
 * wires the toolbar. setData then asks the presenter to fill componentsLinearLayout with component
 * views. A send click creates the trigger processor, shows loading and hands the same layout to
 * the presenter, which reports back through handleTriggerHandlers, showFirstInvalidAttributeView,
 * showError and hideError.
 */
package sib.melrovio.ru.feature_dialog_gratitude.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggerActionsProcessor
import sib.melrovio.ru.core_base.baseClasses.ui.bottom_sheet_fragment.BaseBottomSheetFragment
import sib.melrovio.ru.feature_dialog_gratitude.R
import sib.melrovio.ru.feature_dialog_gratitude.databinding.FragmentGratitudePrimitiveBinding
import sib.melrovio.ru.feature_dialog_gratitude.presenter.GratitudeDialogPresenter
import sib.melrovio.ru.feature_dialog_gratitude.presenter.IGratitudeDialogView
import sib.melrovio.ru.feature_dialog_gratitude.repository.GratitudeDialogRepository
import sib.melrovio.ru.feature_view_form_components.editor.base.IBaseFCEView
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

class GratitudeDialogFragment : BaseBottomSheetFragment<FragmentGratitudePrimitiveBinding, GratitudeDialogPresenter, Item>(FragmentGratitudePrimitiveBinding::bind), IGratitudeDialogView {

    companion object {
        const val TAG = "GratitudeDialogFragment"
        /**
         * Either value may be null; readers of the arguments must use these exact string keys.
         */
        fun newInstance(payloadGuid: String?, settings: ItemSettings?) = GratitudeDialogFragment().apply {
            arguments = bundleOf(
                "PAYLOAD_GUID" to payloadGuid,
                "FEATURE_SETTINGS" to settings
            )
        }
    }
    /**
     * Set through the presenter binder, which gets its instance from providePresenter below.
     */
    @InjectPresenter
    override lateinit var presenter : GratitudeDialogPresenter
    @ProvidePresenter
    fun providePresenter() = GratitudeDialogPresenter(GratitudeDialogRepository())

    /**
     * No refresh bar is used, and needRefresh starts false.
     */
    override var baseRefreshBar: View? = null
    override var baseLoadingView: View? = null
    override var needRefresh: Boolean = false


    /**
     * Assigned in onViewCreated from the binding, so it must not be read before then.
     */
    override lateinit var toolbar: Toolbar
    lateinit var triggerActionsProcessor: TriggerActionsProcessor

    override fun getParentGuid(): String? {
        return null
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_gratitude_primitive,
            container,
            false
        )
    }

    /**
     * The behaviour is configured in the show listener, and its callback closes the fragment
     * through closeFragment, which also clears the form values.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            setBottomSheetBehavior(dialog) { closeFragment() }
        }
        return dialog
    }

    override fun onViewCreated(view: View, sis: Bundle?) {
        super.onViewCreated(view, sis)
        with(binding) {
            // The base class fields get this layout's toolbar and loading view, so base loading
            // handling shows gratitudeLoadingView.
            this@GratitudeDialogFragment.toolbar = gratitudeToolbar
            this@GratitudeDialogFragment.baseLoadingView = gratitudeLoadingView
            toolbar.title = getString(R.string.toolbar_gratitude)
            toolbar.setBaseNavIcon(R.drawable.ic_action_close_24)
            // Closing is skipped when no dialog is attached.
            toolbar.setNavigationOnClickListener { dialog?.let { closeFragment() } }
            toolbar.inflateMenu(R.menu.gratitude_dialog_menu)
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.send_gratitude_action -> onSendGratitudeClick()
                }
                // Every menu click is reported as consumed, including ids other than the send
                // action.
                true
            }
        }
    }

    override fun setData(data: Item) {
        super.setData(data)
        // The base setData runs first, then the presenter builds the form views into
        // componentsLinearLayout.
        presenter.createElementAttributesFromPayload(
            requireActivity(), binding.componentsLinearLayout
        )
    }

    private fun onSendGratitudeClick() {
        // A new processor is made on each send; handleTriggerHandlers needs it assigned first, or
        // the lateinit read throws.
        triggerActionsProcessor = TriggerActionsProcessor()
        showLoading(true)
        presenter.onSendGratitude(binding.componentsLinearLayout)
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        // The null third argument and this fragment as the fourth are passed for every action.
        triggerActionsProcessor.invoke(action, requireContext(), null, this)
    }

    override fun onBackPressed(): Boolean {
        closeFragment()
        // It still returns false after dismissing, leaving the result to the caller.
        return false
    }

    fun closeFragment() {
        // Reset entered values of all form components before dismissing
        binding.componentsLinearLayout.children.filter { it is IBaseFCEView }
            .forEach { (it as IBaseFCEView).clearValue() }
        // Form values are cleared first, then the keyboard is hidden, then the dialog is
        // dismissed.
        hideKeyboard()
        this.dismiss()
    }

    override fun showFirstInvalidAttributeView(invalidView: View) {
        // The scroll uses the view's top within its parent, which matches the scroll offset only
        // when the components layout starts at the top of the scroll content.
        binding.componentsScrollView.smoothScrollTo(0, invalidView.top)
    }

    override fun showError(error: ItemErrorType) {
        binding.dataStateView.showError(ItemContentType.COMMON, error)
    }

    override fun hideError() {
        binding.dataStateView.hideMessage()
    }

}
