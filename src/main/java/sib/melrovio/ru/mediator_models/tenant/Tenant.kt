/*
 * Holds one tenant as a Realm-stored object that Gson can also fill from JSON. The id, name and
 * icon fields are private and reached only through their getter and setter pairs.
 */
package sib.melrovio.ru.mediator_models.tenant

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

import sib.melrovio.ru.mediator_models.item.ItemIcon

open class Tenant : RealmObject {

    /**
     * The JSON key id fills guid, which Realm uses as the primary key and requires to be non-null.
     */
    @SerializedName("id")
    @PrimaryKey
    @Required
    private var guid: String = ""

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("icon")
    private var icon: ItemIcon? = null

    constructor(
        guid: String = "",
        name: String? = null,
        icon: ItemIcon? = null
    ) : super() {
        this.guid = guid
        this.name = name
        this.icon = icon
    }

    // Realm needs a no-arg constructor
    constructor() : this("")

    fun getGuid() = guid
    fun setGuid(guid: String) {
        this.guid = guid
    }

    fun getName() = name
    fun setName(name: String?) {
        this.name = name
    }

    fun getIcon() = icon
    fun setIcon(icon: ItemIcon?) {
        this.icon = icon
    }
}
