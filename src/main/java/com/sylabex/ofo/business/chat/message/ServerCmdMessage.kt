/*
 * Carries a command string, action, together with the sender UserInfo and burn-after-read
 * settings. Incoming bytes are decoded as UTF-8 JSON into these fields, and encode() builds the
 * same JSON keys back. writeToParcel() and the Parcel constructor copy them between processes in
 * one fixed order, action first.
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

@MessageTag(value = "server_cmd", flag = MessageTag.NONE)
class ServerCmdMessage : MessageContent {

    /**
     * Command name. It stays null until set, or after decoding JSON that has no action key.
     */
    var action: String? = null

    constructor() : super()

    /**
     * If data is null the decode failure is caught and jsonStr is null. JSON errors are only
     * logged and leave fields unset, and an error on one key skips the keys after it.
     */
    constructor(data: ByteArray?) : super(data) {
        val jsonStr: String? = try {
            String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        try {
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("action")) {
                action = jsonObject.optString("action")
            }
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")))
            }
            if (jsonObject.has("isBurnAfterRead")) {
                setDestruct(jsonObject.getBoolean("isBurnAfterRead"))
            }
            if (jsonObject.has("burnDuration")) {
                setDestructTime(jsonObject.getLong("burnDuration"))
            }
        } catch (e: JSONException) {
            LogUtils.a("OrderMessage", "JSONException " + e.message)
        }
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // In org.json, putting a null value removes the key. A null action is therefore left
            // out, and decoding then keeps action null because has() is false.
            jsonObj.put("action", action)
            // User is added only when the base class yields a JSON form of it.
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: java.lang.Exception) {
            LogUtils.a("OrderMessage", e.message)
        }
        var data: ByteArray? = null
        try {
            data = jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * Reads in exactly the order writeToParcel() writes: action, user, destruct as 1 or 0,
     * duration.
     */
    constructor(`in`: Parcel) : this() {
        action = `in`.readString()
        userInfo = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
        isDestruct = (ParcelUtils.readIntFromParcel(`in`) == 1)
        destructTime = ParcelUtils.readLongFromParcel(`in`)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR = ServerCmdCreator()
    }

    class ServerCmdCreator : Parcelable.Creator<ServerCmdMessage> {
        override fun createFromParcel(source: Parcel): ServerCmdMessage {
            return ServerCmdMessage(source)
        }

        override fun newArray(size: Int): Array<ServerCmdMessage?> {
            return arrayOfNulls(size)
        }

    }
}
