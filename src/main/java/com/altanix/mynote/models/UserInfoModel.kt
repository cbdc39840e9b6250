package com.altanix.mynote.models

import android.os.Parcel
import android.os.Parcelable

import h.x.AppUtils

/**
 * To have user info details
 * @param name user name
 * @param email user mail id
 * @param prefix prefix of the document key
 * @param id user id
 * @param profile user profile
 */
data class UserInfoModel(val name:String,
                         val email:String,
                         val prefix:String,
                         val id:String,
                         val profile:String):Parcelable{

    fun getDocumentKey():String{
        return AppUtils.documentKey(prefix + "-" + email)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order is name, email, prefix, id, profile. createFromParcel reads by position, so
        // both lists must change together.
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(prefix)
        parcel.writeString(id)
        parcel.writeString(profile)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoModel> = Creator()
    }

    class Creator : Parcelable.Creator<UserInfoModel> {
        override fun createFromParcel(parcel: Parcel): UserInfoModel {
            // Arguments follow the write order in writeToParcel exactly.
            return UserInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
