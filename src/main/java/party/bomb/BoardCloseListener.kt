/*
 * Animation listener that calls notifyFinished on the given TreasureBoxBoard from both b and
 * onVideoComplete. c always returns true, and the other callbacks do nothing.
 */
package party.bomb

import com.sylabex.party.template.board.TreasureBoxBoard

class BoardCloseListener(val party: TreasureBoxBoard) : ut.a_2 {
    override fun a() {

    }

    override fun b(what: Int, extra: String?) {
        party.notifyFinished()
    }

    override fun c(videoSource: st.a_2): Boolean {
        return true
    }

    override fun d(currentIndex: Int, videoSource: st.a_2?) {
    }

    override fun onVideoComplete() {
        party.notifyFinished()
    }

    override fun onVideoStart() {
    }
}
