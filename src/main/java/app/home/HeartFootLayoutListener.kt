/*
 * Reacts to the first layout of the observed view: it shows heartFootPop, launches
 * HeartFootBubbleHider in the fragment's lifecycle scope, and marks heartBeatShowOnceKey as shown
 * in MmkvStore.
 */
package app.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.util3.MmkvStore

class HeartFootLayoutListener(
    private val fragment: MainHomeFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed first, so later layouts never show the pop-up again, even when
        // the checks below return early.
        view.removeOnLayoutChangeListener(this)
        // The activity is checked for null before requireActivity, which throws when the fragment
        // is detached.
        if (fragment.activity == null || fragment.requireActivity().isFinishing || fragment.requireActivity().isDestroyed) return
        fragment.binding.heartFootPop.visibility = View.VISIBLE
        fragment.lifecycleScope.launch(
            block = HeartFootBubbleHider(fragment)
        )
        // The store is initialised before the flag is written.
        MmkvStore.init()
        MmkvStore.markShown(fragment.heartBeatShowOnceKey)
    }
}
