/*
 * Opens the V club Flutter page from a badge tap with source "badge", and disables the badge for
 * 500 ms so that taps in that window are ignored.
 */
package app.party

import android.view.View
import android.widget.ImageView
import com.sylabex.ActivityHolder
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper

class VClubBadgeClickListener(private val badge: ImageView) : View.OnClickListener {
    override fun onClick(view: View) {
        if (badge.isClickable()) {
            badge.setClickable(false)
            FlutterHelper.jumpTo(ActivityHolder.getCurrentBaseActivity(), FlutterCons.Route.V_CLUB_PAGE, mapOf(Pair("source", "badge")))
            badge.postDelayed(Runnable {
                badge.setClickable(true)
            }, 500)
        }
    }
}
