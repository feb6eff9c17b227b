/*
 * Holds one node of a nested data tree, where items and payload can carry further DataItem
 * instances to any depth. Every field has a default, so any subset can be passed: guid is an empty
 * string, the four list fields feature, items, genericItems and the three others default to empty
 * lists or null, and isPassed and canPass start false.
 */
package sib.melrovio.ru.mediator_models.data_item

/**
 * As a data class, equals, hashCode and copy use every constructor field, so comparing two items
 * also compares their nested items and payload element by element.
 */
data class DataItem(
    val guid: String = "",
    val totalCount: Int? = null,
    val notificationType: String? = null,
    val sourceText: String? = null,
    val isRead: Boolean? = null,
    val name: String? = null,
    val type: String? = null,
    val layout: String? = null,
    val cellLayout: String? = null,
    val title: String? = null,
    val createDate: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val description: String? = null,
    val icon: DataItemIcon? = null,
    val links: DataItemLinks? = null,
    val user: DataUser? = null,
    val text: String? = null,
    val settings: DataItemSettings? = null,
    val features: List<DataFeature>? = listOf(),
    val items: List<DataItem>? = listOf(),
    val genericItems: List<DataItemGenerics>? = listOf(),
    val formComponents: List<DataFormComponent>? = null,
    val filterComponents: List<DataFormComponent>? = null,
    val isPassed: Boolean? = false,
    val canPass: Boolean? = false,
    val maxPassCount: Int? = null,
    val passes: List<DataPollPass>? = null,
    val status: String? = null,
    val divider: String? = null,
    val layoutSettings: List<DataLayoutSetting>? = null,
    val filterGroups: List<String>? = null,
    val payload: DataItem? = null,
    val triggers: List<DataTrigger>? = null,
    )
