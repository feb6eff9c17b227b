package sib.melrovio.ru.mediator_models.item.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SettingsData(
    @SerializedName("userName") val userName: String?,
    @SerializedName("groupId") val groupId: String?,
    @SerializedName("elementId") val elementId: String?,
    @SerializedName("meetingId") val meetingId: String?,
    @SerializedName("accept") val accept: String?,
    @SerializedName("amount") var amount: Double?,
    @SerializedName("step") val step: Double?
) : Parcelable {

  /**
   * This write order is the parcel format, so createFromParcel must read five strings and then the
   * two flagged doubles in exactly this order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(userName)
    parcel.writeString(groupId)
    parcel.writeString(elementId)
    parcel.writeString(meetingId)
    parcel.writeString(accept)
    // A leading 0/1 flag marks whether the nullable double follows
    if (amount == null) parcel.writeInt(0)
    else {
      parcel.writeInt(1)
      parcel.writeDouble(amount!!)
    }
    // Same flag scheme for step: amount null and step 2.5 writes 0, 1, 2.5.
    if (step == null) parcel.writeInt(0)
    else {
      parcel.writeInt(1)
      parcel.writeDouble(step!!)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SettingsData> {
    /**
     * A flag of 0 yields null without reading a double, which keeps the later reads aligned.
     */
    override fun createFromParcel(parcel: Parcel): SettingsData {
      return SettingsData(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
          parcel.readInt().let { if (it == 0) null else parcel.readDouble() })
    }

    override fun newArray(size: Int): Array<SettingsData?> {
      return arrayOfNulls(size)
    }
  }
}
