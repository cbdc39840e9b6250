/*
 * Holds one checklist entry and flattens it into a Parcel so it can travel in an Intent or Bundle.
 * writeToParcel and Creator.createFromParcel must use the same field order: text first, then the
 * checked flag.
 */
package com.altanix.mynote.models

import android.os.Parcel
import android.os.Parcelable

/**
 * To represent each checklist item with checked flag and item text
 */
data class TodoModel(var text:String? = null,
                     var isChecked:Boolean = false): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // The flag is written as 1 or 0, and reading treats any non-zero int as checked.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodoModel> = Creator()
    }

    class Creator : Parcelable.Creator<TodoModel> {
        override fun createFromParcel(parcel: Parcel): TodoModel {
            return TodoModel(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TodoModel?> {
            return arrayOfNulls(size)
        }
    }
}
