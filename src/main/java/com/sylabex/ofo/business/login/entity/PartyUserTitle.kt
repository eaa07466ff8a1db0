/*
 * A title record made Parcelable by hand: four strings and an int are written and read back in
 * constructor order.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

data class PartyUserTitle(
    var r_id: String = "",
    var fileid: String = "",
    var name: String = "",
    var series: String = "",
    var left_second: Int = 0,
) : BaseBean, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel exactly, so change both together when
     * adding or reordering fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(r_id)
        parcel.writeString(fileid)
        parcel.writeString(name)
        parcel.writeString(series)
        parcel.writeInt(left_second)
    }

    companion object CREATOR : Parcelable.Creator<PartyUserTitle> {
        /**
         * Each readString is asserted non-null; the written fields are non-null Strings, so this
         * holds for parcels made by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): PartyUserTitle {
            return PartyUserTitle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PartyUserTitle?> {
            return arrayOfNulls(size)
        }
    }
}
