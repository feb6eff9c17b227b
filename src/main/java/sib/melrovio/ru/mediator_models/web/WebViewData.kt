/*
 * Carries a URL plus an optional screen title, VPN flag and dialog between Android components as a
 * Parcelable. Nullable fields are written behind an int presence flag. The parcel constructor must
 * read the fields in exactly the order writeToParcel writes them.
 */
package sib.melrovio.ru.mediator_models.web

import android.os.Parcel
import android.os.Parcelable

data class WebViewData (
    val url: String,
    val screenTittle: String? = null,
    val isNeedVpn: Boolean? = false,
    val dialogInfo: DialogInfo? = null
): Parcelable {
    /**
     * A zero presence int for isNeedVpn yields null. Otherwise the next int gives the value, so
     * true arrives as 1 then 1 and false as 1 then 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.takeIf { it.readInt() != 0 }?.let { parcelable ->
            parcelable.let { DialogInfo.CREATOR.createFromParcel(it) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(screenTittle)
        if (isNeedVpn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNeedVpn) 1 else 0)
        }
        // The dialog's strings are written inline after its flag, so the constructor passes the
        // same parcel to DialogInfo's creator.
        if (dialogInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dialogInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebViewData> {
        override fun createFromParcel(parcel: Parcel): WebViewData {
            return WebViewData(parcel)
        }

        override fun newArray(size: Int): Array<WebViewData?> {
            return arrayOfNulls(size)
        }
    }
}
