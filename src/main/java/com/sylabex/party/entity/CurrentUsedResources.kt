/*
 * Carries four optional SuitGiftResource slots and makes them Parcelable by hand. writeToParcel
 * writes, for each slot in field order, 0 for null or 1 followed by that resource's own data. The
 * Parcel constructor reads the slots back in the same order, so both must change together.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class CurrentUsedResources(
    val chat_bubble: SuitGiftResource? = null,
    val effect: SuitGiftResource? = null,
    val gift_ribbon: SuitGiftResource? = null,
    val profile_card: SuitGiftResource? = null
) : BaseBean, Parcelable {

    /**
     * Each readInt flag decides whether the bytes that follow belong to a resource, so reading out
     * of order would give one slot's data to another.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SuitGiftResource.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SuitGiftResource.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SuitGiftResource.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else SuitGiftResource.CREATOR.createFromParcel(
            parcel
        ),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: with only effect set, the parcel holds 0, 1, the effect's data, 0, 0.
        if (chat_bubble == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chat_bubble.writeToParcel(parcel, flags)
        }
        if (effect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            effect.writeToParcel(parcel, flags)
        }
        if (gift_ribbon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gift_ribbon.writeToParcel(parcel, flags)
        }
        if (profile_card == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profile_card.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable mechanism can find it when rebuilding the object
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CurrentUsedResources> {
        override fun createFromParcel(parcel: Parcel): CurrentUsedResources {
            return CurrentUsedResources(parcel)
        }

        override fun newArray(size: Int): Array<CurrentUsedResources?> {
            return arrayOfNulls(size)
        }
    }
}
