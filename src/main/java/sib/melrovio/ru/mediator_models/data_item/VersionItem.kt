/*
 * Holds app version details filled by Gson from JSON and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR must handle the fields in the same order, or values shift
 * into the wrong properties. The nullable boolean takes one or two ints, so a parcel is never read
 * past its end. versionType turns a possibly null item into a CurrentVersionType decision.
 */
package sib.melrovio.ru.mediator_models.data_item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VersionItem(
        @SerializedName("id") val id: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("version") val version: String?,
        @SerializedName("infoMessage") val infoMessage: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("uRL") val url: String?,
        @SerializedName("isNeedUpdated") val isNeedUpdated: Boolean?
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(version)
        out.writeString(infoMessage)
        out.writeString(description)
        out.writeString(url)
        // A presence flag precedes the nullable boolean value
        if (isNeedUpdated == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNeedUpdated) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionItem> = object : Parcelable.Creator<VersionItem> {
            // Reads the strings in their written order; for the flag, a first int of 0 gives null,
            // otherwise a second int of 1 gives true and 0 gives false.
            override fun createFromParcel(parcel: Parcel): VersionItem = VersionItem(
                    id = parcel.readString(),
                    title = parcel.readString(),
                    version = parcel.readString(),
                    infoMessage = parcel.readString(),
                    description = parcel.readString(),
                    url = parcel.readString(),
                    isNeedUpdated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<VersionItem?> = arrayOfNulls(size)
        }
    }
}

/**
 * A null item means no update; only isNeedUpdated == true forces IsNeedUpdateNow, so false or null
 * still yields IsNeedUpdate.
 */
fun VersionItem?.versionType(): CurrentVersionType = when {
    this == null -> CurrentVersionType.IsNotNeedUpdate
    this.isNeedUpdated == true -> CurrentVersionType.IsNeedUpdateNow(this)
    else -> CurrentVersionType.IsNeedUpdate(this)
}
