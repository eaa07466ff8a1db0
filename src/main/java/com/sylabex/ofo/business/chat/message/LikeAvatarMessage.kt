/*
 * Carries a text, a target virtual uid and a nickname as chat message content, along with the
 * inherited sender info and burn-after-read settings. encode writes these as JSON keys in UTF-8,
 * and the byte-array constructor reads the same keys back. writeToParcel and the Parcel
 * constructor copy the same values in a fixed sequence that both sides must share. Parse and build
 * errors are logged rather than thrown, so a bad payload yields a partly filled object.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.LogUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

@MessageTag(value = "LikeAvatar", flag = 3)
class LikeAvatarMessage : MessageContent {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LikeAvatarMessage> {
            override fun createFromParcel(source: Parcel): LikeAvatarMessage {
                return LikeAvatarMessage(source)
            }

            override fun newArray(size: Int): Array<LikeAvatarMessage?> {
                return arrayOfNulls(size)
            }

        }

    }

    var msg: String? = null
    var target_virtual_uid: String? = null
    var nickname: String? = null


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
            // Only keys that are present are copied, so a missing key leaves its field null, while
            // a JSON null value comes back as the string "null".
            if (jsonObj.has("msg")) {
                msg = jsonObj.optString("msg")
            }
            if (jsonObj.has("target_virtual_uid")) {
                target_virtual_uid = jsonObj.optString("target_virtual_uid")
            }
            if (jsonObj.has("nickname")) {
                nickname = jsonObj.optString("nickname")
            }
            if (jsonObj.has("user")) {
                userInfo = parseJsonToUserInfo(
                    jsonObj.getJSONObject("user")
                )
            }
            // getBoolean and getLong throw on values they cannot convert, and the catch ends
            // parsing, so a bad isBurnAfterRead also means burnDuration is never read.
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

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        var result: ByteArray? = null
        try {
            // A null field removes its key from the object, and the constructor then leaves that
            // field null on decode.
            jsonObj.put("msg", msg)
            jsonObj.put("target_virtual_uid", target_virtual_uid)
            jsonObj.put("nickname", nickname)
            // The user key appears only when the base class has a JSON form of the user info.
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
            LogUtils.a("OrderMessage", e.message)
        }
        try {
            result = jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Field order must match writeToParcel exactly: three strings, the user info, the destruct
     * flag and then the duration.
     */
    constructor(`in`: Parcel) : this() {
        msg = `in`.readString()
        target_virtual_uid = `in`.readString()
        nickname = `in`.readString()
        userInfo = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
        val booleanFlag = ParcelUtils.readIntFromParcel(`in`)
        // Only a stored 1 restores true, while null or any other number gives false.
        isDestruct = booleanFlag != null && booleanFlag == 1
        destructTime = ParcelUtils.readLongFromParcel(`in`)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(msg)
        dest.writeString(target_virtual_uid)
        dest.writeString(nickname)
        ParcelUtils.writeToParcel(dest, getUserInfo())
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

}
