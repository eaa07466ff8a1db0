package app.ui.callbacks

import androidx.viewpager2.widget.ViewPager2

/**
 * A ViewPager registerOnPageChangeCallback extension that registers listener callback that only cares about page selection
 */
fun ViewPager2.registerPageSelectedListener(listener: ((position: Int) -> Unit)?) {
    // The callback object is not returned or stored, so this extension gives no handle for
    // unregistering it.
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            listener?.invoke(position)
        }
    })
}
