/*
 * Defines a chat message content type that carries a greeting text, a status, four social account
 * handles and a nickname. It also carries the sender's user info and burn-after-read settings held
 * by the MessageContent base class. Two paired paths move it around: encode writes a JSON object
 * as UTF-8 bytes and the byte-array constructor reads the same keys back, while writeToParcel and
 * the Parcel constructor copy the fields in one fixed order. Each pair must stay in step, since a
 * key or position added on one side only is silently lost.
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

@MessageTag(value = "FriendGreeting", flag = 3)
class FriendGreeting : MessageContent {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FriendGreeting> {
            override fun createFromParcel(source: Parcel): FriendGreeting {
                return FriendGreeting(source)
            }

            override fun newArray(size: Int): Array<FriendGreeting?> {
                return arrayOfNulls(size)
            }

        }
    }

    var info: String? = null
    var status: String? = null
    var tiktok_account: String? = null
    var snapchat_account: String? = null
    var facebook_account: String? = null
    var instagram_account: String? = null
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
            // Each field is set only when its key exists, so an absent key leaves the field null,
            // while a JSON null value comes back from optString as the text "null" rather than a
            // Kotlin null.
            if (jsonObj.has("info")) {
                info = jsonObj.optString("info")
            }
            if (jsonObj.has("status")) {
                status = jsonObj.optString("status")
            }
            if (jsonObj.has("tiktok_account")) {
                tiktok_account = jsonObj.optString("tiktok_account")
            }
            if (jsonObj.has("snapchat_account")) {
                snapchat_account = jsonObj.optString("snapchat_account")
            }
            if (jsonObj.has("facebook_account")) {
                facebook_account = jsonObj.optString("facebook_account")
            }
            if (jsonObj.has("instagram_account")) {
                instagram_account = jsonObj.optString("instagram_account")
            }
            if (jsonObj.has("nickname")) {
                nickname = jsonObj.optString("nickname")
            }
            // The user object is turned into the inherited userInfo by the base class helper, and
            // a user value that is not an object throws here and ends the parse.
            if (jsonObj.has("user")) {
                userInfo = parseJsonToUserInfo(
                    jsonObj.getJSONObject("user")
                )
            }
            // getBoolean and getLong throw on values they cannot convert, and the single catch
            // below then skips every key after the failing one, so a bad isBurnAfterRead also
            // leaves burnDuration unread.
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
            // put with a null value removes the key, so a null field is simply omitted and decodes
            // back as null because the constructor reads only keys that are present.
            jsonObj.put("info", info)
            jsonObj.put("status", status)
            jsonObj.put("tiktok_account", tiktok_account)
            jsonObj.put("snapchat_account", snapchat_account)
            jsonObj.put("facebook_account", facebook_account)
            jsonObj.put("instagram_account", instagram_account)
            jsonObj.put("nickname", nickname)
            // jsonUserInfo is the base class's JSON form of userInfo, and the user key is written
            // only when it exists.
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
     * Reads in exactly the order writeToParcel writes: seven strings, then the user info, then the
     * destruct flag as an int, then the duration.
     */
    constructor(`in`: Parcel) : this() {
        info = `in`.readString()
        status = `in`.readString()
        tiktok_account = `in`.readString()
        snapchat_account = `in`.readString()
        facebook_account = `in`.readString()
        instagram_account = `in`.readString()

        nickname = `in`.readString()
        userInfo = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
        val booleanFlag = ParcelUtils.readIntFromParcel(`in`)
        // The flag travels as 1 or 0, and a missing value or any number other than 1 reads as
        // false.
        isDestruct = booleanFlag != null && booleanFlag == 1
        destructTime = ParcelUtils.readLongFromParcel(`in`)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(info)
        dest.writeString(status)
        dest.writeString(tiktok_account)
        dest.writeString(snapchat_account)
        dest.writeString(facebook_account)
        dest.writeString(instagram_account)
        dest.writeString(nickname)
        ParcelUtils.writeToParcel(dest, getUserInfo())
        // The boolean goes into the parcel as 1 for true and 0 for false, matching the check in
        // the Parcel constructor.
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

}
