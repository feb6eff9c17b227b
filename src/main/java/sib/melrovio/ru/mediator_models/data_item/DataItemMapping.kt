/*
 * Converts a DataItem tree to an Item tree and back, copying scalar fields as they are and handing
 * each nested object or list to its own mapping function. Nested items and payload call the same
 * mapper again, so a whole hierarchy converts in one call, and the recursion goes as deep as the
 * nesting does. Both directions use safe calls throughout, so a null object or list on one side
 * stays null on the other rather than becoming empty.
 */
@file:JvmName("DataItemKt")

package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.Item

/**
 * Toward Item, each nested list is first mapped element by element with Kotlin's map, which keeps
 * order, and then passed to mapToRealmList; an empty list still goes through both steps.
 * filterGroups alone skips element mapping and goes straight to mapToRealmList, so its elements
 * must already be the type Item expects.
 */
fun DataItem.mapToItem(): Item {
    return Item(
        guid = this.guid,
        totalCount = this.totalCount,
        notificationType = this.notificationType,
        sourceText = this.sourceText,
        isRead = this.isRead,
        name = this.name,
        type = this.type,
        layout = this.layout,
        cellLayout = this.cellLayout,
        title = this.title,
        createDate = this.createDate,
        startDate = this.startDate,
        endDate = this.endDate,
        description = this.description,
        icon = this.icon?.mapToItemIcon(),
        links = this.links?.mapToItemLinks(),
        user = this.user?.mapToUser(),
        text = this.text,
        settings = this.settings?.mapToItemSettings(),
        features = this.features?.map { it.mapToFeature() }?.mapToRealmList(),
        genericItems = this.genericItems?.map { it.mapToItemGenerics() }?.mapToRealmList(),
        formComponents = this.formComponents?.map { it.mapToFormComponent() }?.mapToRealmList(),
        filterComponents = this.filterComponents?.map { it.mapToFormComponent() }?.mapToRealmList(),
        isPassed = this.isPassed,
        canPass = this.canPass,
        maxPassCount = this.maxPassCount,
        passes = this.passes?.map { it.mapToPollPass() }?.mapToRealmList(),
        status = this.status,
        divider = this.divider,
        layoutSettings = this.layoutSettings?.map { it.mapToLayoutSetting() }?.mapToRealmList(),
        filterGroups = this.filterGroups?.mapToRealmList(),
        triggers = this.triggers?.map { it.mapToTrigger() }?.mapToRealmList(),
        items = this.items?.map { it.mapToItem() }?.mapToRealmList(),
        payload = this.payload?.mapToItem()
    )
}

/**
 * Toward DataItem, nested collections come out of Kotlin's map as plain Lists with no
 * mapToRealmList step. filterGroups is handed across as is, like on the way in, so both models
 * share its element type.
 */
fun Item.mapToDataItem(): DataItem {
    return DataItem(
        guid = this.guid,
        totalCount = this.totalCount,
        notificationType = this.notificationType,
        sourceText = this.sourceText,
        isRead = this.isRead,
        name = this.name,
        type = this.type,
        layout = this.layout,
        cellLayout = this.cellLayout,
        title = this.title,
        createDate = this.createDate,
        startDate = this.startDate,
        endDate = this.endDate,
        description = this.description,
        icon = this.icon?.mapToDataItemIcon(),
        links = this.links?.mapToDataItemLinks(),
        user = this.user?.mapToDataUser(),
        text = this.text,
        settings = this.settings?.mapToDataItemSettings(),
        features = this.features?.map { it.mapToDataFeature() },
        genericItems = this.genericItems?.map { it.mapToDataItemGenerics() },
        formComponents = this.formComponents?.map { it.mapToDataFormComponent() },
        filterComponents = this.filterComponents?.map { it.mapToDataFormComponent() },
        isPassed = this.isPassed,
        canPass = this.canPass,
        maxPassCount = this.maxPassCount,
        passes = this.passes?.map { it.mapToDataPollPass() },
        status = this.status,
        divider = this.divider,
        layoutSettings = this.layoutSettings?.map { it.mapToDataLayoutSetting() },
        filterGroups = this.filterGroups,
        triggers = this.triggers?.map { it.mapToDataTrigger() },
        items = this.items?.map { it.mapToDataItem() },
        payload = this.payload?.mapToDataItem()
    )
}
