/*
 * Holds a time and a count that can be passed through an Android Parcel. writeToParcel writes the
 * long and then the int, and CREATOR reads them back in that same order, so the two must change
 * together. Two instances are equal only when both fields match, and the hash mixes both fields.
 */
package com.sylabex.ofo.business.user.tabconfig

import android.os.Parcel
import android.os.Parcelable

class ClickDataLocal(
    val time: Long,
    val count: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(time)
        dest.writeInt(count)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickDataLocal) return false
        if (time != other.time) return false
        if (count != other.count) return false
        return true
    }

    override fun hashCode(): Int {
        return 31 * time.hashCode() + count
    }

    override fun toString(): String {
        return "ClickDataLocal(time=$time, count=$count)"
    }

    companion object CREATOR : Parcelable.Creator<ClickDataLocal> {
        override fun createFromParcel(parcel: Parcel): ClickDataLocal {
            return ClickDataLocal(parcel.readLong(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ClickDataLocal?> {
            return arrayOfNulls(size)
        }
    }
}
