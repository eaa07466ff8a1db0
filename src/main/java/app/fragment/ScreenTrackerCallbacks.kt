/*
 * Keeps the tracker's current and previous screen names in step with fragment resume and pause,
 * treating dialogs as overlays that restore the screen beneath them when they close.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import app.lifecycle.ActivityTracker

/**
 * 记录当前可见的Fragment以及上一个Fragment的类名
 *
 * @property visibleScreenTracker 屏幕追踪对象
 */
class ScreenTrackerCallbacks(
    val visibleScreenTracker: ActivityTracker
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        val currentScreen = visibleScreenTracker.currentScreen
        // 弹窗显示时，先记住它下面的页面
        if (f is DialogFragment) {
            visibleScreenTracker.previousScreen.set(currentScreen.get())
        }
        currentScreen.set(f.javaClass.simpleName)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        val previousScreen = visibleScreenTracker.previousScreen
        val currentScreen = visibleScreenTracker.currentScreen
        // For example, with HomeFragment current, a dialog resumes (previous becomes HomeFragment,
        // current becomes the dialog), then pauses: current returns to HomeFragment and previous
        // becomes the dialog's name.
        if (f is DialogFragment) {
            // 弹窗关闭时恢复它下面的页面
            currentScreen.set(previousScreen.get())
        } else {
            // Clears the name only if it is still this fragment, so a pause that arrives after
            // another fragment has resumed keeps the newer name.
            currentScreen.compareAndSet(f.javaClass.simpleName, null)
        }
        previousScreen.set(f.javaClass.simpleName)
    }
}
