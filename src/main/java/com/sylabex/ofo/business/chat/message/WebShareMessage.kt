/*
 * Represents a shared web link in chat as a custom message, holding a jump URL, picture URL, title
 * and text. The JSON form built by encode and read by the byte-array constructor holds only these
 * four strings, so user info and burn-after-read settings do not survive that round trip. The
 * Parcel form written by writeToParcel and read by the Parcel constructor carries those values as
 * well, in a fixed order that both sides must share.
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

@MessageTag(value = "WebActivityShare", flag = 3)
class WebShareMessage : MessageContent {
    /**
     * Only jump_url defaults to null and the other three start as empty strings. The Parcel
     * constructor turns a null pic_url or text back into an empty string, while title can come
     * back null.
     */
    var jump_url: String? = null
    var pic_url: String? = ""
    var title: String? = ""
    var text: String? = ""

    constructor() {}
    /**
     * Keys absent from the JSON leave the defaults above untouched, so a payload with only
     * jump_url yields empty pic_url, title and text.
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
            if (jsonObj.has("jump_url")) {
                jump_url = jsonObj.optString("jump_url")
            }
            if (jsonObj.has("pic_url")) {
                pic_url = jsonObj.optString("pic_url")
            }
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title")
            }
            if (jsonObj.has("text")) {
                text = jsonObj.optString("text")
            }
        } catch (e: JSONException) {
            logMessage("LoveLetter", "JSONException " + e.message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // A null jump_url or title drops that key, because JSONObject.put with null removes
            // the mapping, while empty strings are kept.
            jsonObj.put("jump_url", jump_url)
            jsonObj.put("pic_url", pic_url)
            jsonObj.put("title", title)
            jsonObj.put("text", text)
        } catch (e: Exception) {
            logMessage("LoveLetter", e.message)
        }
        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    constructor(parcel: Parcel) : this() {
        this.jump_url = parcel.readString()
        this.pic_url = parcel.readString() ?: ""
        this.title = parcel.readString()
        this.text = parcel.readString() ?: ""
        // These last three reads match the trailing writes in writeToParcel, even though encode
        // never sends these values.
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)

        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel).toLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jump_url)
        dest.writeString(pic_url)
        dest.writeString(title)
        dest.writeString(text)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebShareMessage> = object : Parcelable.Creator<WebShareMessage> {
            override fun createFromParcel(parcel: Parcel): WebShareMessage {
                return WebShareMessage(parcel)
            }

            override fun newArray(size: Int): Array<WebShareMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
