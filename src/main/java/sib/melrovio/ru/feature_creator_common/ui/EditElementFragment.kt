/*
 * Runs the screen for editing an existing element. It follows the same flow as the create screen,
 * with three differences. The presenter builds components from the item rather than the payload,
 * no camera prompt is shown, and discarding also deletes the cached draft. newInstance packs the
 * GUIDs, title, type value and edited components into the arguments. onLeave reads the type value
 * back from them.
 */
package sib.melrovio.ru.feature_creator_common.ui

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.EditorStarterParams
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggerActionsProcessor
import sib.melrovio.ru.feature_creator_common.EditableComponent
import sib.melrovio.ru.feature_creator_common.presenter.EditElementPresenter
import sib.melrovio.ru.feature_creator_common.repository.EditElementRepository
import sib.melrovio.ru.mediator_models.item.Item

class EditElementFragment : BaseDraftFragment<EditElementPresenter>() {
    /**
     * This is assigned by the presenter binder through providePresenter.
     */
    @InjectPresenter
    override lateinit var presenter: EditElementPresenter

    /**
     * postElementToApi is the only place this is assigned, so handleTriggerHandlers depends on a
     * post having happened first.
     */
    private lateinit var triggerActionsProcessor: TriggerActionsProcessor

    @ProvidePresenter
    fun providePresenter(): EditElementPresenter {
        return EditElementPresenter(EditElementRepository())
    }

    override fun onViewCreated(view: View, sis: Bundle?) {
        super.onViewCreated(view, sis)
        if (presenter.fragmentTitle.isNotBlank())
            toolbar.title = presenter.fragmentTitle
    }

    override fun setData(data: Item) {
        super.setData(data)
        // The components are built from the item's existing values into the same layout that later
        // save calls read.
        presenter.createElementAttributesFromItem(
            requireActivity(),
            binding.componentsLinearLayout
        )
    }

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        triggerActionsProcessor.invoke(action, requireContext())
    }

    override fun saveDraftToDatabaseAndLeave() {
        presenter.saveDraftToCache(binding.componentsLinearLayout)
        this.closeFragment()
    }

    override fun deleteDraftFromDatabaseAndLeave() {
        // The cached draft is removed before the fragment closes. Without this, a discarded edit
        // would stay in the cache.
        presenter.deleteDraftFromCache()
        this.closeFragment()
    }

    override fun postElementToApi() {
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
        // Only MEETING closes the fragment directly. Every other type, FEEDBACK included, goes
        // through the base leave, and no detach listener is involved. Null arguments fall back to
        // the base leave, while a missing key reads as 0.
        when {
            arguments?.getInt("TRANSACTION_TYPE") ?: run {
                super.onLeave()
                return
            } == CreatorTypes.MEETING.value -> {
                closeFragment()
            }
            else -> {
                super.onLeave()
            }
        }
    }

    companion object {
        const val TAG = "EditElementFragment"

        fun newInstance(editorParams: EditorStarterParams) =
            EditElementFragment().apply {
                // This list stays empty for every type except MEETING, so other editors receive no
                // components.
                val editableComponents = arrayListOf<EditableComponent>()
                if (editorParams.type == CreatorTypes.MEETING) {
                    // Each component is copied field by field into an EditableComponent, keeping
                    // the source order and sortOrder.
                    editorParams.editedComponents.forEach { component ->
                        editableComponents.add(
                            EditableComponent(
                                component.guid,
                                component.componentValue,
                                component.layout,
                                component.name,
                                component.type,
                                component.title,
                                component.required,
                                component.showInCell,
                                component.sortOrder
                            )
                        )
                    }
                }
                // This screen stores ITEM_GUID and PARENT_GUID where the create screen stores
                // PAYLOAD_GUID, and it adds the copied component list.
                arguments = bundleOf(
                    "FEATURE_SETTINGS" to editorParams.settings,
                    "ITEM_GUID" to editorParams.itemGuid,
                    "PARENT_GUID" to editorParams.parentGuid,
                    "FRAGMENT_TITLE" to editorParams.fragmentTitle,
                    "TRANSACTION_TYPE" to editorParams.type.value,
                    "EDITABLE_COMPONENTS" to editableComponents
                )
            }
    }
}
