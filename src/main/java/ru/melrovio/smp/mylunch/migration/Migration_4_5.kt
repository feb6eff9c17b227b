/*
 * Upgrading from version 4 replaces UserTenantsList.tenants with a list of Item objects, dropping
 * whatever the old field held.
 */
package ru.melrovio.smp.mylunch.migration

import io.realm.RealmMigration

val Migration_4_5 = RealmMigration { realm, oldVersion, newVersion ->
    val schema = realm.schema

    if (oldVersion == 4L) {
        schema.get("UserTenantsList")?.removeField("tenants")
        schema.get("Item")?.let {
            schema.get("UserTenantsList")?.addRealmListField("tenants", it)
        }
    }
}
