/*
 * Defines a RongCloud chat message content tagged "LoveLetter" that carries receiver, sender,
 * gift, record, status, marriage-time and broke-flag values. It has two separate serialisations.
 * encode and the ByteArray constructor convert the seven own fields to and from UTF-8 JSON.
 * writeToParcel and the Parcel constructor copy those fields, plus the inherited userInfo and
 * burn-after-read settings, through an Android Parcel, and CREATOR rebuilds instances from a
 * Parcel.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import app.util3.logMessage
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "LoveLetter", flag = 3)
class LoveLetterMessage : MessageContent {

    var receiverInfo: String? = null
    var senderInfo: String? = null
    var giftInfo: String? = null //礼物信息
    var recordId: String? = null
    /**
     * status and hasBroke stay null when their JSON keys are absent, but a Parcel cannot carry
     * that null, so after a Parcel round trip a null status becomes 0 and a null hasBroke becomes
     * false.
     */
    var status: Int? = null
    var marriedTime: String? = null //结婚时间
    var hasBroke: Boolean? = null

    /**
     * Reads in exactly the order writeToParcel writes; changing either side shifts every later
     * value into the wrong property.
     */
    constructor(source: Parcel) {
        receiverInfo = source.readString()
        senderInfo = source.readString()
        giftInfo = source.readString()
        recordId = source.readString()
        status = source.readInt()
        marriedTime = source.readString()
        hasBroke = ParcelUtils.readIntFromParcel(source) == 1
        userInfo = ParcelUtils.readFromParcel(source, UserInfo::class.java)
        isDestruct = ParcelUtils.readIntFromParcel(source) == 1
        destructTime = ParcelUtils.readLongFromParcel(source)
    }

    /**
     * Leaves every field null; encode on such an instance yields "{}" because null values add no
     * JSON key.
     */
    constructor()

    /**
     * Each field is assigned only when its key is present, so keys that encode dropped for null
     * values leave the property null. The JSON carries only the seven own fields, not userInfo or
     * the burn-after-read settings. A JSONException is logged and ends parsing, keeping the fields
     * already set.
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
            if (jsonObj.has("has_broke")) {
                hasBroke = jsonObj.optBoolean("has_broke")
            }
        } catch (e: JSONException) {
            logMessage("LoveLetter", "JSONException ${e.message}")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * JSONObject.put with a null value adds no key. For example, status = 2 with every other field
     * null encodes to {"status":2}, and the result is returned as UTF-8 bytes.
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
            jsonObj.put("has_broke", hasBroke)
        } catch (e: Exception) {
            logMessage("LoveLetter", e.message)
        }
        return try {
            jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiverInfo)
        dest.writeString(senderInfo)
        dest.writeString(giftInfo)
        dest.writeString(recordId)
        dest.writeInt(status ?: 0)
        dest.writeString(marriedTime)
        ParcelUtils.writeToParcel(dest, if (hasBroke == true) 1 else 0)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoveLetterMessage> {
            override fun newArray(size: Int): Array<LoveLetterMessage?> {
                return  arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): LoveLetterMessage {
                return LoveLetterMessage(parcel)
            }

        }

    }
}
