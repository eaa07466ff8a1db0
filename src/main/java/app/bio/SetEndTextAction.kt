/*
 * Rolls the number to the end argument when the fade-in invokes it.
 */
package app.bio

class SetEndTextAction(
    val dialog: BulbAnimationDialog,
    val end: Int
) : () -> Unit {
    override fun invoke() {
        dialog.binding.rollingText.setText(end.toString())
    }
}
