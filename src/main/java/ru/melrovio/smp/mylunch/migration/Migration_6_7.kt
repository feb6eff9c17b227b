/*
 * Adds a LayoutSetting list named layoutSettings to FormComponent.
 */
package ru.melrovio.smp.mylunch.migration

import io.realm.RealmMigration

val Migration_6_7 = RealmMigration { realm, oldVersion, newVersion ->
    val schema = realm.schema

    // Runs for every old version below 7; the field check skips the add when layoutSettings
    // already exists.
    if (oldVersion < 7L) {
        if (schema.get("FormComponent")?.fieldNames?.contains("layoutSettings") != true) {
            schema.get("LayoutSetting")?.let {
                schema.get("FormComponent")?.addRealmListField("layoutSettings", it)
            }
        }
    }
}
