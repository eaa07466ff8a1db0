/*
 * Rong IM message content tagged "MatchMessage" that carries a MatchMessage as UTF-8 JSON. The
 * byte constructor decodes received bytes, and encode produces them for sending. writeToParcel and
 * the Parcel constructor pass the same JSON as one string, and CREATOR calls that constructor.
 */
package com.sylabex.ofo.business.match

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import com.sylabex.ofo.business.match.entity.MatchMessage
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import app.util3.JsonUtils
import app.util3.LogHelper as Logger
import org.json.JSONException
import com.google.gson.JsonParseException

@MessageTag(
    value = "MatchMessage",
    flag = 0
)
class MatchMessageContent : MessageContent {

    /**
     * Stays null when decoding fails or no bytes are given, since a null JSON string makes Gson
     * return null.
     */
    var preMatchResult: MatchMessage? = null

    constructor() {

    }

    constructor(data: ByteArray?) : super(data) {
        var json: String? = null
        try {
            json = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Malformed JSON throws a JsonParseException subclass, which is caught below and
            // leaves preMatchResult null.
            preMatchResult = JsonUtils.GSON.fromJson(json, MatchMessage::class.java)
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(json)) {
                builder.append(json)
            }
            val content = builder.toString()
            // Logs the raw JSON at verbose level only when it is non-empty.
            if (!TextUtils.isEmpty("match_message") && !TextUtils.isEmpty(content)) {
                Logger.printLog(Log.VERBOSE, "match_message", content)
            }
            return
        } catch (e: JSONException) {
            Logger.log("OrderMessage", "JSONException ${e.message}")
        } catch (e: JsonParseException) {
            Logger.log("OrderMessage", "JsonParseException ${e.message}")
        }
    }


    override fun encode(): ByteArray? {
        try {
            val data = JsonUtils.toJson2(preMatchResult)
            return data.toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a single string; the Parcel constructor reads exactly one string back, so the two
     * must stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(JsonUtils.toJson2(preMatchResult))
    }


    companion object {

        @JvmField
        val CREATOR = ParcelCreator()
    }

    constructor(p: Parcel) : this() {
        val json = p.readString()
        preMatchResult = JsonUtils.GSON.fromJson(json, MatchMessage::class.java)
    }

    class ParcelCreator : Parcelable.Creator<MatchMessageContent> {
        override fun createFromParcel(source: Parcel): MatchMessageContent {
            return MatchMessageContent(source)
        }

        override fun newArray(size: Int): Array<MatchMessageContent?> {
            return arrayOfNulls(size)
        }
    }
}
