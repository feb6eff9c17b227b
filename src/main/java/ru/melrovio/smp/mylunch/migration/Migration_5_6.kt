/*
 * Upgrading from version 5 replaces UserTenantsList.tenants again, now with a single Item link;
 * existing tenant data is dropped.
 */
package ru.melrovio.smp.mylunch.migration

import io.realm.RealmMigration

val Migration_5_6 = RealmMigration { realm, oldVersion, newVersion ->
    val schema = realm.schema

    if (oldVersion == 5L) {
        schema.get("UserTenantsList")?.removeField("tenants")
        schema.get("Item")?.let {
            schema.get("UserTenantsList")?.addRealmObjectField("tenants", it)
        }
    }
}
