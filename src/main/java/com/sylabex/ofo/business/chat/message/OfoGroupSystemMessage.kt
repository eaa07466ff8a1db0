/*
 * Defines a RongCloud group system message content that carries receiver, sender, gift, record,
 * status, marriage-time, type and text values. encode and the ByteArray constructor convert these
 * eight fields to and from UTF-8 JSON. writeToParcel and the Parcel constructor copy them, plus
 * the inherited userInfo and burn-after-read settings, through an Android Parcel in one fixed
 * order. isReceiver interprets receiverInfo as a JSON user record and checks it against the
 * logged-in user.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.ofo.business.login.LoginModel
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import app.util3.JsonUtils
import app.util3.logMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * group system message
 */
@MessageTag(value = "OfoGroupSystemMessage", flag = 3)
class OfoGroupSystemMessage : MessageContent {

    var receiverInfo: String? = null //用户信息
    var senderInfo: String? = null
    var giftInfo: String? = null //礼物信息
    var recordId: String? = null
    var status: Int? = null
    var marriedTime: String? = null //结婚时间
    var type: String? = null
    var message: String? = null

    /**
     * Parses receiverInfo with Gson and asks LoginModel whether its virtual_uid is the current
     * user. Any exception yields false. For example, a null receiverInfo makes Gson return null,
     * and reading virtual_uid then throws, so the result is false; malformed JSON likewise yields
     * false.
     */
    fun isReceiver(): Boolean {
        return try {
            val userInfo = JsonUtils.GSON.fromJson(
                receiverInfo,
                com.sylabex.ofo.business.login.entity.UserInfo::class.java
            )
            LoginModel.isCurrentUser(userInfo.virtual_uid)
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Read order must match writeToParcel exactly. status comes back as 0 when it was null before
     * parceling.
     */
    constructor(source: Parcel) {
        receiverInfo = source.readString()
        senderInfo = source.readString()
        giftInfo = source.readString()
        recordId = source.readString()
        status = source.readInt()
        marriedTime = source.readString()
        type = source.readString()
        message = source.readString()
        userInfo = ParcelUtils.readFromParcel(source, UserInfo::class.java)
        isDestruct = ParcelUtils.readIntFromParcel(source) == 1
        destructTime = ParcelUtils.readLongFromParcel(source)
    }

    /**
     * Sets only the text, so encode on this instance emits just {"message": msg}, since every
     * other field is null and adds no key.
     */
    constructor(msg: String) {
        message = msg
    }

    /**
     * Fills a field only when its key exists, so absent keys leave it null. userInfo and
     * burn-after-read settings are not read from JSON. A JSONException is logged and ends parsing,
     * keeping fields already assigned.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("receiver_info")) {
                receiverInfo = jsonObj.optString("receiver_info")
            }
            if (jsonObj.has("sender_info")) {
                senderInfo = jsonObj.optString("sender_info")
            }
            if (jsonObj.has("gift_info")) {
                giftInfo = jsonObj.optString("gift_info")
            }
            if (jsonObj.has("record_id")) {
                recordId = jsonObj.optString("record_id")
            }
            if (jsonObj.has("status")) {
                status = jsonObj.optInt("status")
            }
            if (jsonObj.has("married_time")) {
                marriedTime = jsonObj.optString("married_time")
            }
            if (jsonObj.has("type")) {
                type = jsonObj.optString("type")
            }
            if (jsonObj.has("message")) {
                message = jsonObj.optString("message")
            }
        } catch (e: JSONException) {
            logMessage("OfoGroupSystemMessage", "JSONException ${e.message}")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null fields are left out because JSONObject.put with null adds no key, which matches the
     * has() checks in the ByteArray constructor.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("receiver_info", receiverInfo)
            jsonObj.put("sender_info", senderInfo)
            jsonObj.put("gift_info", giftInfo)
            jsonObj.put("record_id", recordId)
            jsonObj.put("status", status)
            jsonObj.put("married_time", marriedTime)
            jsonObj.put("type", type)
            jsonObj.put("message", message)
        } catch (e: Exception) {
            logMessage("OfoGroupSystemMessage", e.message)
        }
        return try {
            jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The eight strings and the status int come first, then userInfo, the destruct flag as 1 or 0,
     * and the destruct time. A null status is written as 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiverInfo)
        dest.writeString(senderInfo)
        dest.writeString(giftInfo)
        dest.writeString(recordId)
        dest.writeInt(status ?: 0)
        dest.writeString(marriedTime)
        dest.writeString(type)
        dest.writeString(message)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }


    companion object {
        @JvmField
        val CREATOR =object : Parcelable.Creator<OfoGroupSystemMessage> {
            override fun newArray(size: Int): Array<out OfoGroupSystemMessage?>? {
                return arrayOfNulls(size)
            }

            // The non-null assertion throws if Android passes a null Parcel.
            override fun createFromParcel(source: Parcel?): OfoGroupSystemMessage {
                return OfoGroupSystemMessage(source!!)
            }
        }


    }
}
