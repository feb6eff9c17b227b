package sib.melrovio.ru.mediator_models.data_item

import io.realm.RealmList

/**
 * Form component that can nest itself through collectionValue and attributes. Of the lists, only
 * options defaults to an empty RealmList; the others default to null. Equality and hashCode cover
 * every field, nested lists included.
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
