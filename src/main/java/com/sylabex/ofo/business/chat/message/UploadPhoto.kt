/*
 * Carries a text payload named msg, plus sender info and burn-after-read settings, as a custom
 * chat message the IM library can send and store. It has two separate round trips. encode and the
 * byte-array constructor convert it to and from UTF-8 JSON. writeToParcel and the Parcel
 * constructor move it through an Android Parcel, and the constructor must read the fields in the
 * same order they are written.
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

@MessageTag(value = "UploadPhoto", flag = 3)
class UploadPhoto : MessageContent {

    /**
     * Left null when the JSON has no msg key. encode then omits the key, because JSONObject.put
     * with a null value removes the mapping.
     */
    var msg: String? = null

    constructor() {

    }

    /**
     * Each key is read only when present, so absent keys keep their defaults. If getBoolean or
     * getLong meets a wrong-typed value it throws, and the catch below stops reading the later
     * keys while the earlier ones stay set.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("msg")) {
                msg = jsonObject.optString("msg")
            }

            if (jsonObject.has("user")) {
                userInfo = parseJsonToUserInfo(jsonObject.getJSONObject("user"))
            }
            if (jsonObject.has("isBurnAfterRead")) {
                isDestruct = jsonObject.getBoolean("isBurnAfterRead")
            }
            if (jsonObject.has("burnDuration")) {
                destructTime = jsonObject.getLong("burnDuration")
            }
        } catch (e: JSONException) {
            LogUtils.a("OrderMessage", "JSONException " + e.message)
        }
    }

    override fun describeContents() = 0
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("msg", msg)
            // jsonUserInfo and parseJsonToUserInfo come from the base class, so the user entry is
            // written and read through those inherited helpers.
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: java.lang.Exception) {
            LogUtils.a("OrderMessage", e.message)
        }
        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    constructor(parcel: Parcel) : this() {
        this.msg = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        // The flag travels as an int, 1 for true and 0 for false, matching what writeToParcel
        // writes.
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel).toLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(msg)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadPhoto> = object : Parcelable.Creator<UploadPhoto> {
            override fun createFromParcel(parcel: Parcel): UploadPhoto {
                return UploadPhoto(parcel)
            }

            override fun newArray(size: Int): Array<UploadPhoto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
