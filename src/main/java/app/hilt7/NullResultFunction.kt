/*
 * A singleton function that ignores its argument and returns null for every input, including null.
 */
package app.hilt7

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
