/*
 * Keeps the board's left input, the lower bound, an integer in 1..1000. The shared IntRef holds
 * the last valid value, so its owner can read it without parsing the text.
 */
package party.bomb

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class LeftBoundWatcher(private val board: BombNumberBoard, private val value: Ref.IntRef) :
    TextWatcher {
    // Keeps the lower bound within 1..1000: out-of-range input restores the last valid value,
    // non-numeric input resets it to 1
    override fun afterTextChanged(s: Editable?) {
        val parseResult = runCatching(fun(): Int {
            return s.toString().toInt()
        })
        if (parseResult.isSuccess) {
            val bound = parseResult.getOrThrow()
            if (bound in 1..1000) {
                value.element = bound
                return
            }
            val binding = board.binding!!
            // Writing the restored text calls this watcher again. That nested call finds a value
            // in range, stores it and returns, so the rewrite does not loop.
            binding.leftInput.setText(value.element.toString())
            binding.leftInput.setSelection(value.element.toString().length)
        } else {
            value.element = 1
            val binding = board.binding!!
            // The reset text "1" is in range, so the nested call it causes stores 1 and stops. The
            // cursor then moves to the end of the new text.
            binding.leftInput.setText(1.toString())
            binding.leftInput.setSelection(value.element.toString().length)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
