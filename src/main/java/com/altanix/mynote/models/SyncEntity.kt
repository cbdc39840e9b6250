/*
 * Records a note's created time and a sync status string, whose expected values are named by the
 * companion constants, and parcels both.
 */
package com.altanix.mynote.models

import android.os.Parcel
import android.os.Parcelable

data class SyncEntity(
    var createdTimeInMillis: Long = 0,
    var status: String = STATUS_CREATE
) : Parcelable {

    companion object {
        val STATUS_CREATE: String = "create"
        val STATUS_UPDATE: String = "update"
        val STATUS_DELETE: String = "delete"


        @JvmField
        val CREATOR = object : Parcelable.Creator<SyncEntity> {
            override fun createFromParcel(parcel: Parcel) = SyncEntity(
                createdTimeInMillis = parcel.readLong(),
                status = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SyncEntity>(size)
        }
    }

    /**
     * The order matches createFromParcel, with the long first and then status.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(createdTimeInMillis)
        writeString(status)
    }

    override fun describeContents() = 0
}
