/*
 * Wraps one ApiGiftMessage as chat message content. encode serialises it to JSON with the shared
 * provider and returns UTF-8 bytes, and the byte-array constructor deserialises the same JSON. The
 * parcel path copies just that one object. Sender info and burn-after-read settings from the base
 * class are neither encoded nor parcelled here.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import app.util3.logMessage
import com.google.gson.JsonParseException
import com.sylabex.party.entity.ApiGiftMessage
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import json.GsonProvider
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

@MessageTag(value = "SendGift", flag = 3)
class IMGiftMessage : MessageContent {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<IMGiftMessage> {
            override fun createFromParcel(source: Parcel): IMGiftMessage {
                return IMGiftMessage(source)
            }

            override fun newArray(size: Int): Array<IMGiftMessage?> {
                return arrayOfNulls(size)
            }

        }
    }

    var apiGiftMessage: ApiGiftMessage? = null

    private val TAG: String = "IMGiftMessage"

    /**
     * Only apiGiftMessage is read, matching the single value that writeToParcel writes.
     */
    constructor(inParcel: Parcel) : this() {
        apiGiftMessage = ParcelUtils.readFromParcel(inParcel, ApiGiftMessage::class.java)

    }


    constructor()

    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A parse failure from either JSON library is logged and leaves apiGiftMessage null.
            apiGiftMessage = GsonProvider.getDefault().fromJson(jsonStr, ApiGiftMessage::class.java)
        } catch (e: JSONException) {
            logMessage(TAG, "JSONException " + e.message)
        } catch (e: JsonParseException) {
            logMessage(TAG, "JsonParseException " + e.message)
        }
    }

    override fun encode(): ByteArray? {
        var jsonObj = JSONObject()
        var result: ByteArray? = null
        try {
            // The serialised text is parsed again into a JSONObject; if that fails, for example
            // when the output is not a JSON object, jsonObj stays empty and encode returns the
            // bytes of {}.
            var json = GsonProvider.getDefault().toJson(apiGiftMessage)

            jsonObj = JSONObject(json)
        } catch (e: Exception) {
            logMessage(TAG, e.message)
        }
        try {
            result = jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, apiGiftMessage)
    }
}
