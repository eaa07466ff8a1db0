/*
 * Holds one integer constant, DEFAULT_FLAG, equal to zero.
 */
package app.config2

internal object Defaults {

    const val DEFAULT_FLAG: Int = 0
}
