/*
 * Holds a suit's rate, description, nickname colours, coin count and resources, and flattens them
 * into an Android Parcel; SuitInfoCreator rebuilds an instance by reading the fields back in the
 * order writeToParcel writes them.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

data class SuitInfo(
    val accelerate_rate: Float,
    val desc: String,
    val nickname_color: List<String>,
    val rain_coins: Int,
    val resources: List<SuitInfoResource>
) : BaseBean, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuitInfo> = SuitInfoCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeFloat(accelerate_rate)
            writeString(desc)
            writeStringList(nickname_color)
            writeInt(rain_coins)
            // The count goes before the resources so the reader knows how many to rebuild; two
            // resources give the int 2, then two string pairs.
            writeInt(resources.size)
            for (resource in resources) {
                resource.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class SuitInfoCreator : Parcelable.Creator<SuitInfo> {
        override fun createFromParcel(source: Parcel): SuitInfo {
            // Reads must mirror writeToParcel's order exactly, or every later value shifts.
            val age = source.readFloat()
            val name = source.readString()
            val hobbies = source.createStringArrayList()
            val gender = source.readInt()
            val num = source.readInt()
            val list = List(num) {
                SuitInfoResource.CREATOR.createFromParcel(source)
            }
            // A null desc or list read here throws, as both fields are non-null.
            return SuitInfo(age, name!!, hobbies!!, gender, list)

        }

        override fun newArray(size: Int): Array<SuitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
