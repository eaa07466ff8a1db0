/*
 * Defines a command message flagged NONE, so the IM SDK neither persists nor counts it. It carries
 * an action string and a params string plus sender user info and burn-after-read settings. encode
 * and the ByteArray constructor convert these to and from UTF-8 JSON, while writeToParcel and the
 * Parcel constructor copy them through a Parcel in one fixed order. A new field has to be added to
 * both paths, or it is lost on the path that lacks it. CREATOR is published as a static field for
 * rebuilding from a Parcel.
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

/**
 * 自定义消息
 */
@MessageTag(value = "cmd", flag = MessageTag.NONE)
class CmdMessage : MessageContent {

    /**
     * 消息类型
     */
    var action: String? = null

    /**
     * 消息内容
     */
    var params: String? = null


    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * params goes out as a single string, so structured parameters must be serialized by the
     * caller. A null action or params is omitted by put.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()

        try {
            jsonObj.put("action", action)
            jsonObj.put("params", params)
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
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
     * The order mirrors the Parcel constructor: action, params, user info, destruct as 1 or 0,
     * then destruct time.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeString(params)
        ParcelUtils.writeToParcel(dest, getUserInfo())
        ParcelUtils.writeToParcel(dest, if (isDestruct()) 1 else 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    constructor(parcel: Parcel) : this() {

        action = parcel.readString()
        params = parcel.readString()

        setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo::class.java));
        setDestruct(ParcelUtils.readIntFromParcel(parcel) == 1);
        destructTime=ParcelUtils.readLongFromParcel(parcel);
    }

    /**
     * Each field is set only when its key exists, so {"action":"x"} leaves params null. A
     * JSONException from a non-object user or an unconvertible burn value is logged and stops
     * further reads.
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
            if (jsonObj.has("action")) {
                action = jsonObj.optString("action")
            }
            if (jsonObj.has("params")) {
                params = jsonObj.optString("params")
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")))
            }
            if (jsonObj.has("isBurnAfterRead")) {
                isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }
            if (jsonObj.has("burnDuration")) {
                destructTime = jsonObj.getLong("burnDuration")
            }
        } catch (e: JSONException) {
            LogUtils.a("OrderMessage", "JSONException ${e.message}")
        }

    }

    class CmdMessageCreator : Parcelable.Creator<CmdMessage> {
        override fun createFromParcel(input: Parcel): CmdMessage {
            return CmdMessage(input)
        }

        override fun newArray(size: Int): Array<CmdMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CmdMessageCreator()
    }


    /**
     * Copies every top-level key of jsonObj into a new HashMap with its raw value. No conversion
     * is done, so nested objects stay JSONObject instances. An empty object gives an empty map.
     */
    @Throws(JSONException::class)
    private fun parseJsonToMap(jsonObj: JSONObject): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val keys = jsonObj.keys()
        var key: String
        var value: Any
        while (keys.hasNext()) {
            key = keys.next()!!
            value = jsonObj.get(key)
            map[key] = value
        }
        return map
    }
}
