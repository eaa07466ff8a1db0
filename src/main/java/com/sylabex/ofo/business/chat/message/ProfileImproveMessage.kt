/*
 * Carries a profile-completion prompt with a button label, a router value, a label and a message
 * id, registered under the tag "TextWithButton" rather than the class name. Incoming bytes are
 * parsed as UTF-8 JSON into the fields, and encode writes the same keys back. writeToParcel and
 * the Parcel constructor copy the same state through a Parcel in a fixed order. The inherited user
 * and burn-after-read values travel in both formats alongside the five strings.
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

/*
完善个人资料消息

 */
@MessageTag(value = "TextWithButton", flag = 3)
class ProfileImproveMessage : MessageContent {

    var msg: String? = null
    var btn_text: String? = null
    var router: String? = null
    var label: String? = null
    var msg_id: String? = null

    constructor(data: ByteArray?) : super(data) {

        var jsonString: String?
        try {
            // A null array makes data!! throw; the broad catch leaves jsonString null, as with a
            // decoding failure.
            jsonString = String(data!!, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            jsonString = null
        }

        try {
            val jsonObj = JSONObject(jsonString)
            // Each key is copied only when present, so a missing key leaves that field null.
            if (jsonObj.has("msg")) {
                this.msg = jsonObj.optString("msg")
            }
            if (jsonObj.has("btn_text")) {
                this.btn_text = jsonObj.optString("btn_text")
            }
            if (jsonObj.has("router")) {
                this.router = jsonObj.optString("router")
            }
            if (jsonObj.has("label")) {
                this.label = jsonObj.optString("label")
            }
            if (jsonObj.has("msg_id")) {
                this.msg_id = jsonObj.optString("msg_id")
            }
            if (jsonObj.has("user")) {
                // A non-object "user" throws here, and the JSONException skips the burn keys that
                // follow; fields read before it keep their values.
                this.userInfo = this.parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }
            if (jsonObj.has("isBurnAfterRead")) {
                this.isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }

            if (jsonObj.has("burnDuration")) {
                this.destructTime = jsonObj.getLong("burnDuration")
            }
        } catch (e: JSONException) {
            // Parse errors are only logged, so the message is still built from whatever was read
            // before the failure.
            LogUtils.a("OrderMessage", "JSONException " + e.message)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // A null field is dropped from the JSON by put, so the byte constructor reads it back
            // as null.
            jsonObj.put("msg", this.msg)
            jsonObj.put("btn_text", this.btn_text)
            jsonObj.put("router", this.router)
            jsonObj.put("label", this.label)
            jsonObj.put("msg_id", this.msg_id)
            if (this.jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            // The burn flag and duration are primitives and are always written, under the keys the
            // byte constructor reads.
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
     * Five strings, then userInfo, the flag as 1 or 0, and the duration; the Parcel constructor
     * reads in exactly this order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.msg)
        dest.writeString(this.btn_text)
        dest.writeString(this.router)
        dest.writeString(this.label)
        dest.writeString(this.msg_id)
        ParcelUtils.writeToParcel(dest, this.userInfo)
        ParcelUtils.writeToParcel(dest, if (this.isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, this.destructTime)
    }

    companion object {

        @JvmField
        val CREATOR = ProfileImproveCreator()
    }


    class ProfileImproveCreator : Parcelable.Creator<ProfileImproveMessage> {
        override fun createFromParcel(source: Parcel): ProfileImproveMessage {
            return ProfileImproveMessage(source)
        }

        override fun newArray(size: Int): Array<ProfileImproveMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Starts from the empty constructor and reads in writeToParcel order.
     */
    constructor(p: Parcel) : this() {

        this.msg = p.readString()
        this.btn_text = p.readString()
        this.router = p.readString()
        this.label = p.readString()
        this.msg_id = p.readString()
        this.userInfo = ParcelUtils.readFromParcel(p, UserInfo::class.java)

        val status = ParcelUtils.readIntFromParcel(p)
        // Any stored value other than 1 gives false.
        this.isDestruct = status == 1

        this.destructTime = ParcelUtils.readLongFromParcel(p)
    }

    constructor() {

    }

}
