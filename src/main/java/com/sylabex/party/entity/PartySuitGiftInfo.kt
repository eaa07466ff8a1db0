/*
 * Holds the perks of a suit gift and carries them across Android Parcel boundaries. writeToParcel
 * writes the fields in declaration order, and the parcel constructor reads them back in that same
 * order. Most nullable fields are preceded by an int flag: 0 means null and 1 means a value
 * follows. CREATOR hands each incoming parcel to that constructor.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean
import kotlinx.parcelize.parcelableCreator

data class PartySuitGiftInfo (

  val charisma_acceleration : Float?,
  val chat_bubble : SuitGiftResource? = null,
  val coins_rain : Int? = null,
  val entrance_effect : SuitGiftResource? = null,
  val exclusive_gift : ExclusiveGift? = null,
  val gift_animation : SuitGiftResource? = null,
  val gift_tray : SuitGiftResource? = null,
  val nickname_discoloration : List<String>?,
  val profile_costume : ProfileCostume?,
  val wealth_acceleration : Float?,
  val suit_id : String?,
  val suit_info : SuitInfo?,
  val giveaway : List<GiftAwayGift>?
) : BaseBean, Parcelable {
  /**
   * The reads must match writeToParcel exactly, because moving one read shifts every later field.
   * A flag of 0 yields null, and any other flag reads the payload.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else parcel.readFloat(),
    if (parcel.readInt() == 0) null else SuitGiftResource.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else SuitGiftResource.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else ExclusiveGift.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else SuitGiftResource.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else SuitGiftResource.CREATOR.createFromParcel(parcel),
    parcel.createStringArrayList(),
    if (parcel.readInt() == 0) null else parcelableCreator<ProfileCostume>().createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcel.readFloat(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else SuitInfo.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else arrayListOf<GiftAwayGift>().also { list ->
      repeat(parcel.readInt()) {
        // After its presence flag, giveaway stores a count and then that many entries. For
        // example, flag 1 with count 2 parses two GiftAwayGift objects, while flag 1 with count 0
        // gives an empty list rather than null.
        list.add(GiftAwayGift.CREATOR.createFromParcel(parcel))
      }
    }
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each flagged field writes only the 0 flag when null, so no payload bytes follow it.
    if (charisma_acceleration == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(charisma_acceleration)
    }
    if (chat_bubble == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      chat_bubble.writeToParcel(parcel, flags)
    }
    if (coins_rain == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(coins_rain)
    }
    if (entrance_effect == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      entrance_effect.writeToParcel(parcel, flags)
    }
    if (exclusive_gift == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      exclusive_gift.writeToParcel(parcel, flags)
    }
    if (gift_animation == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      gift_animation.writeToParcel(parcel, flags)
    }
    if (gift_tray == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      gift_tray.writeToParcel(parcel, flags)
    }
    // No flag precedes this list, and the constructor reads it with createStringArrayList at the
    // same position.
    parcel.writeStringList(nickname_discoloration)
    if (profile_costume == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // This object is written by its own writeToParcel and read back through parcelableCreator,
      // so both sides must agree on its format.
      profile_costume.writeToParcel(parcel, flags)
    }
    if (wealth_acceleration == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(wealth_acceleration)
    }
    // suit_id is written without a flag and read back with readString.
    parcel.writeString(suit_id)
    if (suit_info == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      suit_info.writeToParcel(parcel, flags)
    }
    // The size written here tells the constructor how many elements to parse.
    if (giveaway == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(giveaway.size)
      giveaway.forEach {
        it.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * createFromParcel delegates to the parcel constructor, and newArray returns a null-filled array
   * of the requested size.
   */
  companion object CREATOR : Parcelable.Creator<PartySuitGiftInfo> {
    override fun createFromParcel(parcel: Parcel): PartySuitGiftInfo {
      return PartySuitGiftInfo(parcel)
    }

    override fun newArray(size: Int): Array<PartySuitGiftInfo?> {
      return arrayOfNulls(size)
    }
  }
}
