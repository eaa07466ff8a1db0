package androidx.appcompat.app

/**
 * Small shared helpers of the app that sit under this package name: a map with one entry, text
 * joined onto a builder, and icon ids added to a list.
 */
object e_2 {
    /** A new mutable map holding [key] to [value]. */
    @JvmStatic
    fun <V> q(key: String, value: V): HashMap<String, V> = hashMapOf(key to value)

    /** [builder] with [number] and [end] appended, as a string. */
    @JvmStatic
    fun l(builder: StringBuilder, number: Int, end: String): String = builder.append(number).append(end).toString()

    /** [first] followed by [second]. */
    @JvmStatic
    fun j(first: String, second: String): String = first + second

    /** Adds [first] and then [second] to [list]. */
    @JvmStatic
    fun r(first: Int, list: MutableList<Any>, second: Int) {
        list.add(first)
        list.add(second)
    }
}
