/*
 * Singleton Boolean callback that ignores its argument; usable wherever a (Boolean) -> Unit is
 * required.
 */
package app.refresh

object NoopBooleanConsumer:(Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }

}
