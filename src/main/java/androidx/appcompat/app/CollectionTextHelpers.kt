package androidx.appcompat.app

/**
 * Small shared helpers of the app that sit under this package name: a map with one entry, text
 * joined onto a builder, and icon ids added to a list.
 */
object CollectionTextHelpers {
    /** A new mutable map holding [key] to [value]. */
    @JvmStatic
    fun <V> mutableMapWith(key: String, value: V): HashMap<String, V> = hashMapOf(key to value)

    /** [builder] with [number] and [end] appended, as a string. */
    @JvmStatic
    fun finishWithNumber(builder: StringBuilder, number: Int, end: String): String = builder.append(number).append(end).toString()

    /** [first] followed by [second]. */
    @JvmStatic
    fun concat(first: String, second: String): String = first + second

    /** Adds [first] and then [second] to [list]. */
    @JvmStatic
    fun addPair(first: Int, list: MutableList<Any>, second: Int) {
        list.add(first)
        list.add(second)
    }
}
