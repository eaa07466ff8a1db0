/*
 * Every member forwards straight to a top-level function of app.util3 and keeps no state.
 * Overloads with a level go through printLog, error ones go to logError, plain tag-and-message
 * ones go to logMessage, and the array ones go to logLines.
 */
package app.util3

import android.util.Log

/**
 * The log functions of LogHelperKt.kt under the object name that callers qualify them with.
 */
object LogHelper {
    /**
     * Like print, println, write and writeLog below, it differs from printLog in name only.
     */
    @JvmStatic
    fun log(level: Int, tag: String?, message: String?) = printLog(level, tag, message)

    @JvmStatic
    fun print(level: Int, tag: String?, message: String?) = printLog(level, tag, message)

    @JvmStatic
    fun println(level: Int, tag: String?, message: String?) = printLog(level, tag, message)

    @JvmStatic
    fun write(level: Int, tag: String?, message: String?) = printLog(level, tag, message)

    @JvmStatic
    fun writeLog(level: Int, tag: String?, message: String?) = printLog(level, tag, message)

    /**
     * The message array is copied into a new array before it is handed on.
     */
    @JvmStatic
    fun logLines(tag: String?, message: Array<out String?>, level: Int) = app.util3.logLines(tag, arrayOf(*message), level)
    @JvmStatic
    fun log(tag: String?, message: Array<out String?>, level: Int) = logLines(tag, arrayOf(*message), level)

    /**
     * Always at Log.DEBUG.
     */
    @JvmStatic
    fun debug(tag: String?, message: String?) = printLog(Log.DEBUG, tag, message)

    @JvmStatic
    fun error(tag: String?, message: String?) = logError(tag, message)

    @JvmStatic
    fun logError(tag: String?, message: String?) = app.util3.logError(tag, message)

    @JvmStatic
    fun logMessage(tag: String?, message: String?) = app.util3.logMessage(tag, message)

    /**
     * A null value is logged as a null message; any other value as its toString.
     */
    @JvmStatic
    fun logValue(tag: String?, value: Any?) = app.util3.logMessage(tag, value?.toString())

    @JvmStatic
    fun log(tag: String?, message: String?) = app.util3.logMessage(tag, message)

    @JvmStatic
    fun print(tag: String?, message: String?) = app.util3.logMessage(tag, message)

    @JvmStatic
    fun printLog(level: Int, tag: String?, message: String?) = app.util3.printLog(level, tag, message)

    /**
     * Takes an Exception only; a Throwable with a prefix uses the overloads below.
     */
    @JvmStatic
    fun logException(tag: String?, exception: Exception) = app.util3.logException(tag, exception)

    /** Writes [prefix] followed by the throwable, under [tag]. */
    @JvmStatic
    fun logException(e: Throwable, prefix: StringBuilder, tag: String?) =
        app.util3.logMessage(tag, prefix.append(e.toString()).toString())

    /** As logException, at error level. */
    @JvmStatic
    fun logError(e: Throwable, prefix: StringBuilder, tag: String?) =
        app.util3.logError(tag, prefix.append(e.toString()).toString())
}
