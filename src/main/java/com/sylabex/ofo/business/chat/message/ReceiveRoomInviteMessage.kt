/*
 * Carries a room invite whose party and user details are kept as plain strings, together with a
 * timestamp, a page name and a title and subtitle. The JSON payload holds only these six fields.
 * The Parcel form also carries the inherited userInfo, burn flag and burn duration. Those three
 * inherited values therefore survive a Parcel round trip but are lost through encode and the
 * byte-array constructor.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import app.util3.LogHelper as LogUtil
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "ReceiveRoomInvite", flag = 0)
class ReceiveRoomInviteMessage : MessageContent {
    var party_info: String? = null
    var user_info: String? = null
    var now: Long = 0
    var page_name: String? = null
    var title: String? = null
    var sub_title: String? = null

    /**
     * Leaves all fields at their defaults; the Parcel constructor builds on it.
     */
    constructor()

    constructor(data: ByteArray?) : super(data) {
        var jsonString: String?
        try {
            // A null array throws at data!!, and the catch leaves jsonString null.
            jsonString = String(data!!, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            jsonString = null
        }
        try {
            val jsonObj = JSONObject(jsonString)
            if (jsonObj.has("party_info")) {
                party_info = jsonObj.optString("party_info")
            }
            if (jsonObj.has("user_info")) {
                user_info = jsonObj.optString("user_info")
            }
            // optLong falls back to 0 when the value cannot be read as a number, so now stays 0
            // for a missing or non-numeric entry.
            if (jsonObj.has("now")) {
                now = jsonObj.optLong("now")
            }
            if (jsonObj.has("page_name")) {
                page_name = jsonObj.optString("page_name")
            }
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title")
            }
            if (jsonObj.has("sub_title")) {
                sub_title = jsonObj.optString("sub_title")
            }
        } catch (e: JSONException) {
            // Errors are only logged, so fields parsed before the failure keep their values.
            LogUtil.debug("ReceiveRoomInviteMessage", "JSONException " + e.message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // Null string fields are omitted by put, while now is always written because it is a
            // primitive.
            jsonObj.put("party_info", party_info)
            jsonObj.put("user_info", user_info)
            jsonObj.put("now", now)
            jsonObj.put("page_name", page_name)
            jsonObj.put("title", title)
            jsonObj.put("sub_title", sub_title)
        } catch (e: Exception) {
            LogUtil.debug("ReceiveRoomInviteMessage", e.message)
        }
        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(party_info)
        parcel.writeString(user_info)
        // now is written as a raw long between the strings, and the Parcel constructor reads it at
        // the same position.
        parcel.writeLong(now)
        parcel.writeString(page_name)
        parcel.writeString(title)
        parcel.writeString(sub_title)
        // The inherited values go after the six own fields; the Parcel constructor reads them in
        // this same order.
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)
    }

    constructor(parcel: Parcel) : this() {
        party_info = parcel.readString()
        user_info = parcel.readString()
        now = parcel.readLong()
        page_name = parcel.readString()
        title = parcel.readString()
        sub_title = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        val status = ParcelUtils.readIntFromParcel(parcel)
        // A missing stored flag gives false, as does any value other than 1.
        isDestruct = if (status != null) status == 1 else false
        destructTime = ParcelUtils.readLongFromParcel(parcel)
    }

    class ReceiveRoomInviteCreator : Parcelable.Creator<ReceiveRoomInviteMessage> {
        override fun createFromParcel(source: Parcel): ReceiveRoomInviteMessage {
            return ReceiveRoomInviteMessage(source)
        }

        override fun newArray(size: Int): Array<ReceiveRoomInviteMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ReceiveRoomInviteCreator()
    }
}
