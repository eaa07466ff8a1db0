/*
 * Holds the state of a started boost and writes it to and reads it from a Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * always change together.
 */
package com.sylabex.ofo.business.home.boost

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class BoostStartResult(
    val boost_end_ts: Int = 0,
    val boost_start_ts: Int = 0,
    var remaining_boost_times: Int = 0,
    var record_id: String = "",
    var showResult: Boolean = false,
    var result: BoostEndResult? = null
) : BaseBean,
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else BoostEndResult.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(boost_end_ts)
        parcel.writeInt(boost_start_ts)
        parcel.writeInt(remaining_boost_times)
        parcel.writeString(record_id)
        parcel.writeInt(if (showResult) 1 else 0)
        // A leading flag marks whether a nested result follows
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR, the field the Android Parcelable framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<BoostStartResult> {
        override fun createFromParcel(parcel: Parcel): BoostStartResult {
            return BoostStartResult(parcel)
        }

        override fun newArray(size: Int): Array<BoostStartResult?> {
            return arrayOfNulls(size)
        }
    }
}
