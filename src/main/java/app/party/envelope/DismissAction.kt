/*
 * Wraps dismissing a CpRelationCardFragment as a no-argument callback.
 */
package app.party.envelope

class DismissAction(val dialog: CpRelationCardFragment) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
