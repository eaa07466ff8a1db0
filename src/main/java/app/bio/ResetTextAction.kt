/*
 * Rolls the number to 0 when the fade-in invokes it.
 */
package app.bio

class ResetTextAction(val dialog: BulbAnimationDialog) : () -> Unit {
    override fun invoke() {
        dialog.binding.rollingText.setText("0")
    }
}
