package app.home

import com.sylabex.app.R

/**
 * Deferred work for [HomeFragment]: action 0 restores the action button background, action 1 dismisses
 * the popup, any other action resets the card stack.
 */
internal class FragmentActionRunnable(private val homeFragment: HomeFragment, private val action: Int) :
    Runnable {
    override fun run() {
        // Any action other than 0 or 1 resets the card stack. A null view or popup turns actions 0
        // and 1 into no-ops.
        when (action) {
            0 -> {
                homeFragment.animatorView?.setBackgroundResource(R.drawable.ofo_action_back_new)
                return
            }
            1 -> {
                homeFragment.popupWindow?.dismiss()
                return
            }
            else -> {
                homeFragment.getBinding2().cardStackView.reset()
                return
            }
        }
    }
}
