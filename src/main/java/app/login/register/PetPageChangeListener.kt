/*
 * Tracks pet pager selections and posts the new position to a main-thread task 100 ms later. The
 * settings holder's root is hidden while the pager is dragging or settling, and shown again once
 * it is idle.
 */
package app.login.register

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.login.steps.StepPetFragment
import app.tasks.PetSelectRunnable
import app.core2.ThreadUtils
import java.util.ArrayList

class PetPageChangeListener(
    val fragment: StepPetFragment,
    val pets: ArrayList<PetSelection>
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val b = fragment
        // selectedIndex counts page selections, so only the first one sends the pet_type click
        // event.
        b.selectedIndex++
        if (b.selectedIndex == 1) {
            b.trackElementClick("pet_type")
        }
        ThreadUtils.Dispatcher.runOnMainThreadDelayed(100, PetSelectRunnable(b, position, pets, 1))
    }

    override fun onPageScrollStateChanged(state: Int) {
        // The settings holder may be null, and in that case nothing is shown or hidden.
        val settingsRoot: View?
        if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
            val bb = fragment.settingsHolder
            settingsRoot = bb?.root
            if (settingsRoot != null) {
                settingsRoot.visibility = View.GONE
            }
        } else {
            val bb = fragment.settingsHolder
            settingsRoot = bb?.root
            if (settingsRoot != null) {
                settingsRoot.visibility = View.VISIBLE
            }
        }
    }
}
