/*
 * Membership flags, a level and a group name that travel through a Parcel. All four booleans are
 * stored as ints of 1 or 0, and the creator reads six values back by position. Reordering either
 * side without the other would shift values between fields, and because five of the six values are
 * ints, a swap would not fail but would assign them to the wrong fields.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

data class MemberGroupInfo(
    val group_total_first: Boolean = false,
    val group_weekly_first: Boolean = false,
    val inactive: Boolean = false,
    val level: Int = 0,
    val in_group: Boolean = false,
    val member_group_name: String? = "",
) : BaseBean, Parcelable {
    override fun toString(): String {
        return "MemberGroupInfo(group_total_first=$group_total_first, group_weekly_first=$group_weekly_first, inactive=$inactive, level=$level, in_group=$in_group, member_group_name=$member_group_name)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A boolean becomes 1 or 0 here, and the reader maps any nonzero int to true.
        parcel.writeInt(if (group_total_first) 1 else 0)
        parcel.writeInt(if (group_weekly_first) 1 else 0)
        parcel.writeInt(if (inactive) 1 else 0)
        parcel.writeInt(level)
        parcel.writeInt(if (in_group) 1 else 0)
        parcel.writeString(member_group_name)
    }

    class MemberGroupInfoCreator : Parcelable.Creator<MemberGroupInfo> {
        override fun createFromParcel(parcel: Parcel): MemberGroupInfo {
            // The positional arguments mirror the write order. For example, ints 0, 1, 0, 3, 1 and
            // then "A" give group_weekly_first and in_group true, level 3 and the name "A".
            return MemberGroupInfo(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MemberGroupInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberGroupInfo> = MemberGroupInfoCreator()
    }
}
