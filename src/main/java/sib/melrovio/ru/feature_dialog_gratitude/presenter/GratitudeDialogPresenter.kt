/*
 * Loads an item for the GUID in the fragment arguments, renders its attributes as editable field
 * views, and submits the entered values as multipart form data. parseBundle stores the settings
 * and GUID, then calls updateData with the cache-only data source. showContent records the item's
 * type in createdItemType, which createElementAttributesFromPayload and onSendGratitude both read,
 * so they must run only after showContent. Submission validates the fields on the main thread,
 * posts only when none is invalid, and passes the response's trigger actions back to the view.
 */
package sib.melrovio.ru.feature_dialog_gratitude.presenter

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.view.children

import com.arellomobile.mvp.InjectViewState

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import okhttp3.MultipartBody

import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.tools.ComponentConverter
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggersProcessor
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.onMap
import sib.melrovio.ru.core_base.baseClasses.performOnCpu
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.IFragmentPresenter
import sib.melrovio.ru.feature_dialog_gratitude.repository.GratitudeDialogRepository
import sib.melrovio.ru.feature_view_form_components.editor.FCEditorFactory
import sib.melrovio.ru.feature_view_form_components.editor.FCEditorTools
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

@InjectViewState
class GratitudeDialogPresenter (repository: GratitudeDialogRepository) :
    BaseRepositoryPresenter<Item, GratitudeDialogRepository, IGratitudeDialogView>(repository),
    IFragmentPresenter {
    /**
     * Set only in showContent, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var createdItemType: String
    private var settings: ItemSettings? = null

    override var dataSource: DataSource = DataSource.ONLY_CACHE

    override fun parseBundle(arguments: Bundle?) {
        viewState.hideError()
        itemIndex = -1
        // Null when there are no arguments or no FEATURE_SETTINGS entry; it is later passed
        // unchanged to postGratitudeToApi.
        settings = arguments?.getParcelable("FEATURE_SETTINGS")
        // Missing arguments or a missing key both yield an empty GUID.
        itemGuid = arguments?.getString("PAYLOAD_GUID", "") ?: ""
        updateData(dataSource)
    }

    fun createElementAttributesFromPayload(activity: Activity, componentsLinearLayout: ViewGroup) {
        // Single.just takes an already computed value, so getComponentsFromItem runs at once on
        // the calling thread, before performOnCpu can affect it. A null item is replaced by an
        // empty Item.
        val single = Single.just(
            ComponentConverter.getComponentsFromItem(
                componentsLinearLayout.context,
                item ?: Item(),
                createdItemType
            )
        )
        onSubscribe(single.performOnCpu(), { items ->
            FCEditorFactory.createElementAttributes(activity, componentsLinearLayout, items)
        })
    }

    override fun showContent(data: Item) {
        // Throws NullPointerException when the loaded item has no type.
        createdItemType = data.type!!
        viewState.setData(data)
    }

    fun onSendGratitude(fceContainer: ViewGroup) {
        viewState.showLoading(true)
        onSubscribe(
            // Validation shows errors on the field views, so it runs on the main thread.
            Single.just(fceContainer)
                .onMap(AndroidSchedulers.mainThread()) { view ->
                    Pair(
                        FCEditorTools.getFirstInvalidFCEView(view),
                        getAttrLastMultipart(view).apply {
                            // The type part goes last, after every field's parts.
                            add(MultipartBody.Part.createFormData("Type", createdItemType))
                        })
                }, { multipartsAndView ->
                when {
                    // first holds the first invalid field view or null; when it is set, loading is
                    // hidden and no request is sent.
                    multipartsAndView.first != null -> {
                        viewState.showLoading(false)
                        viewState.showFirstInvalidAttributeView(multipartsAndView.first!!)
                    }
                    else -> postRequestAndHandleResult(multipartsAndView.second)
                }
            })
    }

    private fun postRequestAndHandleResult(multipartBodyList: List<MultipartBody.Part>) {
        // doOnEvent hides the loading indicator on both success and error, and errors are logged
        // before reaching onSubscribe.
        onSubscribe(proceedGratitudeRequest(multipartBodyList)
            .applySchedulers()
            .doOnEvent { _, _ -> viewState.showLoading(false) }
            .doOnError { t -> Logger.log(t.message) },
            { response ->
                val feature =
                    response.data?.features?.takeIf { it.isNotEmpty() }?.first()
                // feature is the first entry of response.data.features, or null when the data or
                // the list is missing or the list is empty; only the failure branch uses it.
                when {
                    response.success -> TriggersProcessor.onSuccessGratitude(::handleTriggerHandlers)
                    else -> TriggersProcessor.onNotSuccess(response, feature, ::handleTriggerHandlers)
                }
            }
        )
    }

    private fun proceedGratitudeRequest(multipartBodyList: List<MultipartBody.Part>)
            : Single<ResponseData<Item>> {
        return repository.postGratitudeToApi(
            multipartBodyList,
            settings
        )
    }

    internal fun handleTriggerHandlers(actions: TriggerActions) {
        viewState.handleTriggerHandlers(actions)
    }

    private fun getAttrLastMultipart(root: ViewGroup): MutableList<MultipartBody.Part> {
        val multipartBodyList = mutableListOf<MultipartBody.Part>()
        // children covers direct children only, so a field nested inside another layout
        // contributes no parts; for a container holding two data fields and one label, only the
        // two fields' parts are collected.
        root.children.filter { it is IDataComponent }.forEach {
            multipartBodyList.addAll((it as IDataComponent).getMultipartDataPart()) }
        return multipartBodyList
    }
}
