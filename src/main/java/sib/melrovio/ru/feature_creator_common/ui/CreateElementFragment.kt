/*
 * Runs the screen for creating a new element. When the base class delivers an Item through
 * setData, the presenter builds input views into componentsLinearLayout, and the fragment then
 * asks for camera access. Later user actions are passed to the presenter along with that same
 * layout: saving a draft, posting, and gallery or camera results. This lets the presenter read
 * back the values from the views it built. How the screen closes depends on the TRANSACTION_TYPE
 * argument that newInstance writes.
 */
package sib.melrovio.ru.feature_creator_common.ui

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tbruyelle.rxpermissions2.RxPermissions

import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.tools.Dialogs
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggerActionsProcessor
import sib.melrovio.ru.feature_creator_common.OnDetachDialogListener
import sib.melrovio.ru.feature_creator_common.R
import sib.melrovio.ru.feature_creator_common.presenter.CreateElementPresenter
import sib.melrovio.ru.feature_creator_common.repository.CreateElementRepository
import sib.melrovio.ru.mediator_models.item.Item

class CreateElementFragment : BaseDraftFragment<CreateElementPresenter>() {
    /**
     * This stays null unless the host activity implements OnDetachDialogListener. In that case a
     * FEEDBACK leave only closes the fragment.
     */
    private var onDetachDialogListener: OnDetachDialogListener? = null

    /**
     * This is assigned by the presenter binder through providePresenter, not in this class.
     */
    @InjectPresenter
    override lateinit var presenter: CreateElementPresenter

    /**
     * A new instance is created each time setData calls handlePermissions.
     */
    lateinit var rxPermissions: RxPermissions

    /**
     * postElementToApi is the only place this is assigned. handleTriggerHandlers therefore depends
     * on a post having happened first.
     */
    private lateinit var triggerActionsProcessor: TriggerActionsProcessor


    /**
     * The binder calls this factory. Each call builds a fresh presenter with its own
     * CreateElementRepository.
     */
    @ProvidePresenter
    fun providePresenter(): CreateElementPresenter {
        return CreateElementPresenter(CreateElementRepository())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDetachDialogListener)
            onDetachDialogListener = context
    }

    override fun onViewCreated(view: View, sis: Bundle?) {
        super.onViewCreated(view, sis)
        // A blank title leaves whatever title the toolbar already has.
        if (presenter.fragmentTitle.isNotBlank())
            toolbar.title = presenter.fragmentTitle
    }

    /**
     * The base class handles the data first. The presenter then builds components from the
     * payload, and only after that does the camera prompt appear over the finished form.
     */
    override fun setData(data: Item) {
        super.setData(data)
        presenter.createElementAttributesFromPayload(
            requireActivity(),
            binding.componentsLinearLayout
        )

        handlePermissions()
    }

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        triggerActionsProcessor.invoke(action, requireContext())
    }

    override fun saveDraftToDatabaseAndLeave() {
        // The presenter reads the current values from the layout before the fragment is closed.
        presenter.saveCreatedDraftToCache(binding.componentsLinearLayout)
        this.closeFragment()
    }

    /**
     * Unlike the edit screen, nothing is removed from the cache here. The fragment only closes.
     */
    override fun deleteDraftFromDatabaseAndLeave() {
        this.closeFragment()
    }

    override fun postElementToApi() {
        // A new processor is created on every post and replaces any earlier one.
        triggerActionsProcessor = TriggerActionsProcessor()
        presenter.onSaveClick(binding.componentsLinearLayout)
    }

    override fun fileIntentIncoming(code: Boolean, path: String) {
        presenter.imageGalleryIntentIncoming(code, path, binding.componentsLinearLayout)
    }

    override fun imageCameraIntentIncoming(code: Boolean) {
        presenter.imageCameraIntentIncoming(code, binding.componentsLinearLayout)
    }

    override fun onLeave() {
        // Only null arguments fall back to the base leave. If the bundle exists but the key is
        // missing, getInt returns 0, and that value goes through the when below.
        val transactionType = arguments?.getInt("TRANSACTION_TYPE") ?: run {
            super.onLeave()
            return
        }
        when {
            transactionType == CreatorTypes.MEETING.value -> {
                closeFragment()
            }
            // For FEEDBACK the host is notified before the fragment closes. For MEETING it just
            // closes, and any other value uses the base behaviour.
            transactionType == CreatorTypes.FEEDBACK.value -> {
                onDetachDialogListener?.onDetachDialog()
                closeFragment()
            }
            else -> {
                super.onLeave()
            }
        }
    }

    /**
     * The dialog appears only while the camera permission is not granted. Because setData calls
     * this method each time, the dialog can appear again with every new Item. Allow sends the
     * system request and ignores its result, and Deny does nothing.
     */
    private fun handlePermissions() {
        rxPermissions = RxPermissions(this)
        if (!rxPermissions.isGranted(PERMISSION_CAMERA)) {
            with(Dialogs) { requireContext().showLongTitleYesNoDialog(
                title = getString(R.string.message_camera_permission),
                positiveText = getString(R.string.button_allow_title),
                positiveAction = {
                    rxPermissions.request(PERMISSION_CAMERA).subscribe()
                },
                negativeText = getString(R.string.button_deny_title),
                negativeAction = {}
            ) }
        }
    }

    companion object {
        const val TAG = "CreateElementFragment"

        /**
         * The type is stored as its int value, which onLeave compares against CreatorTypes values.
         */
        fun newInstance(creatorParams: CreatorStarterParams) =
            CreateElementFragment().apply {
                arguments = bundleOf(
                    "PAYLOAD_GUID" to creatorParams.itemGuid,
                    "FEATURE_SETTINGS" to creatorParams.settings,
                    "FRAGMENT_TITLE" to creatorParams.fragmentTitle,
                    "TRANSACTION_TYPE" to creatorParams.type.value,
                    "COMPONENT_LAYOUT_TYPE" to creatorParams.layout,
                    "FEEDBACK_INFO" to creatorParams.feedBackBundle
                )
            }
    }
}
