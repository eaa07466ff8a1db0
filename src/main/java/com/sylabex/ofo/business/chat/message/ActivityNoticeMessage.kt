/*
 * Defines a counted, persisted IM message that carries four optional strings, with two separate
 * round trips. encode and the ByteArray constructor turn the fields into UTF-8 JSON and back.
 * writeToParcel and the Parcel constructor copy the fields through a Parcel, along with user info
 * and burn-after-read settings. The CREATOR companion rebuilds instances from a Parcel, so the
 * read order must match the write order.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import app.util3.logMessage
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "upcoming_activity_msg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class ActivityNoticeMessage : MessageContent {

    var activity_info: String? = null
    var show_id: String? = null
    var msg: String? = null
    var party_id: String? = null

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * JSONObject.put drops a key whose value is null, so the receiver leaves that field null. User
     * info and burn settings are not written to this JSON.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("activity_info", activity_info)
            jsonObj.put("show_id", show_id)
            jsonObj.put("msg", msg)
            jsonObj.put("party_id", party_id)
        } catch (e: Exception) {
            logMessage("ActivityNoticeMessage", e.message)
        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * This order is a contract with the Parcel constructor: the four strings, then user info, then
     * the destruct flag as 1 or 0, then the destruct time.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activity_info)
        parcel.writeString(show_id)
        parcel.writeString(msg)
        parcel.writeString(party_id)
        ParcelUtils.writeToParcel(parcel, getUserInfo())
        ParcelUtils.writeToParcel(parcel, if (isDestruct()) 1 else 0)
        ParcelUtils.writeToParcel(parcel, getDestructTime())
    }

    /**
     * A companion named CREATOR becomes a static field on the class, which is where the Parcelable
     * lookup expects to find it.
     */
    companion object CREATOR : Parcelable.Creator<ActivityNoticeMessage> {
        override fun createFromParcel(parcel: Parcel): ActivityNoticeMessage {
            return ActivityNoticeMessage(parcel)
        }

        override fun newArray(size: Int): Array<ActivityNoticeMessage?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        activity_info = parcel.readString()
        show_id = parcel.readString()
        msg = parcel.readString()
        party_id = parcel.readString()
        setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo::class.java))
        setDestruct(ParcelUtils.readIntFromParcel(parcel) == 1)
        destructTime = ParcelUtils.readLongFromParcel(parcel)
    }

    /**
     * Each key is read only if it is present, so {"msg":"hi"} sets msg alone. A JSONException is
     * logged and the remaining fields stay null.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String?
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            jsonStr = null
        }

        try {
            val jsonObj = JSONObject(jsonStr)

            if (jsonObj.has("activity_info"))
                activity_info = jsonObj.optString("activity_info")

            if (jsonObj.has("show_id"))
                show_id = jsonObj.optString("show_id")

            if (jsonObj.has("msg"))
                msg = jsonObj.optString("msg")

            if (jsonObj.has("party_id"))
                party_id = jsonObj.optString("party_id")
        } catch (e: JSONException) {
            logMessage("ActivityNoticeMessage", "JSONException ${e.message}")
        }
    }
}
