/*
 * Carries one nullable photo status, made Parcelable by writing and reading that single string.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

data class FirstPhotoInfo(
    var photo_status: String? = null
) : BaseBean, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(photo_status)
    }

    override fun describeContents(): Int = 0

    class PhotoInfoCreator : Parcelable.Creator<FirstPhotoInfo> {
        /**
         * Must read fields in the same order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel) = FirstPhotoInfo(parcel.readString())

        override fun newArray(size: Int): Array<FirstPhotoInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirstPhotoInfo> = PhotoInfoCreator()
    }
}
