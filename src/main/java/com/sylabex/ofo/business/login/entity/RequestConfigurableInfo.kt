package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class RequestConfigurableInfo(
    var type: String? = "",
    var content: String = ""
) : BaseBean, Parcelable {

    /**
     * Write order must match the read order in createFromParcel below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestConfigurableInfo> {
        override fun createFromParcel(parcel: Parcel): RequestConfigurableInfo {
            // content is never written as null, so the !! read holds for parcels from
            // writeToParcel; type may come back null.
            return RequestConfigurableInfo(
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestConfigurableInfo?> {
            return arrayOfNulls(size)
        }
    }
}
