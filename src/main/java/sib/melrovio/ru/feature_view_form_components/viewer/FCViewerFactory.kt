/*
 * Turns lists of form components into a flat stream of viewer rows, where each shown component is
 * followed by a spacer row and each group's children come after a synthetic title row. Each public
 * method returns an Observable whose work runs inside create, so every subscription walks the list
 * again, emits synchronously and then completes. The methods differ only in how they prepare the
 * input: the profile method puts an email row first, and the other variant skips the first image
 * collection and expands file collections. All visibility decisions go through isAttrFilled, and
 * the emitter is passed down to the private helpers with no state kept between calls.
 */
package sib.melrovio.ru.feature_view_form_components.viewer

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.ItemIcon

object FCViewerFactory {

    /**
     * A null list yields an Observable that completes at once with no items.
     */
    fun handleItemComponents(formComponents: List<FormComponent>?): Observable<FormComponent> {
        return Observable.create<FormComponent> { subscriber ->
            formComponents?.let { list ->
                list.forEach {
                    // Only groups are expanded here; a file collection goes to handleSingleAttr
                    // and is emitted as one row.
                    if (it.type == "form:group") {
                        handleGroupAttr(subscriber, it)
                    } else {
                        handleSingleAttr(subscriber, it)
                    }
                }
            }
            subscriber.onComplete()
        }
    }


    fun handleItemComponentsWithoutFirstCollection(formComponents: List<FormComponent>?): Observable<FormComponent> {
        return Observable.create<FormComponent> { subscriber ->
            var isFirstCollection = true
            formComponents?.let { list ->
                list.forEach {
                    if (it.type == "form:imageCollection" && isFirstCollection) {
                        isFirstCollection = false
                    } else if (it.type == "form:group") {
                        handleGroupAttr(subscriber, it)
                    } else if (it.type == "form:fileCollection") {
                        handleFilesFromCollection(subscriber, it)
                    } else {
                        handleSingleAttr(subscriber, it)
                    }
                }
            }
            subscriber.onComplete()
        }
    }

    /**
     * Emits an optional title row, every file in collectionValue, then one spacer; an empty or
     * null collection only logs and emits nothing.
     */
    private fun handleFilesFromCollection(
        subscriber: ObservableEmitter<FormComponent>?,
        attribute: FormComponent
    ) {
        val attrFileList = attribute.collectionValue
        if (!attrFileList.isNullOrEmpty()) {
            val title = attribute.title
            // A blank title is only logged, and the files are still emitted without a heading.
            if (!title.isNullOrBlank()) {
                subscriber?.onNext(
                    FormComponent(
                        "",
                        "",
                        FCViewerTypes.TYPE_TITLE,
                        "form:file",
                        title = attribute.title
                    )
                )
            } else {
                Logger.log("Коллекция файлов без названия " + attribute.guid)
            }
            attrFileList?.forEach {
                subscriber?.onNext(it)
            }
            subscriber?.onNext(
                FormComponent(
                    type = FCViewerTypes.TYPE_SPACE
                )
            )
        } else {
            Logger.log("Нет файлов в коллекции ${attribute.guid}, ${attribute.title} ")
        }

    }


    fun handleProfileAttributes(
        formComponents: List<FormComponent>?,
        userEmail: String? = null
    ): Observable<FormComponent> {
        return Observable.create<FormComponent> { subscriber ->
            getProfileAttributesList(formComponents, userEmail).forEach {
                if (it.type == "form:group") {
                    handleGroupAttr(
                        subscriber = subscriber,
                        attribute = it
                    )
                } else {
                    handleSingleAttr(
                        subscriber = subscriber,
                        attribute = it
                    )
                }
            }
            subscriber.onComplete()
        }
    }

    private fun getProfileAttributesList(
        formComponents: List<FormComponent>?,
        userEmail: String?
    ): MutableList<FormComponent> {
        val attrList = mutableListOf<FormComponent>()
        // Built on every call but added only when userEmail is not blank; with a blank email and
        // two components the list holds just those two.
        val emailComponent = FormComponent(
            guid = FCViewerTypes.KEY_EMAIL,
            type = "form:email",
            componentValue = userEmail,
            icon = ItemIcon()
        )
        if (!userEmail.isNullOrBlank()) {
            attrList.add(emailComponent)
        }
        if (!formComponents.isNullOrEmpty()) {
            attrList.addAll(formComponents)
        }
        return attrList
    }

    /**
     * An unfilled attribute emits nothing, not even a spacer.
     */
    private fun handleSingleAttr(
        subscriber: ObservableEmitter<FormComponent>?,
        attribute: FormComponent
    ) {
        if (isAttrFilled(attribute)) {
            subscriber?.onNext(attribute)
            subscriber?.onNext(
                FormComponent(
                    type = FCViewerTypes.TYPE_SPACE
                )
            )
        }
    }

    /**
     * Children are emitted as they are, so a group nested inside a group is not expanded further.
     */
    private fun handleGroupAttr(
        subscriber: ObservableEmitter<FormComponent>?,
        attribute: FormComponent
    ) {
        val attrGroupList = attribute.attributes
        if (!attrGroupList.isNullOrEmpty()) {
            // If no child passes isAttrFilled, nothing is emitted for the group, including its
            // title.
            val attrGroupListFilled = attribute.attributes?.filter {
                isAttrFilled(it)
            }
            if (!attrGroupListFilled.isNullOrEmpty()) {

                if (!attribute.title.isNullOrBlank()) {
                    subscriber?.onNext(
                        FormComponent(
                            title = attribute.title,
                            type = FCViewerTypes.TYPE_TITLE
                        )
                    )
                } else {
                    Logger.log("Группа без названия ${attribute.guid}")
                }

                attrGroupListFilled.forEach {
                    subscriber?.onNext(it)
                }
                subscriber?.onNext(
                    FormComponent(
                        type = FCViewerTypes.TYPE_SPACE
                    )
                )
            } else {
                Logger.log("Нет заполненных атрибутов в группе ${attribute.guid}, ${attribute.title} ")
            }
        } else {
            Logger.log("Пустая группа атрибутов пользователя ${attribute.guid}, ${attribute.title} ")
        }
    }

    // Decides whether a component has a value worth showing in the viewer
    private fun isAttrFilled(attribute: FormComponent) =
        when (attribute.type) {
            "form:list" -> {
                // For lists the layout decides: item and unknown layouts need non-empty items,
                // tags need a selected option, and feedback and shareQR are always shown.
                when (attribute.layout) {
                    "component:item:view" -> {
                        attribute.items.isNullOrEmpty().not()
                    }
                    "component:tags:view" -> {
                        var isFilled = false
                        // A null selected value counts as not selected, and null options leave the
                        // result false.
                        attribute.options?.forEach {
                            if (it.selected == true) {
                                isFilled = true
                            }
                        }
                        isFilled
                    }
                    "component:feedback:view" -> {
                        true
                    }
                    "component:shareQR:view" -> {
                        true
                    }
                    else -> {
                        attribute.items.isNullOrEmpty().not()
                    }
                }
            }
            "form:select" -> {
                var isFilled = false
                attribute.options?.forEach {
                    if (it.selected == true) {
                        isFilled = true
                    }
                }
                isFilled
            }
            "form:text" -> {
                // Text components are shown even when their componentValue is blank.
                true
            }
            "form:fileCollection" -> {
                attribute.collectionValue.isNullOrEmpty().not()
            }
            "form:imageCollection" -> {
                attribute.collectionValue.isNullOrEmpty().not()
            }
            else -> {
                // Every other type, including the synthetic email row, needs a non-blank
                // componentValue.
                attribute.componentValue.isNullOrBlank().not()
            }
        }

    const val ZOOM_CONNECTION = "connectionGroup"
}
