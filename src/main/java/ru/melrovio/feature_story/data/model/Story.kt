/*
 * Story summary that is passed between Android components as a Parcelable, written and read field
 * by field in a fixed order.
 */
package ru.melrovio.feature_story.data.model

import android.os.Parcel
import android.os.Parcelable

data class Story(
    val id: String,
    val background: String?,
    val backgroundTint: String?,
    val icon: String?,
    val title: String,
    val viewed: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(background)
        parcel.writeString(backgroundTint)
        parcel.writeString(icon)
        parcel.writeString(title)
        // The boolean is stored as an int, 1 or 0.
        parcel.writeInt(if (viewed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Story> {
        /**
         * Reads must match the write order exactly; id and title are asserted non-null, so a null
         * there throws.
         */
        override fun createFromParcel(parcel: Parcel): Story =
            Story(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<Story?> = arrayOfNulls(size)
    }
}
