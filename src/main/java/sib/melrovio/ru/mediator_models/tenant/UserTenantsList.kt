/*
 * Stores one Item reference in Realm under a required guid primary key. Both private fields are
 * reached only through getters and setters.
 */
package sib.melrovio.ru.mediator_models.tenant

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

import sib.melrovio.ru.mediator_models.item.Item

open class UserTenantsList : RealmObject {

    @PrimaryKey
    @Required
    private var guid: String = ""

    /**
     * Unlike Tenant, nothing here carries SerializedName, so Gson would match JSON keys to the
     * field names as written.
     */
    private var tenants: Item? = null

    constructor(
        guid: String = "",
        tenants: Item? = null
    ) : super() {
        this.guid = guid
        this.tenants = tenants
    }

    // Realm needs a no-arg constructor
    constructor() : this("")

    fun getGuid(): String {
        return guid
    }

    fun setGuid(guid: String) {
        this.guid = guid
    }

    fun getTenants(): Item? {
        return tenants
    }

    fun setTenants(tenants: Item?) {
        this.tenants = tenants
    }
}
