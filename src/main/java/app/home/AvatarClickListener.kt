/*
 * Debounces the avatar tap on the main home page with the avatar's own clickable flag. The first
 * tap clears the flag, animates the avatar container and the verification icon, opens the profile,
 * logs a click event and posts a task that sets the flag back.
 */
package app.home

import android.content.Intent
import android.view.View
import analytics.GAEvent
import anim.ViewAnimator
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.profile.ProfileActivity

/**
 * Opens the own profile from the avatar on the main home page; further clicks are ignored for 500 ms.
 */
internal class AvatarClickListener(
    private val it: OfoAvatarView,
    private val homeFragment: MainHomeFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (it.isClickable) {
            it.isClickable = false
            ViewAnimator.animateClick(homeFragment.binding.cl)
            ViewAnimator.animateClick(homeFragment.binding.authenticationIcon)
            // Both static fields are set before startActivity, so they already hold the new values
            // when the profile opens.
            ProfileActivity.defaultTab = "home"
            MainActivity.lastPage = "personal"
            homeFragment.startActivity(Intent(homeFragment.requireContext(), ProfileActivity::class.java))
            GAEvent("click").apply {
                putString("page_name", "home")
                putString("page_element", "avatar")
                putString("campaign", "social")
                track2()
            }
            it.postDelayed(AvatarClickReenableTask(it), 500L)
        }
    }

    /**
     * Restores clickability 500 ms after the tap through the view's message queue, so a burst of
     * taps opens only one profile.
     */
    private class AvatarClickReenableTask(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
