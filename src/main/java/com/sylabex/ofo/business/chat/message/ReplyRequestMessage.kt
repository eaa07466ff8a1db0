/*
 * Carries a reply request holding one text field, msg. It can be built directly from a string,
 * decoded from a UTF-8 JSON payload, or rebuilt from a Parcel. encode writes msg with the
 * inherited user and burn-after-read values under the keys the byte constructor reads.
 * writeToParcel and the Parcel constructor must keep the same field order.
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
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "ReplyRequest", flag = 3)
class ReplyRequestMessage : MessageContent {

    var msg: String? = null

    /**
     * Builds an outgoing message from text; user and burn values stay at the inherited defaults.
     */
    constructor(msg : String) : super() {
        this.msg = msg
    }

    constructor(data: ByteArray?) : super(data) {
        var jsonString: String?
        try {
            // A null array throws at data!!, and the catch leaves jsonString null.
            jsonString = String(data!!, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            jsonString = null
        }

        try {
            val jsonObj = JSONObject(jsonString)
            // msg is set only when the key is present, so a payload without it leaves msg null.
            if (jsonObj.has("msg")) {
                this.msg = jsonObj.optString("msg")
            }
            if (jsonObj.has("user")) {
                // A non-object "user" throws, and the JSONException skips the burn keys after it.
                this.userInfo = this.parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }
            if (jsonObj.has("isBurnAfterRead")) {
                this.isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }

            if (jsonObj.has("burnDuration")) {
                this.destructTime = jsonObj.getLong("burnDuration")
            }
        } catch (e: JSONException) {
            LogUtils.a("OrderMessage", "JSONException " + e.message)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // A null msg is dropped from the JSON, so the byte constructor reads it back as null.
            jsonObj.put("msg", this.msg)
            if (this.jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            // Always written, since both are primitives.
            jsonObj.put("isBurnAfterRead", this.isDestruct)
            jsonObj.put("burnDuration", this.destructTime)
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
     * The order here, msg, userInfo, the flag as 1 or 0 and the duration, is the order the Parcel
     * constructor reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.msg)
        ParcelUtils.writeToParcel(dest, this.userInfo)
        ParcelUtils.writeToParcel(dest, if (this.isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, this.destructTime)
    }

    companion object {

        @JvmField
        val CREATOR = ReplyRequestCreator()
    }


    class ReplyRequestCreator : Parcelable.Creator<ReplyRequestMessage> {
        override fun createFromParcel(source: Parcel): ReplyRequestMessage {
            return ReplyRequestMessage(source)
        }

        override fun newArray(size: Int): Array<ReplyRequestMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Calls super() directly instead of delegating to another constructor, then reads fields in
     * writeToParcel order.
     */
    constructor(p: Parcel) : super() {

        this.msg = p.readString()
        this.userInfo = ParcelUtils.readFromParcel(p, UserInfo::class.java)

        val status = ParcelUtils.readIntFromParcel(p)
        // Any stored value other than 1 gives false.
        this.isDestruct = status == 1

        this.destructTime = ParcelUtils.readLongFromParcel(p)
    }

}
