/*
 * Holds receiver, sender and gift details as strings, along with a record id, an integer status
 * and a married time, as chat message content. The JSON path (encode and the byte-array
 * constructor) covers only these six values. The Parcel path also carries the inherited user info
 * and burn-after-read settings, so those survive parcelling but are dropped by encoding. Each path
 * maps every value to a fixed key or position, and the reader of each pair must follow its writer
 * exactly.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import app.util3.logMessage
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

@MessageTag(value = "LoveCertificate", flag = 3)
class LoveCertificateMessage : MessageContent {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoveCertificateMessage> {
            override fun createFromParcel(source: Parcel): LoveCertificateMessage {
                return LoveCertificateMessage(source)
            }

            override fun newArray(size: Int): Array<LoveCertificateMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    var receiverInfo: String? = null
    var senderInfo: String? = null
    var giftInfo: String? = null
    var recordId: String? = null
    var status: Int? = null
    var marriedTime: String? = null

    constructor()

    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val jsonObj = JSONObject(jsonStr)
            // The JSON keys are snake_case while the properties are camelCase, so encode and this
            // parser must keep the same mapping; a missing key leaves its property null.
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
                // optInt gives 0 when the value cannot be read as a number, so a status of "abc"
                // decodes to 0, while a numeric string such as "5" becomes 5.
                status = jsonObj.optInt("status")
            }
            if (jsonObj.has("married_time")) {
                marriedTime = jsonObj.optString("married_time")
            }
        } catch (e: JSONException) {
            logMessage("LoveCertificate", "JSONException " + e.message)
        }
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        var result: ByteArray? = null
        try {
            jsonObj.put("receiver_info", receiverInfo)
            jsonObj.put("sender_info", senderInfo)
            jsonObj.put("gift_info", giftInfo)
            jsonObj.put("record_id", recordId)
            // A null status removes the key, so decoding leaves status null again.
            jsonObj.put("status", status)
            jsonObj.put("married_time", marriedTime)
        } catch (e: Exception) {
            logMessage("LoveCertificate", e.message)
        }
        try {
            result = jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return result
    }

    constructor(`in`: Parcel) : this() {
        receiverInfo = `in`.readString()
        senderInfo = `in`.readString()
        giftInfo = `in`.readString()
        recordId = `in`.readString()
        // readInt never gives null, so a status that was null before parcelling comes back as 0
        // (see writeToParcel).
        status = `in`.readInt()
        marriedTime = `in`.readString()
        userInfo = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
        val booleanFlag = ParcelUtils.readIntFromParcel(`in`)
        isDestruct = booleanFlag != null && booleanFlag == 1
        destructTime = ParcelUtils.readLongFromParcel(`in`)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiverInfo)
        dest.writeString(senderInfo)
        dest.writeString(giftInfo)
        dest.writeString(recordId)
        // A primitive int slot cannot hold null, so a null status is written as 0.
        dest.writeInt(status ?: 0)
        dest.writeString(marriedTime)
        // The base class values follow the six fields in the same order the Parcel constructor
        // reads them.
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }
}
