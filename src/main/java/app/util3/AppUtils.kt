/*
 * Collects app-wide helpers: analytics events tagged with the current user id, finding the
 * Activity behind a Context, zodiac lookups, duration and MD5 formatting, JSON-to-map parsing,
 * reading a view's click listener by reflection, and throttled vibration. The only mutable state
 * is lastVibrateTime, which every vibrate call reads and updates. The two zodiac lookups share one
 * index order, Aquarius at 0 through Capricorn at 11, so an index from one matches the other.
 * Strings and system services come from the application context held by OfoApp, so that context
 * must be ready before these helpers run.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.config3.AsrConfig
import app.core2.TimeUtils
import app.resources.stringRes
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import java.lang.reflect.Field
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppUtils {
    fun logEvent(eventName: String) {
        val bundle = Bundle().apply {
            putString("user_id", LoginModel.currentUser.user_id)
            // The event is sent from inside apply, where this is the bundle just filled, so every
            // event carries the current user's user_id as its one parameter.
            FirebaseAnalytics.getInstance(OfoApp.appContext).logEvent(eventName, this)
        }
    }
    /**
     * Follows baseContext down through each ContextWrapper until it reaches an Activity. It
     * returns null for a null context, or when the chain ends in a context that is neither an
     * Activity nor a wrapper.
     */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var parent: Activity? = null
        if (context != null) {
            if (context is Activity) {
                parent = context
            } else {
                if (context is ContextWrapper) {
                    parent = findActivity(context.baseContext)
                }
            }
        }
        return parent
    }

    val zodiacStartDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    /**
     * Pairs each of the 12 ids with the localized sign name at the same position, giving (id,
     * name) pairs from Aquarius to Capricorn. zip stops at the shorter list, so both arrays must
     * keep 12 entries in matching order.
     */
    fun getZodiacList(): ArrayList<Pair<String, String>> {
        
        val ids = arrayOf(
            "6451cd0e-ac94-11ef-973e-5254003ad43a",
            "644fa31c-ac94-11ef-b9ad-5254006241bf",
            "64511ee0-ac94-11ef-8bcd-525400bf5c90",
            "644c1e18-ac94-11ef-bbf5-525400dc4d35",
            "644c85c4-ac94-11ef-91f3-525400277493",
            "6449d176-ac94-11ef-8518-525400a87458",
            "644afe70-ac94-11ef-9a4c-52540024f2e1",
            "64585d4a-ac94-11ef-a10e-525400ea788e",
            "64467148-ac94-11ef-90b0-525400563914",
            "64493a7c-ac94-11ef-b35f-5254005e75ad",
            "64305214-ac94-11ef-8c05-5254005900ce",
            "644a2f9a-ac94-11ef-b9ad-5254006241bf"
        ).toList()
        val zodiacNameRes = intArrayOf(
            R.string.aquarius,
            R.string.pisces,
            R.string.aries,
            R.string.taurus,
            R.string.gemini,
            R.string.cancer,
            R.string.leo,
            R.string.virgo,
            R.string.libra,
            R.string.scorpio,
            R.string.sagittarius,
            R.string.capricorn
        ).toList()
        return ArrayList(ids.zip(zodiacNameRes).map { it.first to it.second.stringRes })
    }

    /**
     * The zodiac images of the birthday step as (sign name, image URL) pairs, so that the
     * registration screen can load them ahead of that step.
     */
    fun preloadImagePairs(): List<Pair<String, String>> =
        getZodiacList().map { it.second to app.ui2.ImageUrlUtils.buildImageUrl(it.first) }

    /**
     * Drops leftover milliseconds, then splits the whole seconds into parts, and hours are shown
     * only when nonzero. Example: 3725000 ms gives 3725 s, so hours 1 and remainder 125, which is
     * 2 minutes 5 seconds and "01:02:05". 65000 ms gives "01:05". String.format uses the default
     * locale.
     */
    @JvmStatic
    fun formatDuration(msDuration: Long): String {
        var duration = (msDuration / 1000).toInt()
        var hours = 0
        if (duration > 3600) {
            hours = duration / 3600
            duration = duration % 3600
        }
        val minutes = duration / 60
        val seconds = duration % 60
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }


    /**
     * For a valid index it returns three entries in this order: the small mipmap id, the full-size
     * mipmap id and the localized sign name. The list is typed Any, so readers must cast each
     * element by its position. Any index outside 0..11 returns an empty list.
     */
    fun getZodiacItems(index: Int): ArrayList<Any> {
        val result = ArrayList<Any>()
        if (index < 0 || index > 11) return result
        when (index) {
            0 -> {
                result.add(R.mipmap.zodiac_aquarius_small)

                result.add(R.mipmap.zodiac_aquarius)
                result.add(OfoApp.appContext.getString(R.string.aquarius))
            }
            1 -> {
                result.add(R.mipmap.zodiac_pisces_small)

                result.add(R.mipmap.zodiac_pisces)
                result.add(OfoApp.appContext.getString(R.string.pisces))
            }
            2 -> {
                result.add(R.mipmap.zodiac_aries_small)

                result.add(R.mipmap.zodiac_aries)
                result.add(OfoApp.appContext.getString(R.string.aries))
            }
            3 -> {
                result.add(R.mipmap.zodiac_taurus_small)

                result.add(R.mipmap.zodiac_taurus)
                result.add(OfoApp.appContext.getString(R.string.taurus))
            }
            4 -> {
                result.add(R.mipmap.zodiac_gemini_small)

                result.add(R.mipmap.zodiac_gemini)
                result.add(OfoApp.appContext.getString(R.string.gemini))
            }
            5 -> {
                result.add(R.mipmap.zodiac_cancer_small)

                result.add(R.mipmap.zodiac_cancer)
                result.add(OfoApp.appContext.getString(R.string.cancer))
            }
            6 -> {
                result.add(R.mipmap.zodiac_leo_small)

                result.add(R.mipmap.zodiac_leo)
                result.add(OfoApp.appContext.getString(R.string.leo))
            }
            7 -> {
                result.add(R.mipmap.zodiac_virgo_small)

                result.add(R.mipmap.zodiac_virgo)
                result.add(OfoApp.appContext.getString(R.string.virgo))
            }
            8 -> {
                result.add(R.mipmap.zodiac_libra_small)
                result.add(R.mipmap.zodiac_libra)
                result.add(OfoApp.appContext.getString(R.string.libra))
            }
            9 -> {
                result.add(R.mipmap.zodiac_scorpio_small)
                result.add(R.mipmap.zodiac_scorpio)
                result.add(OfoApp.appContext.getString(R.string.scorpio))
            }
            10 -> {
                result.add(R.mipmap.zodiac_sagittarius_small)

                result.add(R.mipmap.zodiac_sagittarius)
                result.add(OfoApp.appContext.getString(R.string.sagittarius))
            }
            11 -> {
                result.add(R.mipmap.zodiac_capricorn_small)
                result.add(R.mipmap.zodiac_capricorn)
                result.add(OfoApp.appContext.getString(R.string.capricorn))
            }
        }
        return result
    }

    /**
     * Reads the listener through the platform's private View fields. It relies on View declaring
     * mListenerInfo, and on that object's class exposing a public mOnClickListener.
     */
    fun getClickListener(view: View?): View.OnClickListener? {
        try {
            var listenerInfo: Field? = null
            var clickListener: Field? = null
            if (view == null) {
                return null
            }
            var viewClz: Class<*>? = view.javaClass
            // Climbs from the runtime subclass up to View itself, because getDeclaredField only
            // finds fields declared on that exact class.
            while (viewClz != null && viewClz != View::class.java) {
                viewClz = viewClz.superclass
            }
            if (viewClz == null) {
                return null
            }

            listenerInfo = viewClz.getDeclaredField("mListenerInfo")!!
            listenerInfo.isAccessible = true
            val mListenerInfo = listenerInfo.get(view)
            clickListener = mListenerInfo.javaClass.getField("mOnClickListener")!!
            return clickListener.get(mListenerInfo) as View.OnClickListener
        } catch (e: Exception) {
            // Any failure returns null. This includes a view whose mListenerInfo is still null, a
            // null listener failing the cast, or a field that cannot be reached.
            return null
        }

    }


    /**
     * Null or empty input returns an empty map without calling Gson. Otherwise the raw string is
     * logged at debug level and parsed with the JsonMapType token.
     */
    fun jsonToMap(gsonStr: String?): Map<String, String?> {
        if (TextUtils.isEmpty(gsonStr)) {
            return HashMap()
        }
        Log.d("jsonToMapppppp", gsonStr.toString())
        return JsonUtils.GSON.fromJson<Map<String, String?>>(gsonStr, JsonMapType().type)
    }

    /**
     * A subclass of TypeToken, so the generic Map<String, String?> type survives erasure and Gson
     * can read it.
     */
    class JsonMapType : TypeToken<Map<String, String?>>()

    /**
     * Hashes the UTF-8 bytes of the input and writes each digest byte as two lowercase hex digits,
     * giving 32 characters. The 0xff mask turns a signed byte such as -1 into 255 ("ff"), and
     * padding turns 10 into "0a". If MD5 is unavailable, the input is returned unchanged.
     */
    @JvmStatic
    fun md5(toHash: String): String {
        try {
            MessageDigest.getInstance("MD5").apply {
                update(toHash.toByteArray())
                return digest().joinToString("") {
                    it.toInt().and(0xff).toString(16).padStart(2, '0')
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return toHash
    }
    /**
     * Time of the last vibration that passed the throttle, in TimeUtils.nowMillis units. It is
     * shared by every vibrate call.
     */
    var lastVibrateTime = 0L

    /**
     * Does nothing when the vibration_test flag is off (it defaults to on), or when under 1000 ms
     * have passed since the last accepted call. For example, calls at t, t+400 and t+1200 ms
     * vibrate only at t and t+1200. The time is stored before the vibrator is called, so a call
     * that then throws still starts the 1000 ms wait.
     */
    fun vibrate(milliseconds: Long) {
        if (!AsrConfig.getBoolean("vibration_test", true)) {
            return
        }

        if (TimeUtils.nowMillis() - lastVibrateTime < 1000) {
            return
        } else {
            lastVibrateTime = TimeUtils.nowMillis()
        }
        try {
            (OfoApp.appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).run {
                // API 26 and later get a one-shot VibrationEffect at the default amplitude, and
                // older versions use the duration-only overload. Any exception from the service is
                // swallowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrate(milliseconds)
                }
            }
        } catch (e: Exception) {
        }
    }
}
