/*
 * Acts as one click listener whose action is chosen by the type code fixed at construction. Some
 * branches send an analytics event, and others navigate from the current activity or post an
 * event. Type 3 does nothing, and any value outside 0 to 4, including negatives, falls to the else
 * branch.
 */
package app.verification

import android.view.View
import analytics.GAEvent
import app.route.DeepLinkBuilder
import com.sylabex.ActivityHolder
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import user.UserInfoUpdateEvent as ProfileUpdatedEvent

class ClickHandler(val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", "im", "verification_guide_continue", "social")
                // The launch uses the activity that ActivityHolder reports as current, not the
                // context of the clicked view, and marks the source as chat_page.
                AuthenticationActivityActivity.Launcher.start(ActivityHolder.getCurrentBaseActivity(), "chat_page")
            }
            // This only posts the event; whatever the profile update does happens in its
            // subscribers.
            1 -> org.greenrobot.eventbus.EventBus.getDefault().post(ProfileUpdatedEvent())
            2 -> {
                DeepLinkBuilder.build("/home/personal").start(null)
                val gAEvent = GAEvent("click")
                gAEvent.putString("page_name", "home")
                androidx.exifinterface.media.TrackingHelpers.trackWith(gAEvent, "page_element", "upload", "campaign", "data_complete")
            }
            3 -> {
                // Nothing to do for this type.
            }
            4 -> FlutterHelper.jumpTo(ActivityHolder.getCurrentBaseActivity(), FlutterCons.Route.V_CLUB_PAGE, mapOf("source" to "on_mic_emoji"))
            else -> {
                // The default branch opens the notification-instruction page and then logs an
                // open_push click for the chat list.
                FlutterHelper.jumpTo(ActivityHolder.getCurrentBaseActivity(), "/notification-instruction")
                val gAEvent2 = GAEvent("click")
                gAEvent2.setPageName("chat_list")
                gAEvent2.setPageElement("open_push")
                gAEvent2.putString("type", "open")
                gAEvent2.setCampaign("push")
                gAEvent2.track()
            }
        }
    }
}
