/*
 * Carries one tag through an Android Parcel by writing its fields in constructor order, so the
 * creator can rebuild them by position; equality and hashing rest on tag_id alone.
 */
package com.sylabex.ofo.business.user.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.sylabex.core.platform.BaseBean

data class TagItem(
    var tag_id: String? = "",
    var tag_name: String? = "",
    var isSelected: Boolean = false,
    var pre_icon: Int = 0,
    var tag_type: String? = "",
    var isSameTome: Boolean = false
) : BaseBean ,Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Items with different names, types or selection state still count as equal when their tag_id
     * matches, and two null ids also match, since TextUtils.equals treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && (other is TagItem)
                && TextUtils.equals(tag_id, other.tag_id)
    }

    override fun hashCode(): Int {
        return tag_id?.hashCode() ?: 0
    }

    /**
     * Booleans travel as 1 or 0, and this write order must stay in step with the reads in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag_id)
        out.writeString(tag_name)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(pre_icon)
        out.writeString(tag_type)
        out.writeInt(if(isSameTome) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagItem> = TagItemParcelCreator()
    }

    class TagItemParcelCreator : Parcelable.Creator<TagItem> {
        override fun createFromParcel(parcel: Parcel): TagItem {
            val item : TagItem
            // The values are read in the same order that writeToParcel wrote them, and any nonzero
            // int becomes true.
            item = TagItem(parcel.readString(),parcel.readString(), parcel.readInt() !=0 , parcel.readInt() ,parcel.readString(),parcel.readInt() != 0)
            return item
        }

        override fun newArray(size: Int): Array<TagItem?> {
            return arrayOfNulls(size)
        }

    }

}
