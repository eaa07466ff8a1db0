/*
 * Holds a gift entry with optional price and count and parcels it by hand. writeToParcel and
 * GiftAwayGiftCreator, exposed as CREATOR, must agree on one order: two strings, then three
 * flagged ints (valid_day, price, num), then resource_type. Each nullable int writes a lone 0 for
 * null, or 1 followed by the value.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class GiftAwayGift(
    val fileid: String? = null,
    val thumbnail: String? = null,
    val valid_day: Int? = null,
    val price: Int? = null,
    val num: Int? = null,
    val resource_type: String? = null
) : BaseBean, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(fileid)
            writeString(thumbnail)
            if (valid_day == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(valid_day)
            }
            // The reader takes the three flagged ints strictly in this order. Swapping price and
            // num here would swap them silently on read, because both are plain ints.
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(price)
            }
            if (num == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(num)
            }
            // Written last, so the reader's final readString only reaches it after consuming every
            // flag and value.
            writeString(resource_type)
        }
    }

    override fun describeContents(): Int = 0

    class GiftAwayGiftCreator : Parcelable.Creator<GiftAwayGift> {
        override fun createFromParcel(parcel: Parcel): GiftAwayGift {
            // Nullable ints are preceded by a presence flag (0 = null)
            return GiftAwayGift(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<GiftAwayGift?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftAwayGift> = GiftAwayGiftCreator()

    }

}
