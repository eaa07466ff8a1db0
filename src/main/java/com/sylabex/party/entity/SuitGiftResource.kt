/*
 * Carries nullable gift resource fields and moves them through an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel handle the fields in constructor order. Both must keep the same
 * order and encoding, or values land in the wrong properties.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

/**
 * @Description 自定义特效礼物资源
 */
data class SuitGiftResource(
    val fileid: String? = null,
    val num: Int? = null,
    val resource_id: String? = null,
    val r_id: String? = null,
    val resource_type: String? = null,
    val thumbnail: String? = null,
    val valid_day: Int? = null,
    val effect_type: Int? = null,
    val floating_bar: String? = null,
    val price: Int? = null,
    val name: String? = null,
) : BaseBean, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go straight through writeString; each Int? gets a 0/1 presence flag, followed by its
     * value only when the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileid)
        // For num = 5 this writes 1 then 5; a null num writes only 0.
        if (num == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(num!!)
        }
        dest.writeString(resource_id)
        dest.writeString(r_id)
        dest.writeString(resource_type)
        dest.writeString(thumbnail)
        if (valid_day == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(valid_day!!)
        }
        if (effect_type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(effect_type!!)
        }
        dest.writeString(floating_bar)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price!!)
        }
        dest.writeString(name)
    }

    /**
     * Android locates the creator through the CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<SuitGiftResource> {
        override fun createFromParcel(parcel: Parcel): SuitGiftResource {
            return SuitGiftResource(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills.
         */
        override fun newArray(size: Int): Array<SuitGiftResource?> {
            return arrayOfNulls(size)
        }
    }
}
