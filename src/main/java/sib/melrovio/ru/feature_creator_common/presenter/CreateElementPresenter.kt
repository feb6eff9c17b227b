/*
 * Presenter for a form screen that creates a new element, meeting or feedback entry and can keep
 * it as a cached draft. parseBundle must run first: it reads the screen arguments into the
 * inherited state and this class's fields, then derives parentGuid from the settings guid.
 * createElementAttributesFromPayload builds the editors from the loaded item. getSavingMethod
 * picks the endpoint for the dialog type, and saveCreatedDraftToCache stores the edited components
 * as a draft under parentGuid.
 */
package sib.melrovio.ru.feature_creator_common.presenter

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.arellomobile.mvp.InjectViewState
import io.realm.RealmList
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import ru.melrovio.smp.core.rx.RxWrapper
import ru.melrovio.smp.core.rx.actionNotNull
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.tools.ComponentConverter
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.asCompletable
import sib.melrovio.ru.feature_creator_common.repository.CreateElementRepository
import sib.melrovio.ru.feature_view_form_components.editor.FCEditorFactory
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings
import sib.melrovio.ru.mediator_models.item.User
import sib.melrovio.ru.mediator_models.item.response.Trigger

@InjectViewState
class CreateElementPresenter(repository: CreateElementRepository) : BaseDraftPresenter<CreateElementRepository>(repository) {
    /**
     * Sent with each save request; the feedback branch of createElementAttributesFromPayload
     * overwrites it with the loaded item's settings.
     */
    private var settings: ItemSettings? = null
    /**
     * Filial guid read from the feedback arguments and passed to the editor factory only for the
     * feedback layout.
     */
    private var selectedGuid: String? = null
    private var triggers: RealmList<Trigger>? = null

    /**
     * The argument reading completes before the parent guid step, which is chained with andThen,
     * so that step sees settings already set.
     */
    override fun parseBundle(arguments: Bundle?) {
        arguments.asCompletable { wrapper ->
            wrapper.actionNotNull { bundle ->
                itemIndex = -1
                // Its guid is also the source of parentGuid.
                settings = bundle.getParcelable("FEATURE_SETTINGS")
                itemGuid = bundle.getString("PAYLOAD_GUID", "")
                fragmentTitle = bundle.getString("FRAGMENT_TITLE", "")
                creatorDialogType = bundle.getInt("TRANSACTION_TYPE")
                layout = bundle.getString("COMPONENT_LAYOUT_TYPE", "")
                val feedBackBundle = bundle.getBundle("FEEDBACK_INFO")
                // The feedback bundle is optional, so both values stay null when it is absent.
                selectedGuid = feedBackBundle?.getString("FEEDBACK_FILIAL_GUID")
                webViewPage = feedBackBundle?.getString("FEEDBACK_PAGE_ID")
                updateData(dataSource, layout)
            }
        }
            .andThen(actionOnCpu {
                // Parent guid is the part of the settings guid before the first "_"
                settings?.guid?.let { parentGuid = it.substringBefore("_") }
            })
            .onSubscribe(viewState::hideError)
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        viewState.handleTriggerHandlers(action)
    }

    /**
     * Meeting and feedback posts send only settings and parts; only the generic element post also
     * sends parentGuid.
     */
    override fun getSavingMethod(multipart: MutableList<MultipartBody.Part>): Single<ResponseData<Item>> =
            if (creatorDialogType == CreatorTypes.MEETING.value)
                repository.postCreatedMeeting(settings, multipart)
            else
                if (creatorDialogType == CreatorTypes.FEEDBACK.value)
                    repository.postFeedback(settings, multipart)
                else
                    repository.postCreatedElement(settings, parentGuid, multipart)

    fun createElementAttributesFromPayload(activity: Activity, componentsLinearLayout: ViewGroup) {
        // Feedback items may have no payload; the factory then gets null components instead of a
        // conversion.
        if (layout == "component:feedback:view") {
            FCEditorFactory.createElementAttributes(activity, componentsLinearLayout,
                    item?.payload?.let { ComponentConverter.getComponentsFromItem(componentsLinearLayout.context, it, "component:feedback:view") },
                    selectedGuid)
            viewState.setToolbarTitle(item?.title ?: "")
            settings = item?.settings
            triggers = item?.triggers
        } else {
            FCEditorFactory.createElementAttributes(activity, componentsLinearLayout,
                    ComponentConverter.getComponentsFromItem(componentsLinearLayout.context, item!!, createdItemType))
        }
    }

    override fun getAttrLastMultipart(viewGroup: ViewGroup): MutableList<MultipartBody.Part> =
            super.getAttrLastMultipart(viewGroup, CreatorTypes.fromInt(creatorDialogType) ?: CreatorTypes.CONTENT)

    fun saveCreatedDraftToCache(viewGroup: ViewGroup) {
        // Fetches the current user and the edited components in parallel on the io scheduler.
        // Their results are merged into one draft, built on the current item or a new Item when
        // none is loaded.
        Single.zip(
                repository.getCurrentUser().subscribeOn(Schedulers.io()),
                getEditedComponents(viewGroup).subscribeOn(Schedulers.io()),
                BiFunction l@{ userWrapper: RxWrapper<User?>, components: List<FormComponent> ->
                    return@l ComponentConverter.createDraftItem(this.item ?: Item(), components, createdItemType, true, userWrapper.value)
                }
        ).flatMapCompletable {
            // Depends on parentGuid from parseBundle to pick the parent that receives the draft.
            repository.saveParentWithNewDraftToCache(parentGuid, it)
        }.applySchedulers().onSubscribe()
    }
}
