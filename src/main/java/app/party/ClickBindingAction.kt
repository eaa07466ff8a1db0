/*
 * Simulates a tap on the fragment's avatar view, so whatever click listener the avatar has runs.
 */
package app.party

class ClickBindingAction(private val fragment: PartyUserDetailFragment) : Function0<Unit> {

    override fun invoke() {
        fragment
                        .binding
                        .avatar
                        .performClick()
    }
}
