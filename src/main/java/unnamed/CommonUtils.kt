/*
 * Static helpers for int mapping, arithmetic, reads counted from the list end, string building,
 * exception logging and forced NullPointerException throws; none keeps state between calls.
 */
package unnamed

import app.util3.LogHelper as LogUtil

object CommonUtils {
    @JvmStatic
    fun codeFor(i: Int): Int {
        // Maps 1 to 1 and 2 to 2; any other input throws NullPointerException.
        if (i != 1) {
            if (i != 2) {
                throw NullPointerException()
            }
            return 2
        }
        return 1
    }

    @JvmStatic
    fun weightedSum(left: Int, right: Int, offset: Int, extra: Int): Int {
        // Multiplication binds first: (2, 3, 4, 5) gives 2*3+4+5 = 15.
        return left * right + offset + extra
    }


    @JvmStatic
    fun getFromEnd(list: ArrayList<*>, fromEnd: Int): Any? {
        // fromEnd 1 reads the last element; 0 or a value above the size throws
        // IndexOutOfBoundsException.
        return list[list.size - fromEnd]
    }

    @JvmStatic
    fun concatWithIndex(prefix: String, suffix: String, index: Int): String {
        return prefix + suffix + index
    }

    @JvmStatic
    fun appendIntCharToString(builder: StringBuilder, value: Int, ch: Char): String {
        // Appends into the caller's builder, so its earlier text is kept in the result.
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    @JvmStatic
    fun appendObjectToString(builder: StringBuilder, value: Any?, text: String): String {
        builder.append(value)
        builder.append(text)
        return builder.toString()
    }

    // Throws if first is null, using second as the expression name in the message
    @JvmStatic
    fun newCheckedBuilder(first: String?, second: String): StringBuilder {
        if (first == null) {
            throw NullPointerException("$second must not be null")
        }
        return StringBuilder()
    }

    @JvmStatic
    fun buildConcatenated(first: String, second: String, third: String, count: Int, fourth: String): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(count).append(fourth)
    }


    @JvmStatic
    fun logExceptionDetails(e: Exception, builder: StringBuilder, tag: String) {
        // The message is appended after the builder's existing text; a null message adds the text
        // null.
        builder.append(e.localizedMessage)
        LogUtil.logMessage(tag, builder.toString())
    }

    @JvmStatic
    fun abortWithError(value: Any?, first: Int, second: Int, third: Int) {
        // Always throws NullPointerException, whatever the arguments.
        throw NullPointerException()
    }

}
