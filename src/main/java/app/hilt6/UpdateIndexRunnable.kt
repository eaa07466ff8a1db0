/*
 * Moves the dialog's selected index to position and refreshes the rights list, its text and
 * content; without force, reselecting the same index does nothing.
 */
package app.hilt6

class UpdateIndexRunnable(
    private val position: Int,
    private val dialog: SuitGiftDialog,
    private val force: Boolean
) : Runnable {

    override fun run() {
        if (position != dialog.selectedIndex || force) {
            dialog.selectedIndex = position
            dialog.rightsAdapter?.notifyItemRangeChanged(0, dialog.rightsList.size)
            dialog.updateRightsText()
            dialog.showRightsContent()
        }
    }
}
