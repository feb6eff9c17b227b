/*
 * Base presenter for a screen that fills in and saves an item draft. showContent records the
 * item's type and hands the item to the view. onSaveClick validates the form's field views and
 * collects their multipart parts. If a field is invalid it points the view at it; otherwise it
 * sends the parts through the request that a subclass supplies in getSavingMethod. Success or
 * failure is logged, reported to analytics and passed to the view, and only a successful save
 * removes the cached draft. showContent must run before onSaveClick, because onSaveClick reads
 * createdItemType.
 */
package sib.melrovio.ru.feature_creator_common.presenter

import android.util.Log
import android.view.ViewGroup

import androidx.core.view.children

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import okhttp3.MultipartBody

import sib.melrovio.ru.common.IImageRequesterComponent
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.common.providers.MemoryCache
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.onMap
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.IFragmentPresenter
import sib.melrovio.ru.feature_creator_common.repository.BaseDraftRepository
import sib.melrovio.ru.feature_view_form_components.editor.FCEditorTools
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.feature_view_form_components.editor.view.image.ImageFCEView
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item

abstract class BaseDraftPresenter<TRepo : BaseDraftRepository>(repository: TRepo) :
    BaseRepositoryPresenter<Item, TRepo, ICreateElementView>(repository),
    IFragmentPresenter {

    var fragmentTitle: String = ""
    var layout: String = ""
    /**
     * When non-null, onSaveClick adds it to the request as a "page" form part; when null, that
     * part is left out.
     */
    var webViewPage: String? = null
    var creatorDialogType: Int = CreatorTypes.CONTENT.value
    /**
     * Set only in showContent, so reading it earlier, for example from a save before any data
     * arrived, throws UninitializedPropertyAccessException.
     */
    lateinit var createdItemType: String
    override var dataSource: DataSource = DataSource.ONCE_CACHE_AND_SERVER

    public override fun showContent(data: Item) {
        // A null type becomes an empty string, so the later "Type" part is always sent, even if it
        // carries no value.
        createdItemType = data.type ?: ""
        viewState.setData(data)

    }

    open fun handleTriggerHandlers(action: TriggerActions) {}

    fun onSaveClick(fceContainer: ViewGroup) {
        viewState.showLoading(true)

        // Validation shows errors on the field views, so it runs on the main thread.
        Single.just(fceContainer)
            .onMap(AndroidSchedulers.mainThread()) { fce ->
                val invalidFCEView = FCEditorTools.getFirstInvalidFCEView(fce)
                // This calls the one-argument overload, so image fields are included here whatever
                // their state; the meeting-specific filtering below is not applied.
                val attrLastMultipart = getAttrLastMultipart(fce)
                attrLastMultipart.add(
                    MultipartBody.Part.createFormData(
                        "Type",
                        createdItemType
                    )
                )
                webViewPage?.let {
                    attrLastMultipart.add(MultipartBody.Part.createFormData("page", it))
                }
                // The parts are built even when a field is invalid; the pair lets the next step
                // choose between showing the error and posting.
                Pair(invalidFCEView, attrLastMultipart)
            }
            .onSubscribe { (firstInvalidView, multipart) ->
                if (firstInvalidView != null) {
                    // Loading was switched on at the start of the save; it is switched off here
                    // because no request will be made.
                    viewState.showLoading(false)
                    viewState.showFirstInvalidAttributeView(firstInvalidView)
                } else {
                    postElementToApi(multipart)
                }
            }
    }

    private fun postElementToApi(multipart: MutableList<MultipartBody.Part>) {
        // The subclass decides which endpoint receives the parts; this method only schedules the
        // call and routes the result to the two handlers below.
        getSavingMethod(multipart)
            .applySchedulers()
            .subscribe(this::onPostElementSuccess, this::onPostElementError)
            .addDisposableResult()
    }

    private fun onPostElementSuccess(it: ResponseData<Item>) {
        if (it.success) {
            Logger.log("Post element successful")
            FirebaseAnalyticsProvider.notify(
                "Пользователь сохранил элемент", "MESSAGE", "SMP_USER_EVENT"
            )
            // The success stub needs both a feedback layout setting and an onSuccess trigger on
            // the loaded item; if either is missing, the save still completes without the stub.
            val layoutSettingsFeedback = item?.layoutSettings?.firstOrNull {
                it.type == "command:componentFeedback"
            }
            val onSuccessTrigger = item?.triggers?.firstOrNull {
                it.type == "onSuccess"
            }
            if (layoutSettingsFeedback != null && onSuccessTrigger != null) {
                viewState.showSuccessGraduateStub(onSuccessTrigger)
            }
            // The cached draft is removed only when the server reports success, so after a failed
            // save the user's input stays cached.
            deleteDraftFromCache()
            viewState.onElementSaved(true)
        } else {
            Logger.log("Post element error: " + it.errorCode + ", " + it.errorMessage)
            FirebaseAnalyticsProvider.notify(
                "Ошибка сохранения элемента, " + it.errorCode + ", " + it.errorMessage,
                "ERROR", "SMP_USER_EVENT"
            )
            // The response is passed on so the view can use its error code and message.
            viewState.onElementSaved(false, it)
        }
    }

    private fun onPostElementError(ex: Throwable) {
        Logger.log("Post element error: ${Log.getStackTraceString(ex)} ")
        FirebaseAnalyticsProvider.notify(
            "Ошибка сохранения элемента, " + ex.message + ", " + ex.cause,
            "ERROR", "SMP_USER_EVENT"
        )
        // A thrown error has no server response, so only the failure flag reaches the view.
        viewState.onElementSaved(false)
    }


    /**
     * Only direct children are checked, so a field nested inside another layout contributes
     * nothing; parts keep the order of the children.
     */
    open fun getAttrLastMultipart(viewGroup: ViewGroup): MutableList<MultipartBody.Part> {
        val output = mutableListOf<MultipartBody.Part>()

        viewGroup.children
            .filter { it is IDataComponent }
            .forEach {
                output.addAll((it as IDataComponent).getMultipartDataPart())
            }

        return output
    }

    open fun getAttrLastMultipart(
        viewGroup: ViewGroup,
        creatorTypes: CreatorTypes
    ): MutableList<MultipartBody.Part> {
        val output = mutableListOf<MultipartBody.Part>()
        // Example: a meeting form with a text field and an image field that has zero added images
        // sends only the text field's parts, while any other creator type sends both.
        when (creatorTypes) {
            CreatorTypes.MEETING -> {
                // Image fields without added images are left out of the request
                viewGroup.children
                    .filter { it is IDataComponent }
                    .forEach {
                        if (it !is ImageFCEView)
                            (it as IDataComponent).getMultipartDataPart().let { it1 ->
                                output.addAll(it1)
                            }
                        else if (it is ImageFCEView && it.addedImages.size > 0) {
                            (it as IDataComponent).getMultipartDataPart().let { it1 ->
                                output.addAll(it1)
                            }
                        }
                    }
            }
            else -> {
                viewGroup.children
                    .filter { it is IDataComponent }
                    .forEach {
                        (it as IDataComponent).getMultipartDataPart().let { it1 ->
                            output.addAll(it1)
                        }
                    }
            }
        }
        return output
    }

    /**
     * This yields one entry per direct IDataComponent child, in child order.
     */
    fun getEditedComponents(viewGroup: ViewGroup): Single<List<FormComponent>> {
        // The views are read now, on the caller's (main) thread: the form clears them right after
        // a draft is saved, while the saving runs on another thread.
        return Single.just(
            viewGroup.children
                .filterIsInstance<IDataComponent>()
                .map { it.getEditedComponent() }
                .toList()
        )
    }

    /**
     * The result goes to every direct child that implements IImageRequesterComponent, not just the
     * one that started the request.
     */
    fun imageGalleryIntentIncoming(code: Boolean, path: String, attrContainer: ViewGroup) {
        attrContainer.children
            .filter { it is IImageRequesterComponent }
            .forEach {
                (it as IImageRequesterComponent).imageGalleryIncoming(code, path)
            }
    }

    /**
     * As with gallery results, every image-requesting child receives the camera result flag.
     */
    fun imageCameraIntentIncoming(code: Boolean, attrContainer: ViewGroup) {
        attrContainer.children
            .filter { it is IImageRequesterComponent }
            .forEach {
                (it as IImageRequesterComponent).imageCameraIncoming(code)
            }
    }

    fun deleteDraftFromCache() {
        // Uses the itemGuid of the currently loaded item, so it targets that item's draft.
        repository.deleteDraftFromCache(itemGuid).applySchedulers()
            .onSubscribe()
    }

    /**
     * Subclasses return the save request; the parts already include the fields, "Type" and the
     * optional "page".
     */
    abstract fun getSavingMethod(multipart: MutableList<MultipartBody.Part>): Single<ResponseData<Item>>

    fun clearMemCache() {
        // This clears the attributes held in MemoryCache, not state stored in this presenter.
        MemoryCache.wipeCachedAttributes()
    }
}
