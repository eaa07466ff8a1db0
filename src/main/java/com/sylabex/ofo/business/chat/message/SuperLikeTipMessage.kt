/*
 * Carries a super-like tip: a text, msg, and the sender's id, from_uid. It also holds the
 * inherited UserInfo and burn-after-read flag and duration. UTF-8 JSON is the wire form, built by
 * encode() and read back by the ByteArray constructor under the same key names. The Parcel path
 * writes and reads the same five values in one fixed order.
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

@MessageTag(value = "ofo_super_like", flag = MessageTag.ISCOUNTED)
class SuperLikeTipMessage : MessageContent {
    var msg: String? = null
    var from_uid: String? = null

    constructor() : super()

    //将byte[]转化为message对象。
    constructor(data: ByteArray?) : super(data) {
        // Decoding null bytes throws inside data!!, and the catch turns that into a null jsonStr.
        val jsonStr: String? = try {
            String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        try {
            // Keys are applied in this order. If one throws, such as a non-boolean
            // isBurnAfterRead, the log runs and later keys like burnDuration are never read.
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("msg")) {
                msg = jsonObject.optString("msg")
            }
            if (jsonObject.has("from_uid")) {
                from_uid = jsonObject.optString("from_uid")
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

    //将自定义 Message 中的信息封装成 byte[] 返回。
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // Null strings drop their keys, since org.json put() removes a key given null.
            jsonObj.put("msg", msg)
            jsonObj.put("from_uid", from_uid)
            // User is added only when the base class supplies its JSON form. Otherwise decoding
            // leaves user info unset.
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
            LogUtils.a("SuperLikeTipMessage", e.message)
        }

        var data: ByteArray? = null
        try {
            data = jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return data
    }

    //给消息赋值
    constructor(`in`: Parcel) : this() {
        // Must read in the order writeToParcel() writes: msg, from_uid, user, destruct as 1 or 0,
        // duration.
        msg = `in`.readString()
        from_uid = `in`.readString()
        userInfo = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
        isDestruct = (ParcelUtils.readIntFromParcel(`in`) == 1)
        destructTime = ParcelUtils.readLongFromParcel(`in`)
    }

    //描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(msg)
        dest.writeString(from_uid)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR = SuperLikeTipCreator()
    }

    class SuperLikeTipCreator : Parcelable.Creator<SuperLikeTipMessage> {
        override fun createFromParcel(source: Parcel): SuperLikeTipMessage {
            return SuperLikeTipMessage(source)
        }

        override fun newArray(size: Int): Array<SuperLikeTipMessage?> {
            return arrayOfNulls(size)
        }

    }

}
