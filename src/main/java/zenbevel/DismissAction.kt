/*
 * Dismisses the dialog without failing if its state was already saved.
 */
package zenbevel

class DismissAction(private val dialog: ZenbeVelDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
