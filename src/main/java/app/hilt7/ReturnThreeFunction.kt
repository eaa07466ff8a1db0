/*
 * Supplies the constant 3 to any caller expecting a no-argument Int function.
 */
package app.hilt7

object ReturnThreeFunction : Function0<Int> {
    override fun invoke(): Int {
        return 3
    }
}
