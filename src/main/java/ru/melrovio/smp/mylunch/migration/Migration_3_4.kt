/*
 * Upgrading from version 3 creates LayoutSettingAlert, links one alert object into LayoutSetting,
 * and adds styling fields to LayoutSetting.
 */
package ru.melrovio.smp.mylunch.migration

import io.realm.RealmMigration

val Migration_3_4 = RealmMigration { realm, oldVersion, newVersion ->
    val schema = realm.schema

    if (oldVersion == 3L) {
        schema.create("LayoutSettingAlert")
            .addField("title", String::class.java)
            .addField("text", String::class.java)

        if (schema != null) {
            // The alert link relies on LayoutSettingAlert having been created just above.
            schema.get("LayoutSettingAlert")?.let {
                schema.get("LayoutSetting")?.addRealmObjectField("alert", it)
            }
        }

        // Boxed Int and Boolean types keep linesCount, shadow and showAllButton nullable; if
        // LayoutSetting is missing, the whole chain is skipped.
        schema.get("LayoutSetting")
            ?.addField("borderColor", String::class.java)
            ?.addField("linesCount", Int::class.javaObjectType)
            ?.addField("shadow", Boolean::class.javaObjectType)
            ?.addField("showAllButton", Boolean::class.javaObjectType)
            ?.addField("titleStyle", String::class.java)
            ?.addField("resetStyle", String::class.java)
            ?.addField("alignment", String::class.java)
    }
}
