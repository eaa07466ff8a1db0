/*
 * Handles two taps on the party home screen, chosen by the constructor code. Code 0 opens
 * matchmaking: a config flag may route adults to a photo-based match page, a first-time user is
 * redirected to the entry button, and otherwise a match dialog or a failure dialog is shown
 * depending on the remaining match count. Any other code rejoins the user's stored room, or offers
 * to start a new party when none is stored.
 */
package app.party

import android.view.View
import app.ui.LiteEyeUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyHomeFragment
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.addParam
import analytics.GAEvent
import kotlin.Pair
import app.util3.MmkvStore.getUserString
import app.util3.MmkvStore.getVirtualUserBoolean
import app.util3.MmkvStore.putVirtualUserBoolean
import common.bundle.BundleUtils
import party.dialog.StartPartyDialog
import app.config3.ConfigCache
import sydatix.PartyMatchDialog
import sydatix.PartyMatchFailDialog

class PartyMatchClickListener(private val value: PartyHomeFragment, private val value2: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val partyHomeFragment = this.value
        when (this.value2) {
            0 -> {
                // If the user is under 18, or if find_my_one_by_photo is off (it defaults to
                // false), the flow falls through to the regular match path.
                val age = LoginModel.currentUser
                        .age
                if (age >= 18) {
                    val isOpenEntry = ConfigCache.getBoolean("find_my_one_by_photo", false)
                    if (isOpenEntry) {
                        DeepLinkBuilder.buildUri("/findmyone/home").navigate(null)
                        return
                    }
                }
                // The flag defaults to true, so the first tap for this user only replays a click
                // on the entry button and then clears the flag; later taps take the else branch.
                val shouldShowTip = getVirtualUserBoolean("sp_key_first_use_entry_match", true)
                if (shouldShowTip) {
                    val partyFragmentBinding = partyHomeFragment.binding
                    partyFragmentBinding.matchEntryLayout.entryButton.performClick()
                    putVirtualUserBoolean("sp_key_first_use_entry_match", false)
                } else {
                    val gAEvent = GAEvent("click")
                    gAEvent.setPageName("party_list")
                    gAEvent.setCampaign("party")
                    gAEvent.setPageElement("find_my_one")
                    gAEvent.track2()
                    val matchBean = partyHomeFragment.matchBean
                    // A null match info or a null left_match_times counts as 0. For example,
                    // left_match_times 3 shows PartyMatchDialog, while 0 or a missing value shows
                    // the failure dialog.
                    if (matchBean != null && (matchBean.party_match_info?.left_match_times ?: 0) > 0) {
                        val requireContext = partyHomeFragment.requireContext()
                        val matchBean2 = partyHomeFragment.matchBean
                        val partyMatchInfo = matchBean2?.party_match_info
                        val partyMatchDialog = PartyMatchDialog()
                        // The match info is read again from the fragment and passed as the
                        // matchInfo argument.
                        partyMatchDialog.setArguments(BundleUtils.toBundle(Pair("matchInfo", partyMatchInfo)))
                        LiteEyeUtils.showDialogSafely(requireContext, partyMatchDialog)
                    } else {
                        val requireContext = partyHomeFragment.requireContext()
                        val matchBean3 = partyHomeFragment.matchBean
                        val matchInfo = matchBean3?.party_match_info
                        val partyMatchFailDialog = PartyMatchFailDialog()
                        // The failure dialog also gets status 2, and matchInfo may be null here
                        // when matchBean was null.
                        partyMatchFailDialog.setArguments(BundleUtils.toBundle(Pair("status", 2), Pair("matchInfo", matchInfo)))
                        LiteEyeUtils.showDialogSafely(requireContext, partyMatchFailDialog)
                    }
                }
            }
            else -> {
                // The room id is read from user-scoped storage under the fragment's key.
                val roomIdKey = partyHomeFragment.myRoomIdKey
                val string = getUserString(roomIdKey)
                // A null id and an empty id are both treated as no room, and both lead to the same
                // StartPartyDialog.
                if (string != null) {
                    val isNotEmpty = string.isNotEmpty()
                    if (isNotEmpty) {
                        // Opens the room page with the stored id and tags the entry as random.
                        DeepLinkBuilder.buildUri("/party/room")
                            .addParam("id", string)
                            .addParam("fromParam", "random")
                            .navigate(null)
                    } else {
                        val requireContext2 = partyHomeFragment.requireContext()
                        // StartPartyCallback is built around this fragment and passed to the
                        // dialog along with the source random.
                        LiteEyeUtils.showDialogSafely(requireContext2, StartPartyDialog("random", PartyHomeFragment.StartPartyCallback(partyHomeFragment)))
                    }
                } else {
                    val requireContext3 = partyHomeFragment.requireContext()
                    LiteEyeUtils.showDialogSafely(requireContext3, StartPartyDialog("random", PartyHomeFragment.StartPartyCallback(partyHomeFragment)))
                }
            }
        }
    }
}
