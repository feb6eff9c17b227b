/*
 * Upgrading from version 2 creates the LayoutSetting class, gives it an icon link to ItemIcon, and
 * attaches a list of LayoutSetting objects to Item.
 */
package ru.melrovio.smp.mylunch.migration

import io.realm.RealmMigration

val Migration_2_3 = RealmMigration { realm, oldVersion, newVersion ->
    val schema = realm.schema

    if (oldVersion == 2L) {
        // Only title is marked required; the other fields, including the boxed Int sortOrder,
        // accept null.
        schema.create("LayoutSetting")
            .addField("title", String::class.java)
            .setRequired("title", true)
            .addField("type", String::class.java)
            .addField("background", String::class.java)
            .addField("textColor", String::class.java)
            .addField("sortOrder", Int::class.javaObjectType)

        if (schema != null) {
            // Each link is added only when its target class exists in the schema.
            schema.get("ItemIcon")?.let {
                schema.get("LayoutSetting")?.addRealmObjectField("icon", it)
            }
        }

        if (schema != null) {
            schema.get("LayoutSetting")?.let {
                schema.get("Item")?.addRealmListField("layoutSettings", it)
            }
        }
    }
}
