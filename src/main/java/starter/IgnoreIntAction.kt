/*
 * A singleton `(Int) -> Unit` that ignores its argument and does nothing.
 */
package starter

object IgnoreIntAction : (Int) -> Unit  {
    override fun invoke(day: Int) {

    }
}
