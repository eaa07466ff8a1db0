/*
 * Shows the privilege gifts for a page with unlocked gifts ahead of locked ones. onViewCreated
 * captures the current party session, observes PartyGiftViewModel's privilegedGifts, stores the
 * returned user suits on the current user and rebuilds the adapter on every emission. It then
 * selects a target gift, either targetGiftId or a session gift choice aimed at tab 3, and the
 * request for the page's gifts is sent only after the observer is attached.
 */
package party.gift3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.adapter.PrivilegeItemProvider
import app.party.GiftSortItem
import app.party.PartyChatManager
import app.party.PartySession
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.Gift
import org.greenrobot.eventbus.EventBus
import party.gift2.PartyGiftViewModel

class PrivilegeGiftFragment(val showPage: String) : PrivilegeFragmentHilt() {

    private var privilegeAdapter: PrivilegeItemProvider? = null
    private var partyManager: PartySession? = null

    private val giftViewModel:PartyGiftViewModel by viewModels()

    constructor(): this("party")

    companion object {
        const val INITIAL_INDEX = 0

        // Selects and scrolls to the gift with the given id, falling back to the first item
        private fun scrollToGiftId(
            fragment: PrivilegeGiftFragment, giftId: String
        ) {
            val giftId = (fragment.privilegeAdapter?.data?.indexOfFirst { it.id==giftId } ?: 0).coerceAtLeast(0)
            fragment.privilegeAdapter?.setSelectedPosition(giftId)
            fragment.binding.giftRecycler.scrollToPosition(giftId)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PartyChatManager.getInstance().session?.let { partyManager = it }
        observe(this,giftViewModel.privilegedGifts){
            // The user suits from each response overwrite those on the current login user before
            // the list is built.
            LoginModel.currentUser.user_suits = it.user_suits
            val savedScrollIndex = INITIAL_INDEX
            // A fresh adapter per emission means the selection below always searches the data just
            // set.
            privilegeAdapter = PrivilegeItemProvider(R.layout.view_party_privilege_item, ArrayList())
            val arrayList = java.util.ArrayList<Gift>()
            //已解锁
            val unlockedGifts = java.util.ArrayList<Gift>()
            // Two passes keep each group's original order: res [A locked, B, C locked, D] becomes
            // [B, D, A, C].
            for (gift in it.res) {
                if (!gift.locked()) {
                    unlockedGifts.add(gift)
                }
            }
            arrayList.addAll(unlockedGifts)
            //未解锁
            val lockedGifts = java.util.ArrayList<Gift>()
            for (gift in it.res) {
                if (gift.locked()) {
                    lockedGifts.add(gift)
                }
            }
            arrayList.addAll(lockedGifts)
            privilegeAdapter!!.setNewData(arrayList)
            bindAdapter(privilegeAdapter!!)

            // targetGiftId wins over the session gift choice, as in PartyGiftFragment.
            if( !targetGiftId.isNullOrEmpty()) {
                scrollToGiftId(this,targetGiftId.orEmpty())
            }else {
                partyManager?.giftChoice?.let { choice ->
                    if (3 == choice.tabPosition) {
                        EventBus.getDefault().post(
                            GiftSortItem(
                                3,
                                choice.giftTabInfo.sortType
                            )
                        )
                        scrollToGiftId(this, choice.giftTabInfo.select_r_id)
                    }
                }
            }

        }
        giftViewModel.getPrivilegeGifts(showPage)

    }



}
