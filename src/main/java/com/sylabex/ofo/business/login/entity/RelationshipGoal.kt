package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class RelationshipGoal(
    val tag: String,
    val translation: String,
    var icon: String? = "",
    var for_gender: String? = "",
    var isSelected: Boolean = false
) : BaseBean, Parcelable {

    /** isSelected, under the name the goal pickers use. */
    @get:JvmName("selectedValue") @set:JvmName("selectedValue")
    var selected: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }

    /**
     * Fields are written in the order createFromParcel reads them, so both must change together;
     * isSelected travels as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(translation)
        parcel.writeString(icon)
        parcel.writeString(for_gender)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null icon or for_gender becomes "" in the copy, so a copy may not be field-identical to the
     * original.
     */
    fun copy(): RelationshipGoal {
        return RelationshipGoal(tag, translation, icon ?: "", for_gender ?: "", isSelected)
    }

    // A goal is identified by its tag and translation only
    override fun equals(other: Any?): Boolean {
        // icon, for_gender and isSelected are ignored, so selected and unselected goals compare
        // equal.
        return other is RelationshipGoal && tag == other.tag && translation == other.translation
    }

    /**
     * Uses only the two fields equals compares, keeping equal goals in the same hash bucket.
     */
    override fun hashCode(): Int {
        return tag.hashCode() * 31 + translation.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<RelationshipGoal> {
        override fun createFromParcel(parcel: Parcel): RelationshipGoal {
            return RelationshipGoal(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RelationshipGoal?> {
            return arrayOfNulls(size)
        }
    }
}
