/*
 * Gathers stateless helpers for reading the current OpenTelemetry span from a context, a small
 * float formula, building a GAEvent with two string params, concatenation, and setting a Window
 * background colour. Other helpers build a message and pass it to a logger or controller. The
 * builder helpers append to the caller's StringBuilder, and one of them always throws with the
 * text it built.
 */
package unnamed

import analytics.GAEvent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Window
import com.bytedance.sdk.component.adexpress.dynamic.wt.laL
import com.huawei.hms.support.log.HMSLog
import com.inmobi.media.l5_2
import io.opentelemetry.api.trace.Span
import io.opentelemetry.context.Context

object ViewUtils2 {

    /**
     * The result is never null, and Span.getInvalid() is a non-recording span, so callers can use
     * it without checks.
     */
    fun getJobOrDefault(tag: Context?): Span {
        // A null tag falls back to the invalid span.
        if (tag == null) {
            return Span.getInvalid()
        }
        // A missing entry also falls back to the invalid span.
        return Span.fromContext(tag)
    }

    /**
     * Solves a*b + d*x = c for x: a=2, b=3, c=10 and d=2 give (10 - 6) / 2 = 2. A d of 0 gives
     * Infinity or NaN, not an exception.
     */
    fun solveLinear(a: Float, b: Float, c: Float, d: Float): Float {
        return (c - a * b) / d
    }


    /**
     * The result depends only on cache; the string arguments are not read.
     */
    fun getSerializer(cache: Class<*>, kType: String, any: String, key: String): kotlin.reflect.KClass<*> {
        return cache.kotlin
    }

    @JvmStatic
    fun newFromStrings(s: String, s2: String, s3: String, s4: String, s5: String): GAEvent {
        // The event is named s and carries two string params, s2 set to s3 and s4 set to s5,
        // written in that order.
        val event = GAEvent(s)
        event.putString(s2, s3)
        event.putString(s4, s5)
        return event
    }

    /** The event that newFromStrings builds, under the name the party room's gift click uses. */
    fun buildEvent(s: String, s2: String, s3: String, s4: String, s5: String): GAEvent = newFromStrings(s, s2, s3, s4, s5)

    /**
     * put replaces any earlier value for key, and flag is returned unchanged whatever the map
     * held.
     */
    fun putAndReturnBoolean(map: HashMap<String, String>, key: String, value: String, flag: Boolean): Boolean? {
        map.put(key, value)
        return flag
    }

    /**
     * "id" and 7 give "id7".
     */
    fun concatInt(s: String, value: Int): String {
        return StringBuilder(s)
            .append(value)
            .toString()
    }

    fun concatFour(s: String, s2: String, s3: String, s4: String): String {
        return s + s2 + s3 + s4
    }

    @JvmStatic
    fun appendLongAndChar(sb: StringBuilder, value: Long, c: Char): String {
        // -5L and ',' append "-5,", and the return value is the builder's entire content.
        sb.append(value)
        sb.append(c)
        return sb.toString()
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    fun newBuilderFromFive(s: String, s2: String, s3: String, s4: String, s5: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(s)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
        sb.append(s5)
        return sb
    }


    /** setWindowBackgroundColor under the name the member dialogs call. */
    fun styleWindow(color: Int, window: Window) = setWindowBackgroundColor(color, window)

    fun setWindowBackgroundColor(color: Int, window: Window) {
        // color is an ARGB int, so an alpha of 0 makes the window background transparent.
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    fun logInfo(s: String, value: Int, tag: String) {
        // The text is s followed by value, logged at info level under tag.
        HMSLog.i(tag, StringBuilder(s).append(value).toString())
    }

    fun reportEvent(s: String, controller: l5_2, param: String) {
        // s is not read; a_2.k() is called on every invocation and its result goes with param to
        // controller.c.
        val id = com.inmobi.ads.controllers.a_2.k()
        controller.c(id, param)
    }

    fun logMessage(s: String, param: String, eventBus: com.applovin.impl.sdk.n_2, tag: String) {
        // The text sent to eventBus.a is s followed by param, under tag.
        eventBus.a(tag, StringBuilder(s).append(param).toString())
    }

    /**
     * Appends in the order v1, s1, v2, s2: 3, "x", 4 and "y" append "3x4y".
     */
    fun appendFour(sb: StringBuilder, v1: Int, s1: String, v2: Int, s2: String) {
        sb.append(v1)
        sb.append(s1)
        sb.append(v2)
        sb.append(s2)
    }

    /**
     * Never returns normally: the exception message is the builder's full content, and sb keeps
     * the appended text afterwards.
     */
    fun appendAndFail(sb: StringBuilder, v1: Int, s1: String, s2: String, s3: String) {
        sb.append(v1)
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        throw IllegalStateException(sb.toString())
    }

    fun textEquals(holder: laL, s: String): Boolean {
        val viewToolInfo = holder.PTr()
        // TextUtils.equals compares contents, and because s is non-null, a null hfI() result gives
        // false.
        return TextUtils.equals(viewToolInfo.hfI(), s)
    }
}
