/*
 * Creates a new Logger2 with fixed arguments on every invocation.
 */
package app.layout

object NodeFactory : Function0<Logger2> {
    override fun invoke(): Logger2 = Logger2(false, 3, 0)
}
