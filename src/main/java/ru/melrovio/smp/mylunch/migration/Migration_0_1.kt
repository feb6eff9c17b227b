/*
 * Upgrades a Realm schema from version 0 by adding feature, filter and form-component fields, each
 * only when it is absent. Every step reads its class through schema.get with safe calls, so a
 * missing class skips that step instead of failing.
 */
package ru.melrovio.smp.mylunch.migration

import io.realm.RealmMigration

val Migration_0_1 = RealmMigration { realm, oldVersion, newVersion ->
    val schema = realm.schema
    if (oldVersion == 0L) {
        if (schema.get("Feature")?.fieldNames?.contains("isEnabled") != true) {
            // The boxed Boolean type makes isEnabled nullable, so existing rows need no value.
            schema.get("Feature")?.addField("isEnabled", Boolean::class.javaObjectType)
        }

        if (schema.get("Item")?.fieldNames?.contains("filterComponents") != true) {
            schema.get("FormComponent")?.let {
                schema.get("Item")?.addRealmListField("filterComponents", it)
            }
        }
        if (schema.get("FormComponent")?.fieldNames?.contains("sortOrder") != true) {
            schema.get("FormComponent")?.addField(
                "sortOrder",
                Int::class.javaPrimitiveType
            )?.transform {
                it.setInt("sortOrder", 0)
            }
        }

        if (schema.get("FormComponent")?.fieldNames?.contains("showInCell") != true) {
            schema.get("FormComponent")?.addField(
                "showInCell",
                Boolean::class.javaPrimitiveType
            )?.transform {
                it.setBoolean("showInCell", true)
            }
        }
    }
}
