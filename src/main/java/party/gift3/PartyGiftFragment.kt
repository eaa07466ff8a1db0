/*
 * Shows the party gift grid and keeps three local orderings of the gifts fetched by
 * PartyGiftViewModel: the shown-filtered list, that list sorted by priority, and that list sorted
 * by order. onViewCreated registers the fragment as a session listener, observes the gift stream,
 * refills the three lists, shows the filtered list and then applies a preset target gift or
 * session gift choice. Sort selections from GiftListFragment only swap which of the three lists
 * the adapter shows. Session callbacks mirror the current user's group membership and level into
 * the session room, and onDestroyView removes the listener again.
 */
package party.gift3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.adapter.GiftItemProvider
import app.party.GiftSortItem
import app.party.PartyChatManager
import app.party.PartySession
import app.party.view.ImagePreloader
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.MemberLevelUpgradeInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.message.handler.MemberEnterModel
import org.greenrobot.eventbus.EventBus
import party.gift.anim.AnimEvent
import party.gift2.GiftListUtils
import party.gift2.PartyGiftViewModel

class PartyGiftFragment(private val showPage:String): GiftFragmentHilt(), GiftListFragment.GiftSortListener, PartySession.SessionListener {

    var giftAdapter: GiftItemProvider? = null

    private var partyManager: PartySession? = null

    /**
     * allGifts, rankGifts and otherGifts are refilled together on each non-empty gift emission and
     * read by onGiftSortSelected.
     */
    private val allGifts = ArrayList<Gift>()
    private val rankGifts = ArrayList<Gift>()
    private val otherGifts = ArrayList<Gift>()

    constructor(): this("party")

    companion object {
        const val INITIAL_INDEX = 0

        // Selects and scrolls to the gift with the given id, falling back to the first item
        private fun scrollToGiftId(
            fragment: PartyGiftFragment,
            giftId: String
        ) {
            // indexOfFirst gives -1 for an unknown id and a null adapter gives 0, so both end at
            // position 0; an id at index 7 selects and scrolls to 7.
            val giftId = (fragment.giftAdapter?.data?.indexOfFirst { it.id==giftId } ?: 0).coerceAtLeast(0)
            fragment.giftAdapter?.setSelectedPosition(giftId)
            fragment.binding.giftRecycler.scrollToPosition(giftId)
        }

    }

    private fun showGifts(giftList: List<Gift>) {
        // A new adapter is built on every call, so scrollToGiftId must run after this to search
        // the list now shown.
        giftAdapter = GiftItemProvider(R.layout.view_party_gift_item, ArrayList())
        binding.giftRecycler.itemAnimator?.addDuration = 500
        // The list is copied, so later clear/addAll on the source lists does not change the
        // adapter data.
        giftAdapter!!.setNewData(giftList.toMutableList())
        bindAdapter(giftAdapter!!)

        // Every gift shown has its image preloaded by file id and md5, repeated on each tab
        // switch.
        giftList.forEach {
            ImagePreloader.preload(it.fileid, it.md5)
        }
    }
    private val giftViewModel:PartyGiftViewModel by viewModels()

    /**
     * Callbacks can arrive while the view is gone, so they return early unless the fragment is
     * attached and has a view.
     */
    private fun isFragmentReady(): Boolean =
        isAdded && !isDetached && view !=null


    override fun onRoomUpdated(evbeRo: EvbeRo) {

    }

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        if (!isFragmentReady()) return
        if (PartyChatManager.getInstance().session == null) return

        // Only the logged-in user's own updates are copied; a missing group_medal_info gives
        // in_group false and level 0.
        if (LoginModel.isCurrentUser(userInfo.virtual_uid)) {
            PartyChatManager.getInstance().session?.run {
                room.in_group = userInfo.group_medal_info?.in_group ?: false
            }
            PartyChatManager.getInstance().session?.run {
                room.in_group_level = userInfo.group_medal_info?.level?:0
            }
        }

    }

    override fun onPartyLevelChanged(old: PartyLevelInfo, up: PartyLevelInfo) {
    }

    override fun onGiftSortSelected(sort: GiftSort) {
        // localSort 0 shows allGifts, 1 shows rankGifts, and any other value, such as 2 or -1,
        // shows otherGifts.
        if (sort.localSort == 0) {
            showGifts(allGifts)
        } else if (sort.localSort == 1) {
            showGifts(rankGifts)
        } else {
            showGifts(otherGifts)
        }
        binding.giftRecycler.scrollToPosition(0)
    }

    override fun onEvent(event: AnimEvent) {

    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated so a destroyed view stops receiving session
        // callbacks.
        PartyChatManager.getInstance().session?.listeners?.remove(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The session is captured once here; if none exists partyManager stays null and the gift
        // choice branch below is skipped.
        PartyChatManager.getInstance().session?.let { partyManager = it }

        val sessionListeners = PartyChatManager.getInstance().session?.listeners
        // The contains check keeps a recreated view from registering the same fragment twice.
        if (sessionListeners != null && !sessionListeners.contains(this)) {
            sessionListeners.add(this)
        }

        observe(this,giftViewModel.gifts)
        {

            for(gift in it){
                if(gift.is_colorful_gift){
                    gift.restoreColorfulOriginInfo()
                }
            }
            // An empty emission leaves the three tab lists with their previous contents while the
            // grid is cleared.
            if(it.isNotEmpty()){
                //全部
                allGifts.clear()
                val showResList = GiftListUtils.filterShownGifts(it.toMutableList())
                allGifts.addAll(showResList)
                //排行
                rankGifts.clear()
                rankGifts.addAll(GiftListUtils.sortGiftsByPriority(showResList.toMutableList()))
                //其它
                otherGifts.clear()
                otherGifts.addAll(GiftListUtils.sortGiftsByOrder(showResList.toMutableList()))
            }

            // This first display uses the emitted list, filtered as the all-gifts list is; the three
            // tab lists are only shown through onSortChanged.
            showGifts(GiftListUtils.filterShownGifts(it.toMutableList()))
            // A non-empty targetGiftId takes precedence over any gift choice stored in the
            // session.
            if( !targetGiftId.isNullOrEmpty()) {
                scrollToGiftId(this, targetGiftId.orEmpty())
            }else{
                //检查有没有跳转的
                val giftChoice = partyManager?.giftChoice
                // Only a choice aimed at tab 0 applies here: it switches the list locally,
                // announces the same sort on the event bus and then selects the chosen gift in the
                // newly shown list.
                if (giftChoice != null && giftChoice.tabPosition == 0) {
                    onGiftSortSelected(giftChoice.giftTabInfo.sortType)
                    EventBus.getDefault().post(GiftSortItem(INITIAL_INDEX,giftChoice.giftTabInfo.sortType))
                    scrollToGiftId(this,giftChoice.giftTabInfo.select_r_id)
                }
            }
        }


        // Sent after observe so the emitted gifts reach the observer above.
        giftViewModel.getGifts(showPage)
    }

    override fun onChatMessages(message: List<ChatMessage>) {
    }

    override fun onMemberEnter(memberInfo: MemberEnterModel) {
    }

    override fun onMemberLevelUp(info: MemberLevelUpgradeInfo) {
        if (!isFragmentReady()) return
        if (PartyChatManager.getInstance().session == null) return

        if (LoginModel.isCurrentUser(info.userInfo.virtual_uid)) {
            // Only a strict increase is written, so 3 to 5 stores 5 while 5 to 5 or 5 to 4 changes
            // nothing.
            if (info.oldLevel < info.newLevel) {
                PartyChatManager.getInstance().session?.run {
                    room.in_group_level = info.newLevel
                }
            }
        }
    }

    override fun onInGroupChanged(in_group: Boolean) {
        if (!isFragmentReady()) return
        if (PartyChatManager.getInstance().session == null) return

        PartyChatManager.getInstance().session?.run {
            room.in_group = in_group
        }
    }


}
