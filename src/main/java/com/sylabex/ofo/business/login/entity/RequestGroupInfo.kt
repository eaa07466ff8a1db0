package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class RequestGroupInfo(
    var group_id: String?,
    var is_group: Boolean = false
) : BaseBean, Parcelable {

    /**
     * group_id may be written as null; is_group travels as 1 or 0, and any non-zero read is true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group_id)
        parcel.writeInt(if (is_group) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestGroupInfo> {
        override fun createFromParcel(parcel: Parcel): RequestGroupInfo {
            return RequestGroupInfo(
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RequestGroupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
