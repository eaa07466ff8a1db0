/*
 * Dispatches a click to one of several fixed actions chosen by the integer given at construction,
 * so one listener class can serve several buttons. Each branch of onClick opens a screen or route,
 * shows a dialog, starts a request or jumps to a Flutter page, and some branches log a click event
 * first. Type 1 does nothing, and any value outside 0 to 6 opens the Flutter page.
 */
package app.chat.provider

import android.content.Intent
import android.view.View
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.dailytask.DailyTaskDialog
import app.charisma.CharismaCounterRuleDialog
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request as RouteRequest
import app.ui.LiteEyeUtils
import app.config3.ConfigCache
import app.network.launchInScope
import kotlinx.coroutines.GlobalScope
import unnamed.EventFactory
import unnamed.ViewUtils2

/**
 * type is set once and read on every click; UploadPhotoMessageProvider passes 0 for its upload
 * button.
 */
class MessageActionClickListener(val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                ActivityHolder.getCurrentBaseActivity()?.let {
                    // The profile screen opens only when a current base activity exists, but the
                    // tracking event below is sent either way.
                    it.startActivity(Intent(OfoApp.getAppContext(), ProfileActivity::class.java))
                }
                ViewUtils2.newFromStrings("click", "page_name", "im", "page_element", "upload_your_photo").apply {
                    putString("campaign","delete")
                    track2()
                }
            }
            1 -> {
                // No action for this type
            }
            2 -> {
                DeepLinkBuilder.buildUri("/user/account").start(null)
            }
            3 -> {
                EventFactory.create("click", "party_list", "party_list_toolbar", "party").apply {
                    putString("activity_name", "Daily Tasks")
                    track2()
                }
                // The click event is tracked before the dialog is shown or queued.
                DailyTaskDialog().showOrQueue(v!!.context)
            }
            4 -> {
                // GlobalScope is passed as the scope, along with the toolbar request and result
                // held on PartyHomeFragment.
                launchInScope(GlobalScope, PartyHomeFragment.toolbarRequest, PartyHomeFragment.toolbarResult, null)
            }
            // The browser route takes its url extra from the config cache, using the default given
            // here when the key is not cached.
            5 -> {
                (DeepLinkBuilder.buildUri("/browser")
                    .putExtra("url", ConfigCache.getString("hat_champion_url", "")) as RouteRequest)
                    .start(null)
            }
            6 -> {
                LiteEyeUtils.showDialogSafely(v!!.context, CharismaCounterRuleDialog())
            }
            else -> FlutterHelper.jumpTo(ActivityHolder.getCurrentBaseActivity(), "/party/expiration-time")
        }
    }
}
