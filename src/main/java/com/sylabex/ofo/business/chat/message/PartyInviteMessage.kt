/*
 * Carries a party invite as chat message content. The byte-array constructor parses a UTF-8 JSON
 * payload into the fields, and encode writes the same keys back. writeToParcel and the Parcel
 * constructor copy the same state through a Parcel in a fixed order. A new field must therefore be
 * added to all four of these to survive both paths.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import app.util3.LogHelper as LogUtil
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "PartyInviteMessage", flag = 3)
class PartyInviteMessage : MessageContent {

    var partyInfo: String? = null
    var sendUserInfo: String? = null
    var receiveUserInfo: String? = null

    /**
     * Defaults to an empty string, not null, so a payload without "source" still encodes the key
     * with an empty value.
     */
    var source: String? = ""

    constructor(data: ByteArray?) : super(data) {

        var jsonString: String?
        try {
            // A null array makes data!! throw; the broad catch turns that into a null jsonString,
            // the same as a decoding failure.
            jsonString = String(data!!, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            jsonString = null
        }

        try {
            val jsonObj = JSONObject(jsonString)
            // A field is set only when its key is present, so absent keys keep defaults; note the
            // key "party" fills partyInfo.
            if (jsonObj.has("party")) {
                this.partyInfo = jsonObj.optString("party")
            }
            if (jsonObj.has("sendUserInfo")) {
                this.sendUserInfo = jsonObj.optString("sendUserInfo")
            }
            if (jsonObj.has("receiveUserInfo")) {
                this.receiveUserInfo = jsonObj.optString("receiveUserInfo")
            }
            if (jsonObj.has("source")) {
                this.source = jsonObj.optString("source")
            }
            if (jsonObj.has("user")) {
                // getJSONObject throws if "user" is not an object, and the resulting JSONException
                // skips the burn fields below while earlier fields stay set.
                this.userInfo = this.parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }
            if (jsonObj.has("isBurnAfterRead")) {
                this.isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }

            if (jsonObj.has("burnDuration")) {
                this.destructTime = jsonObj.getLong("burnDuration")
            }
        } catch (e: JSONException) {
            LogUtil.debug("OrderMessage", "JSONException " + e.message)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // put with a null value adds no key, so a null field is left out and reads back as
            // null through the byte constructor.
            jsonObj.put("party", this.partyInfo)
            jsonObj.put("sendUserInfo", this.sendUserInfo)
            jsonObj.put("receiveUserInfo", this.receiveUserInfo)
            if (this.source != null) {
                jsonObj.put("source", this.source)
            }
            if (this.jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", this.isDestruct)
            jsonObj.put("burnDuration", this.destructTime)
        } catch (e: Exception) {
            LogUtil.debug("OrderMessage", e.message)
        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Write order must match the Parcel constructor's read order: four strings, userInfo, the burn
     * flag as 1 or 0, then the duration.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.partyInfo)
        dest.writeString(this.sendUserInfo)
        dest.writeString(this.receiveUserInfo)
        dest.writeString(this.source)
        ParcelUtils.writeToParcel(dest, this.userInfo)
        ParcelUtils.writeToParcel(dest, if (this.isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, this.destructTime)
    }

    companion object {

        @JvmField
        val CREATOR = PartyInviteCreator()
    }


    class PartyInviteCreator : Parcelable.Creator<PartyInviteMessage> {
        override fun createFromParcel(source: Parcel): PartyInviteMessage {
            return PartyInviteMessage(source)
        }

        override fun newArray(size: Int): Array<PartyInviteMessage?> {
            return arrayOfNulls(size)
        }
    }

    constructor(p: Parcel) : this() {

        this.partyInfo = p.readString()
        this.sendUserInfo = p.readString()
        this.receiveUserInfo = p.readString()
        this.source = p.readString()
        this.userInfo = ParcelUtils.readFromParcel(p, UserInfo::class.java)

        val status = ParcelUtils.readIntFromParcel(p)
        // Any stored value other than 1 gives false.
        this.isDestruct = status == 1

        this.destructTime = ParcelUtils.readLongFromParcel(p)
    }

    constructor() {

    }

}
