/*
 * Carries a notification record, made of a reminder id, its JSON text and an open flag, across an
 * Android Parcel.
 */
package com.altanix.mynote.models

import android.os.Parcel
import android.os.Parcelable

data class NotificationEntity(
    val id: Long = 0,
    var remainderId: Long = 0,
    var remainderJson: String = "{}",
    var isOpen: Boolean = true
) : Parcelable {

    /**
     * The order must match createFromParcel, and isOpen travels as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(remainderId)
        parcel.writeString(remainderJson)
        parcel.writeInt(if (isOpen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationEntity> {
        /**
         * The !! throws on a null string, which writeToParcel never writes because remainderJson
         * is non-null.
         */
        override fun createFromParcel(parcel: Parcel): NotificationEntity {
            return NotificationEntity(
                id = parcel.readLong(),
                remainderId = parcel.readLong(),
                remainderJson = parcel.readString()!!,
                isOpen = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NotificationEntity?> {
            return arrayOfNulls(size)
        }
    }

}
