/*
 * Upgrading from version 1 adds a string list field named filterGroups to Item, skipped when the
 * field already exists or Item is absent.
 */
package ru.melrovio.smp.mylunch.migration

import io.realm.RealmMigration

val Migration_1_2 = RealmMigration { realm, oldVersion, newVersion ->
    val schema = realm.schema

    if (oldVersion == 1L) {
        if (schema.get("Item")?.fieldNames?.contains("filterGroups") != true) {
            if (schema.get("Item") != null && schema != null) {
                schema.get("Item")?.addRealmListField(
                    "filterGroups",
                    String::class.java
                )
            }
        }
    }
}
