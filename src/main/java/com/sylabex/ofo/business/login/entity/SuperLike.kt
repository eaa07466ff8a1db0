package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class SuperLike(
    val is_superlike: Boolean,
    val leave_message: String?,
) : BaseBean, Parcelable {

    /**
     * The flag goes first as 1 or 0, then the message; createFromParcel reads in this same order,
     * and a null message comes back null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (is_superlike) 1 else 0)
        parcel.writeString(leave_message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperLike> {
        override fun createFromParcel(parcel: Parcel): SuperLike {
            return SuperLike(
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SuperLike?> {
            return arrayOfNulls(size)
        }
    }
}
