package network.api

import java.text.DateFormat

/** Date formatters cached per thread and keyed by their pattern (SimpleDateFormat is not thread-safe). */
object DateFormatCache {
    @JvmField
    val formats: ThreadLocal<MutableMap<String, DateFormat>> = object : ThreadLocal<MutableMap<String, DateFormat>>() {
        override fun initialValue(): MutableMap<String, DateFormat> = HashMap()
    }
}
