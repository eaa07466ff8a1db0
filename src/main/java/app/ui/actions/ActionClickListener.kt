/*
 * Opens one fixed destination per click, chosen by the integer given at construction. Values 0 to
 * 4 each open a set target: a deep link, two Flutter dialog fragments, a Flutter page or a web
 * bottom sheet. Any other value opens the V-club Flutter page with source "badge". The Flutter
 * routes open against the current base activity from ActivityHolder, while the web sheet uses the
 * clicked view's context.
 */
package app.ui.actions

import android.view.View
import com.sylabex.ActivityHolder
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.BasicWebBottomDialog
import app.config3.ConfigCache
import app.party.PartyChatManager
import app.route.DeepLinkBuilder
import org.json.JSONException
import org.json.JSONObject

/**
 * actionId never changes, so each listener instance always opens the same destination.
 */
class ActionClickListener(val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                DeepLinkBuilder.buildUri("/home/personal").start(null)
                val event = JSONObject()
                // Each key is put in its own try block, so a JSONException on one key does not
                // stop the later keys from being added.
                try {
                    event.put("page_name", "view_picture")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                try {
                    event.put("page_element", "upload")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                try {
                    event.put("campaign", "data_complete")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                FlutterHelper.openDialogFragment(
                    ActivityHolder.getCurrentBaseActivity(),
                    "/member-group-tasks",
                    hashMapOf(
                        Pair(
                            "role",
                            "owner"
                        ), Pair("partyId", PartyChatManager.getInstance().session?.room?.id ?: ""),
                        Pair(
                            "source",
                            "party_room_top"
                        )
                    )
                )
            }
            2 -> {
                FlutterHelper.jumpTo(
                    ActivityHolder.getCurrentBaseActivity(),
                    "/party/v-club",
                    mapOf(Pair("source", "manga_avatar_halloween"))
                )
            }
            3 -> {
                FlutterHelper.openDialogFragment(
                    ActivityHolder.getCurrentBaseActivity(),
                    "/room-member-ranking",
                    hashMapOf(
                        Pair(
                            "partyId",
                            PartyChatManager.getInstance().session?.room?.id ?: ""
                        ), Pair(
                            "isNative",
                            "1"
                        )
                    )
                )
            }
            4 -> {
                BasicWebBottomDialog.Launcher.launch(
                    v.context,
                    ConfigCache.getString("find_my_one_qa_url", ""),
                    "",
                    true
                )
            }
            else -> FlutterHelper.jumpTo(
                ActivityHolder.getCurrentBaseActivity(),
                FlutterCons.Route.V_CLUB_PAGE,
                mapOf(Pair("source", "badge"))
            )
        }
    }

}
