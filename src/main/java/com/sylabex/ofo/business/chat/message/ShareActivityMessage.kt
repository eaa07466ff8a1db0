/*
 * Shares an activity in chat through four string fields sent under snake_case JSON keys. The
 * ByteArray constructor reads those keys from UTF-8 JSON and encode() writes them back. Neither of
 * them touches user info or burn-after-read settings. Those travel only in the Parcel, which
 * writeToParcel() and the Parcel constructor fill and read in the same order.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import app.util3.LogHelper as LogUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 分享活动
 */
@MessageTag(value = "ShareActivity", flag = MessageTag.ISCOUNTED)
class ShareActivityMessage : MessageContent {

    /**
     * Raw text of the activity_info key, kept as a string and not parsed here.
     */
    var activityInfo: String? = null

    var showId: String? = null

    var leaveWords: String? = null

    //派对名称
    var partyName: String? = null

    constructor() : super()

    //将byte[]转化为message对象。
    constructor(data: ByteArray?) : super(data) {
        val jsonStr: String? = try {
            String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        try {
            // Only the four activity keys are read, each only if present. A JSONException is
            // logged and leaves the remaining fields unset.
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("activity_info")) {
                activityInfo = jsonObject.optString("activity_info")
            }
            if (jsonObject.has("show_id")) {
                showId = jsonObject.optString("show_id")
            }
            if (jsonObject.has("leave_words")) {
                leaveWords = jsonObject.optString("leave_words")
            }
            if (jsonObject.has("party_name")) {
                partyName = jsonObject.optString("party_name")
            }
        } catch (e: JSONException) {
            LogUtil.debug("ShareActivityMessage", "JSONException " + e.message)
        }
    }

    //将自定义 Message 中的信息封装成 byte[] 返回。
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // A null field makes put() remove the key rather than write null. An absent key on
            // decode therefore means the field was null.
            jsonObj.put("activity_info", activityInfo)
            jsonObj.put("show_id", showId)
            jsonObj.put("leave_words", leaveWords)
            jsonObj.put("party_name", partyName)
        } catch (e: Exception) {
            LogUtil.debug("ShareActivityMessage", e.message)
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
        // The four strings are read first, then the inherited user and destruct values, mirroring
        // writeToParcel(). Changing either order alone corrupts every later value.
        activityInfo = `in`.readString()
        showId = `in`.readString()
        leaveWords = `in`.readString()
        partyName = `in`.readString()
        userInfo = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
        isDestruct = (ParcelUtils.readIntFromParcel(`in`) == 1)
        destructTime = ParcelUtils.readLongFromParcel(`in`)
    }
    //描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(activityInfo)
        dest.writeString(showId)
        dest.writeString(leaveWords)
        dest.writeString(partyName)
        ParcelUtils.writeToParcel(dest, userInfo)
        // The boolean is stored as an int, 1 for true and 0 for false, and restored by comparing
        // with 1.
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR = ShareActivityCreator()
    }

    class ShareActivityCreator : Parcelable.Creator<ShareActivityMessage> {
        override fun createFromParcel(source: Parcel): ShareActivityMessage {
            return ShareActivityMessage(source)
        }

        override fun newArray(size: Int): Array<ShareActivityMessage?> {
            return arrayOfNulls(size)
        }

    }

}
