/*
 * Bundles another set of callbacks behind one class, with kind choosing the branch only in apply.
 * j gives the inverse of the decoding curve, and apply can query a SQLite database for transport
 * contexts that have events. c reads a JSON object into a thread record with a name, importance
 * and frames, and onPaidEvent reports rewarded-ad revenue as an analytics event. e runs a guarded
 * setup call, while the remaining callbacks forward straight to Firebase, Rong, Flutter or logging
 * calls, or do nothing.
 */
package app.handlers

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.JsonReader
import android.view.View
import cn.rongcloud.wrapper.capture.RongCrashCaptureCallback
import com.applovin.impl.tl_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import io.flutter.util.ViewUtils
import io.rong.imlib.RongCoreClientImpl
import xf.b0_2
import analytics.GAEvent
import app.ad.AppUnit as AdConfigKt
import app.util3.LogHelper as Logger

class ThreadInfoHandler(@JvmField val kind: Int) : Handlers,
        o1.i_2, r.a_2, vb.m_2.a_2, yd.p_2.a_2,
        gh.f_2.a_2, yf.a_2.a_3,
        OnPaidEventListener, OnCompleteListener<Any?>, ip.b_2.a_2, ViewUtils.ViewVisitor, RongCrashCaptureCallback {

    override fun d(context: Context?): String? {
        return FirebaseCommonRegistrar.c(context)
    }

    override fun onComplete(p0: Task<Any?>) {
        // Nothing to do once the task completes.
    }

    override fun j(p0: Double): Double {
        // sRGB-style encoding curve; the sign of the input is kept
        var f = if (p0 < 0.0) -p0 else p0
        val divisor: Double
        if (f >= 0.0031308049535603718) {
            f = Math.pow(f, 0.4166666666666667) - 0.05213270142180095
            divisor = 0.9478672985781991
        } else {
            divisor = 0.07739938080495357
        }
        return Math.copySign(f / divisor, p0)
    }

    override fun apply(x: Any?): Any? {
        return when (kind) {
            // Kind 2 only checks the argument's type and returns null; a non-null value of another
            // type throws ClassCastException.
            2 -> {
                x as w5.b_2?
                null
            }
            3 -> com.applovin.impl.sdk.ad.b_2.S(x as tl_2?)
            else -> {
                // Any kind other than 2 or 3 expects an open database. The join keeps only
                // contexts referenced by at least one event, and distinct drops the repeats from
                // contexts with several events, before yd.p_2.n processes the cursor and its
                // result is cast to a list.
                x as SQLiteDatabase
                yd.p_2.n(
                        x.rawQuery(
                                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                                arrayOf<String>()
                        ),
                        o1.p_2(8),
                ) as List<*>?
            }
        }
    }

    override fun a(text: String?) {
        val messages = arrayOf(text)
        val builder = StringBuilder()
        val message = messages[0]
        // A null or empty text is skipped, so nothing is logged for it; otherwise the text is
        // written at level 3 under the AppNet tag.
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val line = builder.toString()
        if (!TextUtils.isEmpty("AppNet") && !TextUtils.isEmpty(line)) {
            Logger.log(3, "AppNet", line)
        }
    }

    override fun onCapture(code: Int, errorMsg: String?, additionInfo: String?, modules: Array<Any?>?) {
        RongCoreClientImpl.d(code, errorMsg, additionInfo, modules)
    }

    override fun run(p0: View?): Boolean {
        return ViewUtils.a(p0)
    }

    override fun e(p0: Boolean) {
        if (p0) {
            // The setup call runs only when ac.a_2.b reports false for mb.a_2, and the flag is set
            // before the call; any Throwable goes to ac.a_2.a instead of propagating.
            if (!ac.a_2.b(mb.a_2::class.java)) {
                try {
                    mb.a_2.b = true
                    mb.a_2.a.a()
                } catch (e: Throwable) {
                    ac.a_2.a(mb.a_2::class.java, e)
                }
            }
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        val valueMicros = adValue.valueMicros
        val currencyCode = adValue.currencyCode
        val event = GAEvent("ad_revenue").apply {
            putString("ad_type", "rewarded_ad")
            putString("ad_unit", AdConfigKt.rewardedAdUnitId())
            putString("ad_scene", "activity_center")
        }
        // Revenue is sent as the micro-unit value in string form, together with the currency code,
        // alongside the event's fixed ad type, unit and scene.
        androidx.exifinterface.media.TrackingHelpers.trackWith(event, "revenue", valueMicros.toString(), "currency", currencyCode)
    }

    override fun c(jsonReader: JsonReader): Any {
        jsonReader.beginObject()
        var name: String? = null
        var importance: Int? = null
        var frames: b0_2? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "frames" -> frames = yf.a_2.c(jsonReader, androidx.room.d_2(8))
                "name" -> {
                    name = jsonReader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> importance = jsonReader.nextInt()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // All three fields are required and each missing one adds its name, so an object with only
        // name gives "Missing required properties: importance frames".
        var missing = if (name == null) " name" else ""
        if (importance == null) {
            missing += " importance"
        }
        if (frames == null) {
            missing += " frames"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // importance!! cannot fail here, because a null importance has already thrown above.
        return xf.q_2(name, importance!!, frames)
    }
}
