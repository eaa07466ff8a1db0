/*
 * Holds avatar, nickname and user id fields and moves them through an Android Parcel:
 * writeToParcel writes the six values in constructor order and CREATOR reads them back in that
 * order.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class PetInfo(
    var avatar: String,
    var im_avatar: String,
    var change: Int,
    var create_ts: Int,
    var nickname: String,
    var user_id: String
) : BaseBean, Parcelable {

    /**
     * Reordering these writes without changing createFromParcel would shift every later value into
     * the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(im_avatar)
        parcel.writeInt(change)
        parcel.writeInt(create_ts)
        parcel.writeString(nickname)
        parcel.writeString(user_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetInfo> {
        override fun createFromParcel(parcel: Parcel): PetInfo {
            // The !! calls throw if a string slot holds null.
            return PetInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PetInfo?> {
            return arrayOfNulls(size)
        }
    }
}
