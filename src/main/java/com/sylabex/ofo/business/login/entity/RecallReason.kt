/*
 * Pairs a reason string with an optional list of color strings and sends both through an Android
 * Parcel.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class RecallReason(var color: List<String>? = emptyList(), var reason: String) : BaseBean, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList also records a null list, and createStringArrayList returns null for it,
        // so a null color survives the round trip.
        parcel.writeStringList(color)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecallReason> {
        override fun createFromParcel(parcel: Parcel): RecallReason {
            return RecallReason(
                parcel.createStringArrayList(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecallReason?> {
            return arrayOfNulls(size)
        }
    }
}
