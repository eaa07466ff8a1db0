/*
 * Describes one suit resource by an optional id and type, written to a Parcel as two strings;
 * SuitInfo nests these after its resource count.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

data class SuitInfoResource(
    val resource_id: String?,
    val resource_type: String?
) : BaseBean, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuitInfoResource> = SuitInfoResourceCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resource_id)
        dest.writeString(resource_type)
    }

    override fun describeContents(): Int = 0

    class SuitInfoResourceCreator : Parcelable.Creator<SuitInfoResource> {
        override fun createFromParcel(source: Parcel): SuitInfoResource {
            // The first read fills resource_id and the second resource_type, matching
            // writeToParcel; either may be null.
            return SuitInfoResource(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<SuitInfoResource?> {
            return arrayOfNulls(size)
        }
    }
}
