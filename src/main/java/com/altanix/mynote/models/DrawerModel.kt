/*
 * Describes a drawer entry: an icon resource, a title resource and an optional count. It
 * implements Parcelable by hand, writing and reading the fields in the same fixed order.
 */
package com.altanix.mynote.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DrawerModel(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    var count: Int? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeInt(title)
        // A present count is written as flag 1 and then the value, so count 3 gives icon, title,
        // 1, 3; a null count writes only flag 0.
        count?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =  object: Parcelable.Creator<DrawerModel> {
            // The arguments are evaluated in order, so the flag decides whether a fourth int is
            // read as the count.
            override fun createFromParcel(source: Parcel): DrawerModel = DrawerModel(
                source.readInt(),
                source.readInt(),
                if (source.readInt() != 0) source.readInt() else null
            )
            override fun newArray(size: Int): Array<DrawerModel?> = arrayOfNulls(size)
        }
    }
}
