/*
 * Owns one PairSequence, created with the holder and never reassigned.
 */
package app.dispatch2

class SequenceHolder {
    @JvmField
    val sequence = PairSequence()
}
