/*
 * An immutable result holding two counts and a float views value, which Android can carry between
 * components through a Parcel.
 */
package com.sylabex.ofo.business.home.boost

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class BoostEndResult(val requests_num: Int, val visitors_num: Int, val views: Float) :
    BaseBean, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (int, int, float) must match the read order in createFromParcel, or the
     * values come back scrambled.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(requests_num)
        out.writeInt(visitors_num)
        out.writeFloat(views)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoostEndResult> {
            override fun createFromParcel(parcel: Parcel): BoostEndResult {
                return BoostEndResult(parcel.readInt(), parcel.readInt(), parcel.readFloat())
            }

            override fun newArray(size: Int): Array<BoostEndResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
