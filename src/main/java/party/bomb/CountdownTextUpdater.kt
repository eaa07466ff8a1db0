/*
 * Sets the left or right countdown text to the given milliseconds as whole seconds, rounded down,
 * so 5999 shows "5".
 */
package party.bomb

class CountdownTextUpdater(
    private val leftSide: Boolean,
    private val board: BombNumberBoard,
    private val millis: Long
) : Runnable {
    override fun run() {
        if (leftSide) {
            board.binding!!.leftCountdown.setText((millis / 1000).toString())
        } else {
            board.binding!!.rightCountdown.setText((millis / 1000).toString())
        }
    }
}
