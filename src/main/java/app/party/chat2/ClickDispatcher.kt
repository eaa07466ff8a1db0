/*
 * Handles clicks from several unrelated screens through a single OnClickListener. Each branch
 * casts target, reads its state and then calls dialogs, fragments or view models on it.
 */
package app.party.chat2

import android.view.View
import app.party.PartySession
import app.party.fragment.CreateCoinsRainCoroutine
import app.party.fragment.DeductDiamondsLambda
import app.party.fragment.RedPacketFragment
import app.util3.MmkvStore
import common.bundle.BundleUtils
import dialogs.DialogLauncher
import party.boxrain.BoxRainResultDialog
import party.dialog.AnnouncementEditDialog
import party.music.dialog.MusicPlayFloatWindow
import party.vote.VoteTimePickerDialog
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.party.view.PartyFuncContainerView
import analytics.GAEvent

/**
 * One listener serves several screens. The type picks the branch, and target must be the class
 * that branch casts to, or the click throws ClassCastException. Types 0 to 5 and 7 are here;
 * the others are in ClickDispatcherLibrary.
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // A type with no branch here, such as 6, makes the click do nothing.
        when (type) {
            0 -> {
                val session = target as PartySession
                // Users who cannot edit the announcement get no dialog and send no analytics
                // event.
                if (session.canEditAnnouncement()) {
                    val context = v.context
                    val dialog = AnnouncementEditDialog()
                    dialog.arguments = BundleUtils.bundleOf("status" to 1, "source" to "public_screen")
                    DialogLauncher.show(context, dialog)
                    val event = GAEvent("click")
                    event.setPage("party_room")
                    event.setElement("public_screen_announcement_edit")
                    event.setCategory("party")
                    event.putBoolean("is_admin", session.isAdminSelf)
                    event.putBoolean("is_host", session.isHostSelf())
                    event.send()
                }
            }
            2 -> {
                val dialog = target as BoxRainResultDialog
                // The listener is notified before the dialog is dismissed. With a null listener
                // the click only dismisses.
                dialog.listener?.onConfirm()
                dialog.dismiss()
            }
            1 -> {
                (target as MusicPlayFloatWindow).dismissAllowingStateLoss()
            }
            3 -> {
                val fragment = target as RedPacketFragment
                val map = HashMap<String, String>()
                // The non-null assertion throws NullPointerException if the fragment has no
                // session.
                map["party_id"] = fragment.session!!.room.id
                // Sends the selected diamond option, or empty text when there is no diamond
                // adapter.
                map["diamonds"] = fragment.diamondAdapter?.let { it.options[it.selectedIndex] } ?: ""
                map["blessing"] = fragment.binding.blessingInput.text.toString()
                // When targetAdapter is null, toString on the null index stores the text "null".
                map["target"] = fragment.targetAdapter?.selectedIndex.toString()
                // Selected countdown option mapped to seconds
                map["countdown"] = when (fragment.countdownAdapter?.selectedIndex) {
                    0 -> "0"
                    1 -> "120"
                    2 -> "300"
                    3 -> "600"
                    else -> "900"
                }
                map["source"] = "room_tool"
                val viewModel = fragment.viewModel
                // The create-rain coroutine and the deduct-diamonds lambda both receive this same
                // map.
                viewModel.launchRequest(
                    CreateCoinsRainCoroutine(viewModel, map, null),
                    DeductDiamondsLambda(viewModel, map),
                    null
                )
                // Only a non-empty blessing is stored, so clearing the input keeps the previously
                // saved blessing.
                if (fragment.binding.blessingInput.text.toString().isNotEmpty()) {
                    MmkvStore.putString(fragment.blessingKey, fragment.binding.blessingInput.text.toString())
                }
                fragment.showLoading()
            }
            4 -> {
                val activity = target as PartyHomeSearchActivity
                // On tab 2 the click clears the search text and returns to tab 0. On any other tab
                // it closes the activity.
                if (activity.currentTab == 2) {
                    activity.binding.etSearch.setText("")
                    activity.showTab(0)
                } else {
                    activity.finish()
                }
            }
            5 -> {
                (target as PartyFuncContainerView).collapse()
            }
            7 -> {
                val dialog = target as VoteTimePickerDialog
                // The selected time is handed to the listener before the dialog closes. With a
                // null listener it just closes.
                dialog.listener?.onTimeSelected(dialog.selectedTime)
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
