/*
 * Holds a time value with its description, and is Parcelable so Android can pass it between
 * components.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class ActiveInfo(val time: Int, val time_desc:String) : BaseBean,Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(time)
        dest.writeString(time_desc)
    }

    companion object CREATOR : Parcelable.Creator<ActiveInfo> {
        override fun createFromParcel(parcel: Parcel): ActiveInfo {
            // Reads the fields in the same order writeToParcel writes them; the !! throws if the
            // string read back is null.
            return ActiveInfo(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ActiveInfo?> {
            return arrayOfNulls(size)
        }

    }

}
