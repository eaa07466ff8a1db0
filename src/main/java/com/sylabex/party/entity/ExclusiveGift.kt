/*
 * Holds one gift record whose fields are all optional, and lets it pass through an Android Parcel.
 * writeToParcel writes the fields in a fixed order. ExclusiveGiftCreator, exposed as CREATOR,
 * reads them back in that same order, so any change on one side must be matched on the other. Each
 * nullable Int is written with a presence flag so that null survives the round trip.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class ExclusiveGift(
    val fileid: String? = null,
    val num: Int? = null,
    val resource_id: String? = null,
    val resource_type: String? = null,
    val thumbnail: String? = null,
    val valid_day: Int? = null
) : BaseBean,Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(fileid)
            // For num = 7 the parcel receives 1 and then 7. For null it receives only 0, so the
            // reader skips its second readInt.
            if (num == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(num)
            }
            writeString(resource_id)
            writeString(resource_type)
            writeString(thumbnail)
            // Written after the three strings, matching the last flagged read in createFromParcel.
            if (valid_day == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(valid_day)
            }
        }
    }

    /**
     * None of the fields is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class ExclusiveGiftCreator : Parcelable.Creator<ExclusiveGift> {
        override fun createFromParcel(parcel: Parcel): ExclusiveGift {
            // Nullable ints are preceded by a presence flag (0 = null)
            return ExclusiveGift(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExclusiveGift?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExclusiveGift> = ExclusiveGiftCreator()
    }
}
