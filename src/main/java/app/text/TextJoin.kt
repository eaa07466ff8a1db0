package app.text

/** String building helpers: concat joins parts end to end (a null part reads "null", as in string concatenation). */
object TextJoin {
    @JvmStatic
    fun concat(vararg parts: String?): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }

    /** Appends label, value and then the next label to builder. */
    @JvmStatic
    fun appendLabeled(builder: StringBuilder, label: String, value: Long, nextLabel: String): StringBuilder {
        return builder.append(label).append(value).append(nextLabel)
    }
}
