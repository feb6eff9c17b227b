/*
 * Converts a feature between its item-layer Feature form and its data-layer DataFeature form,
 * field by field. Scalars are copied as they are, and nested icon, payload and settings go through
 * their own mappers. Lists are mapped element by element in order, so a null in either direction
 * stays null.
 */
@file:JvmName("DataFeatureKt")

package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.Feature

/**
 * guid is passed through directly, so a null guid stays null here instead of taking DataFeature's
 * empty-string default.
 */
fun Feature.mapToDataFeature(): DataFeature =
    DataFeature(
        type = this.type,
        count = this.count,
        state = this.state,
        isClickable = this.isClickable,
        guid = this.guid,
        title = this.title,
        description = this.description,
        icon = this.icon?.mapToDataItemIcon(),
        payload = this.payload?.mapToDataItem(),
        settings = this.settings?.mapToDataItemSettings(),
        userRate = this.userRate,
        averageRate = this.averageRate,
        isEnabled = this.isEnabled,
        designSettings = this.designSettings,
        layoutSettings = this.layoutSettings?.map { it.mapToDataLayoutSetting() },
        triggers = this.triggers?.map { it.mapToDataTrigger() },
    )


/**
 * designSettings is assigned without conversion in both directions, so the source and the result
 * refer to the same FormDesignSettings instance.
 */
fun DataFeature.mapToFeature(): Feature =
    Feature(
        type = this.type,
        count = this.count,
        state = this.state,
        isClickable = this.isClickable,
        guid = this.guid,
        title = this.title,
        description = this.description,
        icon = this.icon?.mapToItemIcon(),
        payload = this.payload?.mapToItem(),
        settings = this.settings?.mapToItemSettings(),
        userRate = this.userRate,
        averageRate = this.averageRate,
        isEnabled = this.isEnabled,
        designSettings = this.designSettings,
        layoutSettings = this.layoutSettings?.map { it.mapToLayoutSetting() },
        triggers = this.triggers?.map { it.mapToTrigger() },
    )
