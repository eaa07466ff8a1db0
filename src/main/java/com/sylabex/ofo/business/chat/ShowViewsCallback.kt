/*
 * Core result callback that, for a non-empty string result, posts a VisibilityToggle for two
 * weakly held views to the main thread after 50 ms; errors are ignored.
 */
package com.sylabex.ofo.business.chat

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.chat.ui.VisibilityToggle
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import java.lang.ref.WeakReference

class ShowViewsCallback(
    private val first: WeakReference<View?>,
    private val second: WeakReference<View?>
) : IRongCoreCallback.ResultCallback<Any>() {
    override fun onSuccess(data: Any?) {
        // A null result counts as empty, and a non-String result would throw ClassCastException at
        // this cast.
        if (!TextUtils.isEmpty(data as String?)) {
            // Posting through the main looper puts the view work on the UI thread, whichever
            // thread delivered the result.
            Handler(Looper.getMainLooper()).postDelayed(
                VisibilityToggle(this, first, second),
                50
            )
        }
    }

    override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode) {}
}
