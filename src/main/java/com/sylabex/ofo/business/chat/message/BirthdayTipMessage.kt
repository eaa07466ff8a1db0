/*
 * Defines a counted, persisted IM message that carries a gender string along with sender user info
 * and burn-after-read settings. encode and the ByteArray constructor map these to the UTF-8 JSON
 * keys gender, user, isBurnAfterRead and burnDuration. writeToParcel and the Parcel constructor
 * copy the same values through a Parcel in a fixed order. CREATOR is exposed as a static field and
 * rebuilds instances from a Parcel.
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
 * 生日提醒消息
 */
@MessageTag(value = "birthday_tip_message", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class BirthdayTipMessage : MessageContent {


    var gender: String? = null

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The user object is added only when the base class supplies JSON user info. A null gender is
     * omitted by put, and both burn values are always written.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("gender", gender)
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
            LogUtils.a("birthday_tip_message", e.message)
        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * This must mirror the Parcel constructor exactly: gender, user info, destruct as 1 or 0, then
     * destruct time. Reordering any of these corrupts the reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gender)
        ParcelUtils.writeToParcel(dest, getUserInfo())
        ParcelUtils.writeToParcel(dest, if (isDestruct()) 1 else 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    constructor(parcel: Parcel) : this() {
        gender = parcel.readString()
        setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo::class.java));
        setDestruct(ParcelUtils.readIntFromParcel(parcel) == 1);
        destructTime=ParcelUtils.readLongFromParcel(parcel);
    }

    /**
     * Missing keys keep their defaults, so {"gender":"f"} sets only gender. If isBurnAfterRead or
     * burnDuration holds a value that getBoolean or getLong cannot convert, a JSONException is
     * thrown, logged, and the keys after it are skipped.
     */
    constructor(data: ByteArray?) : super(data) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data!!, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val jsonObj = JSONObject(jsonStr)


            if (jsonObj.has("gender")) {
                gender = jsonObj.optString("gender")
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")))
            }
            if (jsonObj.has("isBurnAfterRead")) {
                isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }
            if (jsonObj.has("burnDuration")) {
                destructTime = jsonObj.getLong("burnDuration")
            }
        } catch (e: JSONException) {
            LogUtils.a("OrderMessage", "JSONException ${e.message}")
        }

    }

    class BirthdayTipMessageCreator : Parcelable.Creator<BirthdayTipMessage> {
        override fun createFromParcel(input: Parcel): BirthdayTipMessage {
            return BirthdayTipMessage(input)
        }

        override fun newArray(size: Int): Array<BirthdayTipMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BirthdayTipMessageCreator()
    }

}
