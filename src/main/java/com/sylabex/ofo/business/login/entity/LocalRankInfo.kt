/*
 * An immutable rank type and rank that can cross a Parcel. writeToParcel and the creator must use
 * the same field order, with a flag that marks whether rank is null.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

data class LocalRankInfo(val rank_type: String? = null, val rank: Int? = null): BaseBean, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LocalRankInfo(rank_type=$rank_type, rank=$rank)"
    }

    /**
     * The write order here is rank_type, flag, then rank only when present, and createFromParcel
     * reads in exactly that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rank_type)
        // presence flag, followed by the value when present
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalRankInfo> = LocalRankInfoCreator()
    }

    class LocalRankInfoCreator : Parcelable.Creator<LocalRankInfo> {
        override fun createFromParcel(parcel: Parcel): LocalRankInfo {
            // Kotlin evaluates arguments left to right, so the string is read first, then the
            // flag. For rank 5 the parcel holds rank_type, 1, 5; for null it holds rank_type, 0,
            // and the second readInt is skipped.
            return LocalRankInfo(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<LocalRankInfo?> {
            return arrayOfNulls(size)
        }
    }
}
