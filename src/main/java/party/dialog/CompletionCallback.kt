/*
 * Party session completion callback whose onComplete ignores the result code.
 */
package party.dialog

import app.party.PartySession

class CompletionCallback : PartySession.CompleteCallback {
    override fun onComplete(result: Int) {
        // no-op
    }
}
