/*
 * Acts as a board with no behaviour of its own: it inflates and caches its view once, binds
 * nothing and reports false for every message.
 */
package party.bomb

import android.view.LayoutInflater
import android.view.View
import com.sylabex.app.R
import party.board.BaseBoard

class GiftAnimBoard : BaseBoard() {

    private var rootView: View? = null

    override fun createView(): View {
        if (rootView == null) {
            rootView = LayoutInflater.from(boardContext.root.context)
                .inflate(R.layout.board_gift_anim, parentView, false)
        }
        return rootView!!
    }

    override fun handleMessage(data: Any?, message: String): Boolean = false

    override fun bindViews() {

    }

    override fun onDetach() {

    }
}
