/*
 * Carries a dialog's title and text between Android components as a Parcelable. The two strings
 * are flattened and restored in a fixed order.
 */
package sib.melrovio.ru.mediator_models.web

import android.os.Parcel
import android.os.Parcelable

data class DialogInfo (
    val tittle: String,
    val text: String,
): Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them. The non-null assertions hold
     * because both properties are non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tittle)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DialogInfo> {
        override fun createFromParcel(parcel: Parcel): DialogInfo {
            return DialogInfo(parcel)
        }

        override fun newArray(size: Int): Array<DialogInfo?> {
            return arrayOfNulls(size)
        }
    }
}
