@file:JvmName("LogHelperKt")

package app.util3

import android.text.TextUtils
import android.util.Log
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 日志输出：带 [Serializable] 对象的日志
 *
 * @param tag 标识
 * @param value 需要输出的对象
 */
fun logValue(tag: String?, value: Serializable?) {
    if (!TextUtils.isEmpty(tag) && value != null) {
        write(Log.VERBOSE, tag, value.toString())
    }
}

/**
 * 输出日志
 *
 * @param tag 日志对应的标识.
 * @param message 消息.
 */
fun logLines(tag: String?, message: Array<String?>, level: Int) {
    val sb = StringBuilder()

    // Parts are joined with no separator. Null and empty entries are skipped.
    for (content in message) {
        if (!TextUtils.isEmpty(content)) {
            sb.append(content)
        }
    }

    val finalMsg = sb.toString()
    // Nothing is written when the tag is empty or when every part was empty.
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(finalMsg)) {
        write(level, tag, finalMsg)
    }
}

/**
 * 输出异常
 *
 * @param tag 日志标识
 * @param exception 异常
 */
fun logException(tag: String?, exception: Exception) {
    if (!TextUtils.isEmpty(tag)) {
        write(Log.VERBOSE, tag, exception.toString())
    }
}

/**
 * 输出日志
 *
 * @param tag 日志标识
 * @param message 需要输出的日志内容
 */
fun logMessage(tag: String?, message: String?) {
    if (!TextUtils.isEmpty(tag) && !message.isNullOrEmpty()) {
        write(Log.VERBOSE, tag, message)
    }
}

/**
 * 异步写入日志
 *
 * @param tag 日志标识
 * @param content 需要输出的日志内容
 */
fun write(level: Int, tag: String?, content: String?) {
    // Each call starts its own coroutine, so lines from separate calls may be written in a
    // different order than they were logged.
    GlobalScope.launch {
        LogWriteCoroutine(tag, content, level).execute()
    }
}

/** An upload failure log line: written at verbose level, as logMessage does. */
fun write(tag: String?, content: String?) = logMessage(tag, content)

fun logDebug(tag: String?, message: String?) = logMessage(tag, message)

fun logError(tag: String?, message: String?) {
    if (!TextUtils.isEmpty(tag) && !message.isNullOrEmpty()) {
        write(Log.ERROR, tag, message)
    }
}

fun printLog(level: Int, tag: String?, message: String?) {
    if (!TextUtils.isEmpty(tag) && !message.isNullOrEmpty()) {
        write(level, tag, message)
    }
}
