/*
 * Layout-change listener that QuickMatchHelper adds to the card's root after show(); it keeps the
 * dialog and, on each change, only reads the view's height.
 */
package quickmatch

import android.view.View

internal class QuickMatchLayoutListener(
    private val dialog: QuickMatchNotificationDialog,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view?.height
    }

}
