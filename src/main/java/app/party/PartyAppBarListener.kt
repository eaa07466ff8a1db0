/*
 * Fades in the top bar's background as the app bar collapses, from transparent to opaque.
 */
package app.party

import com.google.android.material.appbar.AppBarLayout
import com.sylabex.party.PartyHomeFragment
import app.base.ext.ScreenUtils as DensityUtils
import kotlin.math.min

class PartyAppBarListener(val party: PartyHomeFragment): AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        // The offset is zero or negative while collapsing, so its absolute value is used. For
        // example, an offset of -100 over a span of 400px gives 0.25.
        val absInt = Math.abs(i *1.0f)/(appBarLayout.getTotalScrollRange() - DensityUtils.dp2px(135f))
        // Capped at 1 so alpha stays in 0–255; 0.25 becomes 63.
        party.binding.appBarTop.background.setAlpha((min(absInt, 1f)*255).toInt())
    }
}
