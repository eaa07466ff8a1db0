/*
 * Wraps one optional text as a Rong IM message content tagged "QuickMatchTipMessage". The text can
 * be encoded as UTF-8 JSON with the key "message" and parsed back by the ByteArray constructor. A
 * Parcel constructor paired with writeToParcel copies the text, userInfo and the destruct fields.
 * The nested creator class, exposed as CREATOR, rebuilds instances from a Parcel.
 */
package com.sylabex.ofo.business.chat.message.quickmatch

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

@MessageTag(value = "QuickMatchTipMessage", flag = 3)
class QuickMatchTipMessage : MessageContent {

    /**
     * Null when the decoded JSON lacks "message"; in that case encode emits an object without the
     * key.
     */
    var message: String? = null

    /**
     * Field order here matches writeToParcel; reordering either side shifts userInfo and the
     * destruct values onto the wrong data.
     */
    constructor(parcel: Parcel) {
        this.message = parcel.readString()
        this.userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        this.isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        this.destructTime = ParcelUtils.readLongFromParcel(parcel).toLong()
    }

    /**
     * Parse errors are logged rather than thrown, so malformed bytes still yield an instance whose
     * message stays null.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null

        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("message")) {
                message = jsonObject.optString("message")
            }
        } catch (e: JSONException) {
            logMessage("QuickMatchMessage", "JSONException ${e.message}")
        }
    }

    constructor(msg: String) {
        this.message = msg
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The destruct flag is stored as an int, so true becomes 1 and false becomes 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, (if (isDestruct) 1 else 0))
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    /**
     * Turns the text into UTF-8 JSON for the ByteArray constructor to parse; null is returned only
     * after an UnsupportedEncodingException.
     */
    override fun encode(): ByteArray? {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("message", message)
        } catch (e: Exception) {
            logMessage("OfoGroupSystemMessage", e.message)
        }

        try {
            return jsonObject.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            logMessage("QuickMatchMessage", e.message)
        }
        return null
    }

    companion object {
        @JvmField
        val CREATOR = QuickMatchTipMessageCreator()
    }

    /**
     * Used by Android to rebuild instances; newArray returns an array filled with nulls of the
     * requested size.
     */
    class QuickMatchTipMessageCreator : Parcelable.Creator<QuickMatchTipMessage> {
        override fun createFromParcel(source: Parcel): QuickMatchTipMessage {
            return QuickMatchTipMessage(source)
        }

        override fun newArray(size: Int): Array<QuickMatchTipMessage?> {
            return arrayOfNulls(size)
        }
    }

}
