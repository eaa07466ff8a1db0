/*
 * Carries an optional message, button text, router string, a no-face flag and a count, and moves
 * them through an Android Parcel in constructor order.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class PicturesAbnormal(
    var msg: String? = null,
    var btn_text: String? = null,
    var is_no_face: Boolean = false,
    var router: String? = null,
    var num: Int = 0
) : BaseBean, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg)
        parcel.writeString(btn_text)
        // The flag travels as an int, 1 or 0; reading treats any nonzero value as true.
        parcel.writeInt(if (is_no_face) 1 else 0)
        parcel.writeString(router)
        parcel.writeInt(num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PicturesAbnormal> {
        override fun createFromParcel(parcel: Parcel): PicturesAbnormal {
            // Strings are read without !!, so a null msg, btn_text or router survives the round
            // trip.
            return PicturesAbnormal(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PicturesAbnormal?> {
            return arrayOfNulls(size)
        }
    }
}
