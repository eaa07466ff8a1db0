/*
 * Hosts ProfileFragment, with a back button, as the screen behind the /home/personal route, which
 * matches any scheme and host. Every touch first dismisses open bubble tips. A launch flagged as
 * coming from a notification click logs an analytics event.
 */
package com.sylabex.ofo.business.profile

import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.commit
import analytics.GAEvent
import app.profile.ProfileFragment
import app.ui.binding.FragmentHolderBinding
import app.util3.BubbleTips
import com.didi.drouter.annotation.Router
import com.sylabex.app.R

@Router(scheme = ".*", host = ".*", path = "/home/personal")
class ProfileActivity : Hilt_ProfileActivity() {
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        BubbleTips.dismissAll(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // allowStateLoss lets the commit proceed even if the activity state was already saved.
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(
                R.id.fragment_root,
                ProfileFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("showBack", true)
                    }
                },
            )
        }
        // Missing label or msg_id extras are sent as empty strings.
        if (intent.getStringExtra("from") == "notificationClick") {
            GAEvent("notification").apply {
                putString("action", "click")
                putString("label", intent.getStringExtra("label") ?: "")
                putString("msg_id", intent.getStringExtra("msg_id") ?: "")
                putString("landing_page_name", "personal")
            }.track2()
        }

    }



    companion object {
        var defaultTab = "home"
    }
}
