/*
 * A marriage level, the partner's UserInfo and a ring Gift, passed through a Parcel. writeToParcel
 * and LoverInfoCreator must agree on order: level, the user info written inline, then the ring as
 * a self-describing Parcelable.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.Gift

data class LoverInfo(
    var level:Int,
    var married_user_info:UserInfo,
    var ring_info:Gift
): BaseBean, Parcelable {
    override fun toString(): String {
        return "LoverInfo(level=$level, married_user_info=$married_user_info, ring_info=$ring_info)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        // The user info is written inline, with no class name or null marker, so the reader must
        // rebuild it with UserInfo.CREATOR at this exact position.
        married_user_info.writeToParcel(parcel, flags)
        // writeParcelable stores the ring's class name ahead of its data, which is why reading it
        // back needs a class loader.
        parcel.writeParcelable(ring_info, flags)
    }

    class LoverInfoCreator :Parcelable.Creator<LoverInfo>{
        override fun createFromParcel(parcel: Parcel): LoverInfo {
            // The arguments are read left to right in write order: level, then the inline user
            // info, then the ring. The !! throws if a null was read in the ring's place.
            return LoverInfo(parcel.readInt(), UserInfo.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(LoverInfo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<LoverInfo?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoverInfo> = LoverInfoCreator()
    }
}
