/*
 * Describes a voice call event as a custom chat message. It holds an action string, elapsed
 * seconds and a sender info string, plus the inherited sender user and burn-after-read settings.
 * The byte-array constructor and encode turn it to and from UTF-8 JSON for sending. The Parcel
 * constructor and writeToParcel move it between Android components. Each pair must use the same
 * keys or the same field order, or fields are lost or misread.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "VoiceCall", flag = 3)
class VoiceCallMessage : MessageContent {
    var action: String? = null
    /**
     * Stays 0 when the key is missing or, through optInt, when its value cannot be read as a
     * number.
     */
    var passedSeconds = 0
    var senderUserInfoStr: String? = null

    constructor() {}
    /**
     * Reads each key only if it is present. A wrong-typed isBurnAfterRead or burnDuration makes
     * getBoolean or getLong throw. The catch then leaves every field read before it set and every
     * later one at its default.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("action")) {
                action = jsonObj.optString("action")
            }
            if (jsonObj.has("passedSeconds")) {
                passedSeconds = jsonObj.optInt("passedSeconds")
            }
            if (jsonObj.has("senderUserInfoStr")) {
                senderUserInfoStr = jsonObj.optString("senderUserInfoStr")
            }
            if (jsonObj.has("user")) {
                userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }
            if (jsonObj.has("isBurnAfterRead")) {
                isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }
            if (jsonObj.has("burnDuration")) {
                destructTime = jsonObj.getLong("burnDuration")
            }
        } catch (e: JSONException) {
            LogUtils.a("OrderMessage", "JSONException " + e.message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // Null strings are left out of the JSON, because JSONObject.put with null removes the
            // key, so the decoder later keeps them null.
            jsonObj.put("action", action)
            jsonObj.put("passedSeconds", passedSeconds)
            jsonObj.put("senderUserInfoStr", senderUserInfoStr)
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: java.lang.Exception) {
            LogUtils.a("OrderMessage", e.message)
        }
        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reads in exactly the order writeToParcel writes: action, passedSeconds, senderUserInfoStr,
     * user, the destruct flag as 1 or 0, then the destruct time. A new field must go at the same
     * position in both methods.
     */
    constructor(parcel: Parcel) : this() {
        action = parcel.readString()
        passedSeconds = parcel.readInt()
        senderUserInfoStr = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel).toLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeInt(passedSeconds)
        dest.writeString(senderUserInfoStr)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceCallMessage> = object : Parcelable.Creator<VoiceCallMessage> {
            override fun createFromParcel(parcel: Parcel): VoiceCallMessage {
                return VoiceCallMessage(parcel)
            }

            override fun newArray(size: Int): Array<VoiceCallMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
