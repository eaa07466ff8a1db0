package app.home

import app.config3.ConfigModel

/**
 * Deferred work for [HomeFragment]: action 0 registers the fragment and shows the drawer dialogs,
 * any other action resets the card stack.
 */
internal class ActionRunnable(private val homeFragment: HomeFragment, private val action: Int) :
    Runnable {
    override fun run() {
        // Only 0 is special. Every other value, including negatives, resets the card stack.
        when (action) {
            0 -> {
                // The fragment is registered before the drawer dialogs are shown.
                ConfigModel.addListener(homeFragment)
                org.greenrobot.eventbus.EventBus.getDefault().register(homeFragment)
                homeFragment.showDrawerDialogs()
                return
            }
            else -> {
                homeFragment.getBinding2().cardStackView.reset()
                return
            }
        }
    }
}
