/*
 * A callback usable as a (Unit?) -> Unit function that ignores its argument and writes a fixed
 * upload-success line at verbose level under the LogUploadHelper tag.
 */
package app.util3

import android.text.TextUtils
import android.util.Log
import app.util3.LogHelper as LogWriter

object LogSuccessLogger : Function1 <Unit?, Unit> {
    override fun invoke(p1: Unit?) {

        val builder = StringBuilder()
        val message = "uploadThirdSdkLog, success"
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("LogUploadHelper") && !TextUtils.isEmpty(text)) {
            LogWriter.write(Log.VERBOSE, "LogUploadHelper", text)
        }

    }
}
