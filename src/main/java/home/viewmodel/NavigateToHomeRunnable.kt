/*
 * Delayed action that opens the tab named by source through OfoHomeModel.openTab.
 */
package home.viewmodel

class NavigateToHomeRunnable(
    private val model: OfoHomeModel,
    private val source: String
) : Runnable {

    override fun run() {
        OfoHomeModel.openTab(source)
    }
}
