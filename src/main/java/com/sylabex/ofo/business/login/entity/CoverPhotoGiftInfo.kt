/*
 * Holds a gift's file id, thumbnail, name and price, and can be flattened into an Android Parcel;
 * createFromParcel must read the three strings and the Int in exactly the order writeToParcel
 * writes them.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

data class CoverPhotoGiftInfo(
    val fileid: String,
    val thumbnail: String,
    val gift_name: String,
    val price: Int
) : BaseBean, Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileid);
        parcel.writeString(thumbnail);
        parcel.writeString(gift_name);
        parcel.writeInt(price);
    }

    companion object CREATOR : Parcelable.Creator<CoverPhotoGiftInfo> {
        override fun createFromParcel(parcel: Parcel): CoverPhotoGiftInfo {
            // Arguments follow write order, so swapping two reads would mix up fileid, thumbnail
            // and gift_name; any null string fails at !!.
            return CoverPhotoGiftInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            );
        }

        override fun newArray(size: Int): Array<CoverPhotoGiftInfo?> {
            return arrayOfNulls(size);
        }
    }

}
