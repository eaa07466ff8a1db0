/*
 * Writes starter lifecycle events to the log at verbose level under the FastStarterHelper tag:
 * graph start, each finished task by name, and graph completion. The tag and every message are
 * non-empty literals, so each callback reaches LogHelper.println.
 */
package app.startup2

import android.text.TextUtils
import android.util.Log
import app.startup3.StartupListener
import app.util3.LogHelper as LogUtils

class FastStarterListener : StartupListener {
    /**
     * The logged text says onProjectFinish rather than the method name, so search the log for that
     * text.
     */
    override fun onAllFinished() {
        val builder = StringBuilder()
        val message = "onProjectFinish "
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("FastStarterHelper") && !TextUtils.isEmpty(text)) {
            LogUtils.println(Log.VERBOSE, "FastStarterHelper", text)
        }
    }

    /**
     * An empty taskName still produces a line, because the message keeps its fixed prefix.
     */
    override fun onTaskFinished(taskName: String) {
        val builder = StringBuilder()
        val message = "onTaskFinish, taskName is ${taskName}"
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("FastStarterHelper") && !TextUtils.isEmpty(text)) {
            LogUtils.println(Log.VERBOSE, "FastStarterHelper", text)
        }
    }

    /**
     * The logged text here is onProjectStart.
     */
    override fun onStartupBegin() {
        val builder = StringBuilder()
        val message = "onProjectStart "
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("FastStarterHelper") && !TextUtils.isEmpty(text)) {
            LogUtils.println(Log.VERBOSE, "FastStarterHelper", text)
        }
    }
}
