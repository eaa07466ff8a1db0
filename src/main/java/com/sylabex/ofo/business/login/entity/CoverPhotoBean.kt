/*
 * Carries a file id and a paid flag through an Android Parcel, writing and reading the fields in
 * the same order.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

data class CoverPhotoBean(val fileid: String, var paid_status: Boolean) : BaseBean, Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileid);
        // Stored as an Int: true becomes 1 and false becomes 0.
        parcel.writeInt(if (paid_status) 1 else 0);
    }

    companion object CREATOR : Parcelable.Creator<CoverPhotoBean> {
        override fun createFromParcel(parcel: Parcel): CoverPhotoBean {
            // Reads in write order; readInt() != 0 restores the flag, and a null string throws
            // through !!.
            return CoverPhotoBean(parcel.readString()!!, parcel.readInt() != 0);
        }

        override fun newArray(size: Int): Array<CoverPhotoBean?> {
            return arrayOfNulls(size);
        }
    }
}
