/*
 * Defines a RongCloud chat message content tagged "ofo_official_msg" that carries the text, type,
 * title, picture, button, label, backend flag and message id of an official-account message.
 * Unlike the other message classes here, its JSON form also carries the sender user and the
 * burn-after-read settings. encode and the ByteArray constructor handle that JSON, and
 * writeToParcel and the Parcel constructor move the same data through an Android Parcel in one
 * fixed order.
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

@MessageTag(value = "ofo_official_msg", flag = 3)
class OfoOfficialMessage : MessageContent {

    //官方账号所发送的消息样式内容
    var msg: String? = null
    //消息类型
    var msg_type: String? = null
    var title: String? = null
    var pic: String? = null
    var button: String? = null
    var label: String? = null
    //系统通过接口返回
    var is_from_backend: String? = ""
    //消息id
    var msg_id: String? = ""
    /**
     * Starts with every field null except is_from_backend and msg_id, which start empty.
     */
    constructor() {

    }

    /**
     * Must read in writeToParcel's order: eight strings, then userInfo, a 1/0 destruct flag and
     * the destruct time.
     */
    constructor(source: Parcel) {
        msg = source.readString()
        msg_type = source.readString()
        title = source.readString()
        pic = source.readString()
        button = source.readString()
        label = source.readString()
        is_from_backend = source.readString()
        msg_id = source.readString()
        userInfo = ParcelUtils.readFromParcel(source, UserInfo::class.java)
        isDestruct = ParcelUtils.readIntFromParcel(source) == 1
        destructTime = ParcelUtils.readLongFromParcel(source)
    }

    /**
     * Optional keys are copied only when present. "user" is converted through the inherited
     * parseJsonToUserInfo. isBurnAfterRead and burnDuration use getBoolean and getLong, which
     * throw JSONException on a value of the wrong type. That exception is caught and logged and
     * ends parsing, so fields assigned before it keep their values and later ones keep their
     * defaults.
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
            if (jsonObj.has("msg")) {
                msg = jsonObj.optString("msg")
            }
            if (jsonObj.has("msg_type")) {
                msg_type = jsonObj.optString("msg_type")
            }
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title")
            }
            if (jsonObj.has("pic")) {
                pic = jsonObj.optString("pic")
            }
            if (jsonObj.has("button")) {
                button = jsonObj.optString("button")
            }
            if (jsonObj.has("label")) {
                label = jsonObj.optString("label")
            }
            if (jsonObj.has("is_from_backend")) {
                is_from_backend = jsonObj.optString("is_from_backend")
            }
            if (jsonObj.has("msg_id")) {
                msg_id = jsonObj.optString("msg_id")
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

    /**
     * A null field adds no key, while the empty-string defaults still appear. "user" is written
     * only when jsonUserInfo is non-null. The burn-after-read values are always written, so the
     * ByteArray constructor can restore them.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("msg", msg)
            jsonObj.put("msg_type", msg_type)
            jsonObj.put("title", title)
            jsonObj.put("pic", pic)
            jsonObj.put("button", button)
            jsonObj.put("label", label)
            jsonObj.put("is_from_backend", is_from_backend)
            jsonObj.put("msg_id", msg_id)
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
            LogUtils.a("OrderMessage", e.message)
        }
        return try {
            jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Nulls are preserved here because every own field is a String, so a Parcel round trip keeps
     * null and empty values apart.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(msg)
        dest.writeString(msg_type)
        dest.writeString(title)
        dest.writeString(pic)
        dest.writeString(button)
        dest.writeString(label)
        dest.writeString(is_from_backend)
        dest.writeString(msg_id)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfoOfficialMessage> {
            override fun newArray(size: Int): Array<out OfoOfficialMessage?>? {
                return arrayOfNulls(size)
            }

            // The non-null assertion throws if Android passes a null Parcel.
            override fun createFromParcel(source: Parcel?): OfoOfficialMessage {
                return OfoOfficialMessage(source!!)
            }
        }
    }
}
