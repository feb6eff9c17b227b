/*
 * Holds a request description (url, method and id) that Gson maps from JSON, Realm stores and
 * Android passes between components as a Parcelable. The data field carries @Ignore, so Realm
 * never persists it; it lives only in memory and in parcels. Parcels are written and read field by
 * field in one fixed order.
 */
package sib.melrovio.ru.mediator_models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.Ignore

import sib.melrovio.ru.mediator_models.item.response.SettingsData

open class ItemSettings(@field:SerializedName("url")

                        var url: String? = null,
                        @field:SerializedName("method")

                        var method: String? = null,
                        @field:SerializedName("id")

                        var guid: String? = "",
                        @Ignore
                        @field:SerializedName("data")
                        var data: SettingsData? = null) : RealmObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: url, method, guid, then an int
     * flag. A flag of 0 gives null data, and any other value reads a nested SettingsData.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else SettingsData.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(method)
        out.writeString(guid)
        out.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(out, flags)
    }

    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ItemSettings> = object : Parcelable.Creator<ItemSettings> {
            override fun createFromParcel(parcel: Parcel): ItemSettings {
                return ItemSettings(parcel)
            }

            override fun newArray(size: Int): Array<ItemSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
