/*
 * Holds a user's virtual profile as a data class that can be passed through Android Parcels.
 * getNicknameShow picks the name to display, preferring a cached secondary name for other users,
 * and toUserInfo copies part of the profile into a UserInfo. writeToParcel and createFromParcel
 * must stay in step: fields are written and read in the same positional order, so adding or moving
 * a field means changing both.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import app.config3.SecondaryNameCache
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.party.entity.PartyLevelInfo

data class VirtualInfo(
    var virtual_uid: String = "",
    var gender: String? = "",
    var nickname: String? = "",
    var avatar: String = "",
    var age: Int = 1,
    var bio: String = "",
    var new_party: String = "",
    var party_level_info: PartyLevelInfo? = null,
    var on_mic: Boolean = false,
    var follow_relation: Int = 3,
    var frame: String? = null,
    var purchased_avatar: Boolean = true,
    var v_country: String = "",
    var v_country_emoji: String = "",
    val real_uid: String = "",
    var colorful_nickname: Boolean = false,
    var mic_aperture: String? = ""
) : BaseBean, Parcelable {

    /**
     * Returns nickname as is when virtual_uid is the current user. Otherwise it uses the cached
     * to_user_name for that uid, and falls back to nickname when there is no cache entry or its
     * name is null or empty. For example, a cached empty name still yields nickname.
     */
    fun getNicknameShow(): String? {
        return if (UserUtils.isCurrentUser(virtual_uid)) {
            nickname
        } else {
            val name = SecondaryNameCache.cache[virtual_uid]
            if (name == null || name.to_user_name.isNullOrEmpty()) nickname else name.to_user_name
        }
    }

    /** getNicknameShow() under the property name that callers read. */
    val nicknameShow: String?
        @JvmName("nicknameShowValue") get() = getNicknameShow()

    /**
     * Copies only profile fields: a null frame becomes an empty string, and on_mic,
     * follow_relation, v_country and similar fields are not carried over.
     */
    fun toUserInfo(): UserInfo {
        val userInfo = UserInfo()
        userInfo.avatar = avatar
        userInfo.nickname = nickname
        userInfo.age = age
        userInfo.virtual_uid = virtual_uid
        userInfo.gender = gender
        userInfo.bio = bio
        userInfo.party_level_info = party_level_info
        userInfo.frame = frame ?: ""
        userInfo.real_uid = real_uid ?: ""

        return userInfo
    }

    /**
     * Booleans are stored as ints, 1 for true and 0 for false, and party_level_info is written as
     * a nested Parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(virtual_uid)
        parcel.writeString(gender)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(age)
        parcel.writeString(bio)
        parcel.writeString(new_party)
        parcel.writeParcelable(party_level_info, flags)
        parcel.writeInt(if (on_mic) 1 else 0)
        parcel.writeInt(follow_relation)
        parcel.writeString(frame)
        parcel.writeInt(if (purchased_avatar) 1 else 0)
        parcel.writeString(v_country)
        parcel.writeString(v_country_emoji)
        parcel.writeString(real_uid)
        parcel.writeInt(if (colorful_nickname) 1 else 0)
        parcel.writeString(mic_aperture)
    }
    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<VirtualInfo> {
        /**
         * The arguments are positional and follow the write order. The !! reads match properties
         * typed as non-null String and throw if a null was written in that slot.
         */
        override fun createFromParcel(parcel: Parcel): VirtualInfo = VirtualInfo(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(VirtualInfo::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()
        )
        override fun newArray(size: Int): Array<VirtualInfo?> = arrayOfNulls(size)
    }
}
