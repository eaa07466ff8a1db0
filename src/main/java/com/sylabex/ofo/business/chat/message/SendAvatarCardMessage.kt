/*
 * Carries the selected AI avatar card as a chat message that has no fields of its own. It holds
 * only the sender UserInfo and the burn-after-read flag and duration inherited from
 * MessageContent. The ByteArray constructor and encode() turn it into and out of a UTF-8 JSON
 * object. writeToParcel() and the Parcel constructor move the same three values between processes
 * in one fixed order.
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
 * ai avatar卡片选中消息
 */
@MessageTag(value = "send_ai_avatar_card", flag = MessageTag.ISCOUNTED)
class SendAvatarCardMessage : MessageContent {

    /**
     * Empty instance used to build an outgoing message before encode() is called.
     */
    constructor() : super()

    //将byte[]转化为message对象。
    constructor(data: ByteArray?) : super(data) {
        // A null array makes data!! throw, and the catch turns that into a null jsonStr instead of
        // the constructor failing here.
        val jsonStr: String? = try {
            String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        try {
            // Each key is read only if present, so absent keys keep their defaults. A
            // JSONException at any step, such as a non-numeric burnDuration, is logged and skips
            // the keys after it.
            val jsonObject = JSONObject(jsonStr)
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
        if (jsonUserInfo != null) {
            jsonObj.putOpt("user", jsonUserInfo)
        }
        // Both destruct values are always written, so the receiver finds both keys, while user is
        // present only when set.
        jsonObj.put("isBurnAfterRead", isDestruct)
        jsonObj.put("burnDuration", destructTime)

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
        userInfo = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
        isDestruct = (ParcelUtils.readIntFromParcel(`in`) == 1)
        destructTime = ParcelUtils.readLongFromParcel(`in`)
    }

    //描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match the Parcel constructor: user, destruct as 1 or 0, then
        // duration. Changing one side alone misreads every later value.
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR = SendAvatarCardCreator()
    }

    class SendAvatarCardCreator : Parcelable.Creator<SendAvatarCardMessage> {
        override fun createFromParcel(source: Parcel): SendAvatarCardMessage {
            return SendAvatarCardMessage(source)
        }

        override fun newArray(size: Int): Array<SendAvatarCardMessage?> {
            return arrayOfNulls(size)
        }

    }

}
