/*
 * Loads the element being edited from the local cache, using guids and settings taken from the
 * fragment arguments. It then builds the editor views and saves the element either to the server
 * or as a local draft. parseBundle must run first, because it fills the shared fields that every
 * later step reads. createElementAttributesFromItem may replace the item's form components before
 * rendering them, and saveDraftToCache reads the values back from the views.
 */
package sib.melrovio.ru.feature_creator_common.presenter

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

import com.arellomobile.mvp.InjectViewState

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList

import okhttp3.MultipartBody

import ru.melrovio.smp.core.rx.RxWrapper
import ru.melrovio.smp.core.rx.actionNotNull

import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.tools.ComponentConverter
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.asCompletable
import sib.melrovio.ru.feature_creator_common.EditableComponent
import sib.melrovio.ru.feature_creator_common.repository.EditElementRepository
import sib.melrovio.ru.feature_view_form_components.editor.FCEditorFactory
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings
import sib.melrovio.ru.mediator_models.item.User

@InjectViewState
class EditElementPresenter(repository: EditElementRepository) :
    BaseDraftPresenter<EditElementRepository>(repository) {

    /**
     * Read from FEATURE_SETTINGS and passed as is, even when null, to every repository save call.
     */
    private var settings: ItemSettings? = null
    // The element is read from the device's store only (see parseBundle), so a found one is shown.
    override var dataSource: DataSource = DataSource.ONLY_CACHE
    var editableComponents: MutableList<EditableComponent> = mutableListOf()

    override fun parseBundle(arguments: Bundle?) {
        onSubscribe(
            arguments.asCompletable { arg -> arg.actionNotNull { itemIndex = -1
                settings = it.getParcelable("FEATURE_SETTINGS")
                // guids may carry a "_" suffix that is not part of the guid
                parentGuid = it.getString("PARENT_GUID", "").substringBefore("_")
                // For example "abc_2" becomes "abc", while a value without an underscore is kept
                // whole.
                itemGuid = it.getString("ITEM_GUID", "").substringBefore("_")
                fragmentTitle = it.getString("FRAGMENT_TITLE", "")
                // A missing key reads as 0, and getSavingMethod compares this value with the
                // meeting type.
                creatorDialogType = it.getInt("TRANSACTION_TYPE")
                // Falls back to an empty list, in which case createElementAttributesFromItem keeps
                // the cached item's own components.
                editableComponents = it.getParcelableArrayList("EDITABLE_COMPONENTS") ?: mutableListOf()
            } }
                .andThen(Single.fromCallable { itemGuid })
                .flatMap { repository.getEditingElementFromCache(it).subscribeOn(Schedulers.io()) }
        ) {
            viewState.hideError()
            // An empty cache result is passed on as null with -404L, and a found element with
            // -200L.
            handleData(it.value, if (it.value == null) -404L else -200L)
        }
    }

    override fun getSavingMethod(multipart: MutableList<MultipartBody.Part>): Single<ResponseData<Item>> {
        // A "draft" status selects the post calls and any other status selects the put calls. A
        // null item has no status, so it takes the put branch. For example, a draft that is not a
        // meeting posts under parentGuid.
        return if (item?.status == "draft")
            (if (creatorDialogType == CreatorTypes.MEETING.value) {
                repository.postCreatedMeeting(settings, multipart)
            } else
                repository.postCreatedElement(settings, parentGuid, multipart))
        else
            (if (creatorDialogType == CreatorTypes.MEETING.value)
                repository.putEditedMeeting(settings, multipart)
            else
                repository.putEditedElement(settings, itemGuid, multipart))
    }

    fun createElementAttributesFromItem(activity: Activity, componentsLinearLayout: ViewGroup) {
        // The steps run in order: clear the memory cache, swap in the edited components, then
        // build the views from the resulting item.
        onSubscribe(actionOnCpu { clearMemCache() }
                .andThen(Completable.fromCallable {
                    if (editableComponents.isNotEmpty()){
                        // A fresh list replaces the item's components rather than merging with
                        // them, and a null item skips the assignment.
                        val editableFormComponents = RealmList<FormComponent>()
                        editableComponents.forEach { editedComponent ->
                            editableFormComponents.add(FormComponent(
                                    editedComponent.guid,
                                    componentValue = editedComponent.componentValue,
                                    layout = editedComponent.layout,
                                    name = editedComponent.name,
                                    type = editedComponent.type,
                                    title = editedComponent.title,
                                    required = editedComponent.required,
                                    showInCell = editedComponent.showInCell,
                                    sortOrder = editedComponent.sortOrder))
                        }
                        item?.formComponents = editableFormComponents
                    }
                }.applySchedulers().andThen(Completable.fromCallable { FCEditorFactory.createElementAttributes(
                        activity,
                        componentsLinearLayout,
                        ComponentConverter.getComponentsFromItem(componentsLinearLayout.context, item ?: Item(), createdItemType)) })))
    }

    fun saveDraftToCache(viewGroup: ViewGroup) {
        // Waits for both the current user and the components read from the views, builds a draft
        // from them and stores it. An error in either source fails the save.
        onSubscribe(Single.zip(
                repository.getCurrentUser(),
                getEditedComponents(viewGroup), BiFunction<RxWrapper<User?>, List<FormComponent>, Item> { userWrapper, components ->
            ComponentConverter.createDraftItem(item ?: Item(), components, createdItemType, false, userWrapper.value)
        }).flatMapCompletable {
            repository.saveDraftToCache(it)
        }.applySchedulers())
    }
}
