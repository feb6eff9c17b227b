/*
 * Holds a form component as a plain immutable value and converts it to and from FormComponent.
 * Both converters copy scalar fields directly and recurse through collectionValue and attributes,
 * since those hold children of the same type. Options, items, icon, links and layoutSettings go
 * through their own mappers. Every nullable field passes through a safe call, so null stays null
 * in both directions.
 */
package sib.melrovio.ru.mediator_models.data_item

import io.realm.RealmList
import sib.melrovio.ru.mediator_models.form.FormComponent

/**
 * Nested collectionValue and attributes make this a tree of components. options defaults to an
 * empty RealmList rather than null, so a default-built instance converts with an empty, non-null
 * options list. hideInForm is nullable but defaults to false.
 */
data class DataFormComponent(
    val guid: String = "",
    val parentId: String = "",
    val type: String? = null,
    val name: String? = null,
    val componentValue: String? = null,
    val collectionValue: List<DataFormComponent>? = null ,
    val title : String? = null,
    val listId : String? = null,
    val multiple: Boolean? = null,                       //Разрешить несколько элементов
    val layout: String? = null,
    val required: Boolean? = null,
    val description: String? = null,
    val icon: DataItemIcon? = null,
    val attributes: List<DataFormComponent>? = null,
    val options: List<DataFormOption>? = RealmList(),   //Опции для выбора
    val items: List<DataItem>? = null,
    val maxCount: Int = 0,
    val links : DataItemLinks? = null,
    val actionType: String? = null,
    val contentType: String? = null,
    val sortOrder: Int = 0,                             //Порядок в списке
    val showInCell: Boolean = true,
    val hideInForm: Boolean? = false,
    val layoutSettings: List<DataLayoutSetting>? = null,
)

/**
 * Each mapped list is passed through mapToRealmList, so FormComponent receives Realm-typed lists.
 * A null list is never replaced by an empty one. Recursion depth equals the depth of the component
 * tree.
 */
fun DataFormComponent.mapToFormComponent(): FormComponent = FormComponent(
    guid = guid,
    parentId = parentId,
    type = type,
    name = name,
    componentValue = componentValue,
    options = options?.map { it.mapToFormOption() }?.mapToRealmList(),
    collectionValue = collectionValue?.map { it.mapToFormComponent() }?.mapToRealmList(),
    title = title,
    layout = layout,
    description = description,
    multiple = multiple,
    required = required,
    hideInForm = hideInForm,
    maxCount = maxCount,
    sortOrder = sortOrder,
    listId = listId,
    contentType = contentType,
    actionType = actionType,
    showInCell = showInCell,
    icon = icon?.mapToItemIcon(),
    items = items?.map { it.mapToItem() }?.mapToRealmList(),
    attributes = attributes?.map { it.mapToFormComponent() }?.mapToRealmList(),
    links = links?.mapToItemLinks(),
    layoutSettings = layoutSettings?.map { it.mapToLayoutSetting() }?.mapToRealmList()
)

/**
 * Mirrors mapToFormComponent field for field. Lists come back as ordinary Kotlin lists produced by
 * map, not as RealmList.
 */
fun FormComponent.mapToDataFormComponent(): DataFormComponent = DataFormComponent(
    guid = guid,
    parentId = parentId,
    type = type,
    name = name,
    componentValue = componentValue,
    options = options?.map { it.mapToDataFormOption() },
    collectionValue = collectionValue?.map { it.mapToDataFormComponent() },
    title = title,
    layout = layout,
    description = description,
    multiple = multiple,
    required = required,
    hideInForm = hideInForm,
    maxCount = maxCount,
    sortOrder = sortOrder,
    listId = listId,
    contentType = contentType,
    actionType = actionType,
    showInCell = showInCell,
    icon = icon?.mapToDataItemIcon(),
    items = items?.map { it.mapToDataItem() },
    attributes = attributes?.map { it.mapToDataFormComponent() },
    links = links?.mapToDataItemLinks(),
    layoutSettings = layoutSettings?.map { it.mapToDataLayoutSetting() }
)
