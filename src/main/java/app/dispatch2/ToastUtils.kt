package app.dispatch2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp

/**
 * Shows short toasts on the main thread. A toast with an icon draws it left of the text.
 * The forms without a context use the current activity, else the application.
 *
 * Some callers pass a last Int that is the default-argument mask of a compiled call
 * (7: all defaults, 6: icon given); it carries no value and is not read.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Set when a response said the account is banned or its session has ended. */
    @JvmField
    var sessionExpired = false

    @JvmStatic
    fun show(context: Context?, msg: CharSequence?, isShort: Boolean, iconRes: Int, center: Boolean) {
        if (msg.isNullOrEmpty()) return
        val ctx = (context ?: ActivityHolder.getCurrentBaseActivity() ?: OfoApp.getAppContext())?.applicationContext ?: return
        mainHandler.post {
            val duration = if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
            val toast: Toast
            if (iconRes != 0) {
                toast = Toast(ctx)
                val text = TextView(ctx)
                text.text = msg
                text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                text.compoundDrawablePadding = (8 * ctx.resources.displayMetrics.density).toInt()
                @Suppress("DEPRECATION")
                toast.view = text
                toast.duration = duration
            } else {
                toast = Toast.makeText(ctx, msg, duration)
            }
            if (center) toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    @JvmStatic
    fun show(context: Context?, msg: CharSequence?) = show(context, msg, true, 0, false)

    @JvmStatic
    fun show(context: Context?, resId: Int) = showRes(context, resId)

    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, iconRes: Int = 0, mask: Int = 0) = show(null, msg, true, iconRes, true)

    @JvmStatic
    fun showToast(context: Context?, msg: CharSequence?) = show(context, msg)

    @JvmStatic
    fun showToast(context: Context?, resId: Int) = show(context, resId)

    @JvmStatic
    fun showToast(context: Context?, msg: CharSequence?, isShort: Boolean, iconRes: Int, center: Boolean) =
        show(context, msg, isShort, iconRes, center)

    @JvmStatic
    @JvmOverloads
    fun showToast(msg: String?, iconRes: Int = 0, mask: Int = 0) = show(msg, iconRes)

    @JvmStatic
    @JvmOverloads
    fun showMessage(msg: String?, type: Int = 0, mask: Int = 0) = show(msg, type)

    @JvmStatic
    fun showText(context: Context?, msg: CharSequence?) = show(context, msg)

    @JvmStatic
    fun showError(context: Context?, msg: CharSequence?) = show(context, msg)

    @JvmStatic
    fun showRes(context: Context?, resId: Int) {
        val ctx = context ?: OfoApp.getAppContext() ?: return
        show(ctx, ctx.getString(resId))
    }

    @JvmStatic
    fun showTextRes(context: Context?, resId: Int) = showRes(context, resId)

    @JvmStatic
    fun showResource(context: Context?, resId: Int) = showRes(context, resId)

    @JvmStatic
    fun showToastRes(context: Context?, resId: Int) = showRes(context, resId)
}
