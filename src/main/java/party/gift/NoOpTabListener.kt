package party.gift

import com.google.android.material.tabs.TabLayout

/**
 * Every callback is empty, so selecting or reselecting a tab triggers nothing.
 */
class NoOpTabListener : TabLayout.d_2 {
    override fun a(tab: TabLayout.Tab) {
    }

    override fun b(tab: TabLayout.Tab) {
    }

    override fun c(tab: TabLayout.Tab) {
    }
}
