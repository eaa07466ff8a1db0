/*
 * Click listener that runs the stored lambda on each click; action codes 0, 1 and any other value
 * all take the same path, so the code does not change the outcome.
 */
package app.chat.popup

import android.view.View

class ActionClickListener: View.OnClickListener { //3

    private var lambda: (() -> Unit)? = null
    private var action = -1

    constructor(lambda: () -> Unit, action: Int) {
        this.lambda = lambda
        this.action = action
    }

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                lambda?.invoke() }
            1 -> {
                lambda?.invoke()
            }
            else -> {
                lambda?.invoke()
            }
        }
    }
}
