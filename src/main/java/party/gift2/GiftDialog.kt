/*
 * Runs the gift panel of a party room as a dialog fragment: the user picks a gift, one or more
 * receivers and a count. onViewCreated reads the launch arguments and the room session from
 * PartyChatManager, builds the receiver list from the target user plus the users on occupied mics,
 * and sets up the count list, a four-page category pager and the colorful-variant strip. It then
 * restores the last tab, count and variant from the session's giftChoice. A gift choice arrives by
 * EventBus or by a tap on the variant strip, and goes through onGiftSelected and then setSendMode,
 * which lay out the controls and banners. The view model's send results close the dialog, while
 * its errors only hide loading.
 */
package party.gift2

import app.util3.LogHelper as LogUtil
import analytics.GAEvent
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.adapter.GiftNumAdapter as NumAdapter
import app.adapter.GiftTargetAdapter as TargetAdapter
import app.adapter.PartyColorfulAdapter as ColorfulAdapter
import app.click2.DispatchClickListener
import app.conversation.SwitchClickListener
import app.party.GiftErrorEvent
import app.party.GiftSortItem
import app.party.GiftWithMessage
import app.party.PartyChatManager
import app.party.PartySession as Session
import app.party.SendSuitGiftFinishEvent
import app.party.dailytask.PartyViewClickListener
import app.ui.LiteEyeUtils
import app.ui.binding.GiftDialogBinding
import app.ui.binding.SortItemBinding
import app.ui2.loadImageSimple
import app.ui2.observe
import app.ui2.showMessage
import app.util3.MmkvStore
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import java.math.RoundingMode
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import party.dialog.PartyClickListener
import app.profile.ClickDispatcher as OutfitClickDispatcher
import com.sylabex.bill.RechargeDialogFragment as PayActivity
import party.gift3.GiftListFragment
import party.gift3.FrameGiftFragment
import party.gift3.GiftPanelFragment
import party.gift3.PartyBagFragment
import party.gift3.PartyGiftFragment
import party.gift3.PrivilegeGiftFragment

/**
 * 礼物弹窗
 */
class GiftDialog : HiltFragment() {

    /**
     * Scoped to this fragment; onViewCreated observes its sendResults, lastSendResult, updateTime
     * and errors streams.
     */
    val viewModel: PartyGiftViewModel by viewModels()
    lateinit var binding : GiftDialogBinding
    lateinit var giftSendTargetAdapter: TargetAdapter
    lateinit var giftSendNumAdapter: NumAdapter
    lateinit var colorfulAdapter: ColorfulAdapter
    /**
     * Read from the "target" argument. When set, it becomes the first entry of sendTargets, it is
     * preselected, and the showAllOnMac view is hidden.
     */
    var targetUser: UserInfo? = null
    /**
     * Taken from the "giftId" argument and passed on as "targetGiftId" to every pager page and to
     * the bag fragment.
     */
    var targetGiftId: String = ""
    /**
     * Receiver candidates in display order: the target user first, then each user on an occupied
     * mic except the target, matched by virtual_uid.
     */
    val sendTargets = ArrayList<UserInfo>()
    /**
     * Pager position that onGiftSelected uses to find the page whose gift grid is refreshed after
     * a variant change; it starts at 0.
     */
    var currentTab = 0
    /**
     * While this is 2, onDismiss switches back to mode 1 instead of closing the dialog.
     */
    var sendMode = 1 // 1 礼物列表 2 豪华礼物介绍
    /**
     * Copied from PartyChatManager only when its session is non-null. If it stays null, no
     * giftChoice is restored and the ring-guide event gets an empty party id.
     */
    var roomState: Session? = null
    /** The room session under the name the outfit button's dispatcher reads. */
    val session: Session? get() = roomState
    /**
     * While this is non-null and added, getCurrentFragment returns it instead of the pager page,
     * and selectBagTab does nothing.
     */
    var bagFragment: PartyBagFragment? = null
    var pendingTabIndex = -1
    /**
     * Page the dialog was opened from. Any value other than "party" hides the outfit button and
     * the receiver area; every page fragment also receives it.
     */
    var showPage: String = "party"

    /**
     * Set to false just before a tap outside the dialog dismisses it.
     */
    var autoSendEnabled = true
    companion object GiftDialogHelper {
        /**
         * 格式化钻石数量: kFormat
         * @param count 钻石数量
         * @return 格式化后的钻石数量
         */
        fun formatDiamonds(count: Long): String {
            // Traced: -5 and 0 give "0", 9999 gives "9999", 10000 gives "10.0k" and 12345 gives
            // 12.345 and so "12.3k".
            return when {
                count <= 0 -> "0"
                count < 10000 -> count.toString()
                else -> {
                    // 超过一万时以千为单位显示, 如 12.3k
                    val df = DecimalFormat("#.0")
                    // Truncates instead of rounding, so 12399 shows "12.3k" and not "12.4k".
                    df.roundingMode = RoundingMode.DOWN
                    "${df.format(count * 1.0f / 1000)}k"
                }
            }
        }

        fun showDialog(
            context: Context,
            targetUser: UserInfo?,
            showType: Int = -1,
            tabIndex: Int = -1,
            bagTab: Boolean = false,
            targetGiftId: String = "",
            showPage: String = "party"
        ) {
            // onViewCreated reads target, giftId, showPage, tabIndex and bagTab back. The target
            // is left out when it is null, so the later cast yields null.
            val bundle = Bundle().apply {
                if (targetUser != null)
                    putSerializable("target", targetUser)
                putInt("showType", showType)
                putString("source", "")
                // 支持指定Tab和背包Tab
                putInt("tabIndex", tabIndex)
                putBoolean("bagTab", bagTab)
                putString("giftId", targetGiftId)
                putString("showPage", showPage)
            }
            LiteEyeUtils.showDialogSafely(context, GiftDialog().apply {
                arguments = bundle
            })
        }

        /** showDialog in the form the click handlers call it: nullable context, gift id and page. */
        fun show(
            context: Context?,
            targetUser: UserInfo?,
            showType: Int = -1,
            tabIndex: Int = -1,
            bagTab: Boolean = false,
            targetGiftId: String? = null,
            showPage: String? = null
        ) {
            // Does nothing without a context. A null gift id becomes "" and a null page becomes
            // "party", the same values showDialog uses as defaults.
            context ?: return
            showDialog(context, targetUser, showType, tabIndex, bagTab, targetGiftId.orEmpty(), showPage ?: "party")
        }
    }
    override fun isDraggable(): Boolean = false

    @Subscribe
    fun onPartyGiftSelectedEvent(event: GiftWithMessage?) {
        // Acts only when the current page is a GiftListFragment whose tab name equals
        // event.message. Selections posted by other pages, which stay alive off screen, are
        // ignored.
        if (event == null) return
        val gift = event.gift ?: return
        val fragment = getCurrentFragment()
        if (fragment is GiftListFragment) {
            val giftSort = fragment.getTabName()
            if (event.message == giftSort) {
                onGiftSelected(gift)
            }
        }
    }

    @Subscribe
    fun onRefreshPartyGiftTabIconEvent(events: GiftSortItem) {
        // events.index is a pager position. The sort direction is copied into the adapter's own
        // GiftSort so later reads see it, and the tab icon switches between descending, ascending
        // and default. This needs the adapter and the tab custom views that onViewCreated sets up.
        val tab = binding.tab.getTabAt(events.index) ?: return
        val adapter = sortAdapter!!
        val sort: GiftSort = adapter.getSort(events.index)
        sort.localSort = events.giftSort.localSort
        val tabBinding = SortItemBinding.bind(tab.customView!!)
        val iconResId =
            when {
                sort.isSortByDesc() ->  R.mipmap.gift_sort_desc
                sort.isSortByDAsc() ->  R.mipmap.gift_sort_asc
                else -> R.drawable.gift_sort_default
            }
        tabBinding.sortIcon.setImageResource(iconResId)
    }

    @Subscribe
    fun onSendSuitGiftFinish(event: SendSuitGiftFinishEvent) {
        // A finished suit-gift send closes the dialog, even after its state is saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sessionInstance = PartyChatManager.getInstance().session
        if (sessionInstance != null) {
            roomState = sessionInstance
        }
        // as? gives null when the argument is missing or has another type.
        targetUser = requireArguments().getSerializable("target") as? UserInfo
        requireArguments().getString("source", "")
        targetGiftId = requireArguments().getString("giftId", "")
        showPage = requireArguments().getString("showPage", "party")
        if (targetUser != null) {
            binding.showAllOnMac.visibility = View.GONE
        }
        viewModel.run {
            // Any send result hides loading and closes the dialog.
            observe(sendResults) {
                hideLoading()
                dismissAllowingStateLoss()
            }
            observe(lastSendResult) {
                val data = it
                // A result flagged send_letter first shows the ring-sent toast, then closes the
                // dialog like a plain result.
                if (data.send_letter) {
                    getString(R.string.party_send_ring_success).showMessage()
                }
                hideLoading()
                dismissAllowingStateLoss()
            }
            observe(updateTime) {
                // 刷新钻石数量
                binding.myDiamond.text = formatDiamonds(PaymentManager.accountInfo.diamonds)
            }
            observe(errors) {
                it.message?.showMessage()
                // Code -9999 only shows its message. Every other code also posts GiftErrorEvent.
                // The dialog stays open in both cases.
                if (it.code != -9999) {
                    EventBus.getDefault().post(GiftErrorEvent())
                }
                hideLoading()
            }
        }
        binding.ivHardTabOutfit.visibility = if (showPage == "party") View.VISIBLE else View.GONE

        binding.ivHardTabOutfit.setOnClickListener(OutfitClickDispatcher(this, 22))
        binding.ivHardTabBag.setOnClickListener {
            selectBagTab()
        }

        // 刷新钻石数量
        binding.myDiamond.text = formatDiamonds(PaymentManager.accountInfo.diamonds)
        binding.clSendTarget.visibility = if (showPage == "party") View.VISIBLE else View.GONE

        // A tap clears the selection when every receiver is selected and selects all otherwise.
        // With 3 receivers and 2 selected it selects all; with an empty list, 0 equals 0, so it
        // clears.
        binding.switchAllMic.setOnClickListener {
            val selectedUserItems: List<UserInfo> = giftSendTargetAdapter.getSelectedUsers()
            if (selectedUserItems.size == giftSendTargetAdapter.data.size) {
                giftSendTargetAdapter.clearSelection()
            } else {
                giftSendTargetAdapter.selectAll()
            }
        }

        // 设置全选开关监听
        binding.switchAllMic.setOnCheckedChangeListener { _, checked: Boolean ->
            binding.switchAllMic.isChecked = checked
        }

        binding.clSendTarget.visibility = if (showPage == "party") View.VISIBLE else View.GONE
        // Created here, after the all-mic click listener above. That listener reads the adapter
        // only on a tap, which comes after this line has run.
        giftSendTargetAdapter = TargetAdapter()

        // 初始化接收者列表
        val layoutReceiver = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL, false)
        binding.rlTarget.layoutManager = layoutReceiver
        binding.rlTarget.adapter = giftSendTargetAdapter
        // Local copy so the null check smart-casts.
        val targetUserLocal = targetUser
        if (targetUserLocal != null) {
            sendTargets.add(targetUserLocal)
            giftSendTargetAdapter.selectUsers(
                arrayListOf(targetUser!!.virtual_uid)
            )
        }
        val roomStateLocal = roomState
        if (roomStateLocal != null) {
            // Skips empty seats and the target user, so the target is not listed twice.
            for (micStatus in roomStateLocal.occupiedMics) {
                val micUser: UserInfo? = micStatus.userInfo
                if (micUser != null) {
                    if (micUser.virtual_uid != targetUser?.virtual_uid) {
                        sendTargets.add(micStatus.userInfo)
                    }
                }
            }
        }
        // Without a target, the first mic user is preselected; with no mic users, nothing is
        // selected.
        if (targetUser == null && sendTargets.isNotEmpty()) {
            giftSendTargetAdapter.selectUsers(
                arrayListOf(
                    sendTargets[0].virtual_uid,
                )
            )
        }
        giftSendTargetAdapter.onItemClick = { adapter, _, _ ->
            adapter.notifyDataSetChanged()
        }
        // A tap toggles the receiver (for a ring, the only one) and updates the all-mic switch.
        giftSendTargetAdapter.setOnItemClickListener(app.dispatch4.DispatchingCallback(this, 11))
        // Selection is keyed by virtual_uid, so it can be set before the data arrives.
        giftSendTargetAdapter.setNewData(
            sendTargets,
        )
        // 更新全选开关状态
        val sendTargetAllSize = giftSendTargetAdapter.getSelectedUsers().size
        val isAllSelect = sendTargetAllSize == giftSendTargetAdapter.data.size
        binding.switchAllMic.isChecked = isAllSelect


        giftSendNumAdapter = NumAdapter()
        binding.rlSendNum.adapter = giftSendNumAdapter
        val layoutNum = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rlSendNum.layoutManager = layoutNum
        // Count options in display order. Selecting the last index picks 1, so the label starts as
        // "1" unless the session restores another choice below.
        giftSendNumAdapter.setNewData(arrayListOf(-1, 100, 8, 7, 3, 1))
        // 默认选中最后一项
        giftSendNumAdapter.select(giftSendNumAdapter.data.size - 1)
        binding.tvSendNum.text = giftSendNumAdapter.data[giftSendNumAdapter.selectedIndex].toString()
        binding.clSendNum.setOnClickListener {
            binding.rlSendNum.isVisible = !binding.rlSendNum.isVisible
        }
        // Any entry becomes the selection, but the label only changes for non-negative entries, so
        // choosing -1 keeps the previous number shown.
        giftSendNumAdapter.onItemClick = { adapter, _, position: Int ->
            val item = adapter.data[position] as Int
            giftSendNumAdapter.select(position)
            if (item >= 0) {
                binding.tvSendNum.text = item.toString()
            }
            binding.rlSendNum.isVisible = false
        }

        // Opens the recharge screen with "party_window" as its source.
        binding.myDiamond.setOnClickListener {
            PayActivity.open(requireContext(), "party_window")
        }
        binding.btnSend.setOnClickListener(PartyClickListener(this, 3))
        // A tap on the extravagant-gift banner switches to the introduction layout for the gift on
        // the current page.
        binding.clExpensiveBanner.setOnClickListener {
            setSendMode(2, getCurrentGift())
        }

        // Must be assigned before the mediator attaches, because the tab titles come from
        // getSortTitle, which dereferences sortAdapter.
        sortAdapter = SortPagerAdapter(this)
        binding.viewPager.adapter = sortAdapter
        // The pager has four pages, so with a limit of 3 every page stays attached whichever page
        // is current.
        binding.viewPager.offscreenPageLimit = 3
        TabLayoutMediator(binding.tab, binding.viewPager) { tab, position ->
            tab.text = getSortTitle(position)
        }.attach()

        // Each tab gets a custom title view. Its sort icon is hidden only when the title text is
        // exactly "Privilege". A tap selects the tab only if it is not selected already.
        val tabCount = binding.tab.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tab.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(R.layout.party_gift_tab_view)
                val tabBinding = SortItemBinding.bind(tab.customView!!)
                val tabTitleText = getSortTitle(i)
                tabBinding.titleText.text = tabTitleText
                val sortIcon = tabBinding.sortIcon
                sortIcon.isVisible = tabBinding.titleText.text.toString() != "Privilege"
                val onClickListener = View.OnClickListener {
                    if (binding.tab.selectedTabPosition != tab.position) {
                        // 切换到点击的Tab
                        tab.select()
                    }
                }
                tabBinding.root.setOnClickListener(onClickListener)
                sortAdapter!!.getSort(i).gift_type
                tabBinding.root.tag = null

                // Only the first tab starts bold.
                if (i == 0) {
                    tabBinding.titleText.setTypeface(null, Typeface.BOLD)
                }
            }
        }

        binding.tab.addOnTabSelectedListener(TabSelectionListener(this))

        // A tap on the material touch_outside area clears autoSendEnabled, then dismisses the
        // dialog.
        dialog?.window?.findViewById<View>(com.google.android.material.R.id.touch_outside)?.setOnClickListener {
            autoSendEnabled = false
            dismiss()
        }

        dialog?.setOnKeyListener(BackKeyListener(this))
        // Restores the count position, the count label and the tab from the session. This runs
        // before the tabIndex and bagTab arguments are read, so those arguments override the
        // restored tab.
        if (roomState != null) {
            giftSendNumAdapter.select(roomState!!.giftChoice.sendGiftNumPosition)
            binding.tvSendNum.text = roomState!!.giftChoice.sendGiftNum.toString()
            binding.viewPager.setCurrentItem(roomState!!.giftChoice.tabPosition, false)
        }

        colorfulAdapter = ColorfulAdapter()
        val layoutColorful = LinearLayoutManager(requireContext(),
            LinearLayoutManager.HORIZONTAL, false)
        binding.rvColorful.layoutManager = layoutColorful
        binding.rvColorful.adapter = colorfulAdapter
        // A variant tap moves the highlight and runs onGiftSelected again with the current gift,
        // which getCurrentGift has already overwritten with the new variant's fields.
        colorfulAdapter.onItemClick = { adapter, _, position ->
            colorfulAdapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            onGiftSelected(getCurrentGift())
        }
        // bagTab takes precedence over tabIndex; -1 keeps the page already shown.
        val initialTabIndex = requireArguments().getInt("tabIndex", -1)
        // 处理Tab选择逻辑
        if (requireArguments().getBoolean("bagTab", false)) {
            // 直接打开背包Tab
            selectBagTab()
        } else if (initialTabIndex != -1) {
            // 指定Tab索引
            binding.viewPager.setCurrentItem(initialTabIndex, false)
        }
    }

    fun onGiftSelected(gift: Gift?) {
        // A null gift changes nothing.
        if (gift == null) {
            return
        }
        binding.clSwitchAllMic.visibility = if (!gift.isRing()) View.VISIBLE else View.GONE
        // A ring goes to one receiver, so the all-mic switch is unchecked and the all-mic row
        // hidden above.
        if (gift.isRing()) {
            if (binding.switchAllMic.isChecked) {
                binding.switchAllMic.isChecked = false
            }
            // only first item selected
            if (giftSendTargetAdapter.getSelectedUsers().size > 1) {
                giftSendTargetAdapter.toggleSelection(0, true)
            }
        }
        // Rings and lotto gifts force the count to the last option, 1, and the count picker is
        // disabled for them below.
        if (gift.isRing() || gift.is_lotto) {
            giftSendNumAdapter.select(giftSendNumAdapter.data.size - 1)
        }
        // Index 0 holds -1, so the label is not overwritten while that entry is selected.
        if (giftSendNumAdapter.selectedIndex != 0) {
            binding.tvSendNum.text = giftSendNumAdapter.data[giftSendNumAdapter.selectedIndex].toString()
        }
        // 戒指和抽奖礼物不允许选择数量
        binding.clSendNum.isEnabled = !gift.isRing() && !gift.is_lotto
        binding.ivShowNumChoice.visibility =
            if (gift.isRing() || gift.is_lotto) View.INVISIBLE
            else View.VISIBLE
        // The strip shows only for a colorful gift with a non-empty variant list, and each time it
        // shows an impression event is tracked.
        binding.rvColorful.visibility = if (gift.is_colorful_gift && !gift.colorful_list.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (binding.rvColorful.visibility == View.VISIBLE) {
            val event = GAEvent.newEvent("impr", "party_room", "gift_list_banner_color", "party")
            event.addData("gift_id", gift.id)
            event.track()

            // Every variant takes the parent gift's name. The list is replaced only when it
            // differs from the shown one, so the highlighted variant survives when the same gift
            // is chosen again.
            gift.colorful_list.forEach {
                it.name = gift.name
            }
            if (gift.colorful_list != colorfulAdapter.data) {
                colorfulAdapter.setNewData(gift.colorful_list)
            }
            if (roomState != null) {
                // A saved variant id is applied once and then cleared to "", so later selections
                // do not jump back to it. Example: a saved id matching item 2 selects 2; an id
                // matching nothing selects 0.
                if (!(roomState!!.giftChoice.colorful_select_r_id?.isEmpty() ?: true)) {
                    val selectedPos = colorfulAdapter.data.indexOfFirst {
                        it.id == roomState!!.giftChoice.colorful_select_r_id
                    }
                    colorfulAdapter.selectedPosition = selectedPos.takeIf { it >= 0 }?:0
                    colorfulAdapter.notifyDataSetChanged()
                    roomState!!.giftChoice.colorful_select_r_id = ""
                    binding.rvColorful.scrollToPosition(colorfulAdapter.selectedPosition)
                }
            }
            // When the current page is a PartyGiftFragment, the selected variant's fields are
            // written into the gift and that page's grid is redrawn to show them.
            val tcAdapter = sortAdapter?.getFragment(currentTab)
            if (tcAdapter is PartyGiftFragment) {
                replaceColorfulGiftInfo(gift)
                tcAdapter.giftAdapter?.notifyDataSetChanged()
            }
        }
        // Every non-null selection ends in list mode, which also returns from the introduction
        // layout.
        setSendMode(1, gift)
    }



    /**
     * Hides both the introduction panel and the banner container first. Mode 1 shows the container
     * again only for a non-null gift that has some banner; mode 2 shows the introduction. Any
     * other mode leaves both hidden.
     */
    fun setSendMode(mode: Int, gift: Gift?) {
        sendMode = mode
        binding.clExpensiveGiftIntroduce.visibility = View.GONE
        binding.clBanner.visibility = View.GONE
        when (mode) {
            1 -> {
                if (gift != null) {
                    val hint = Color.parseColor("#FF999AA2")
                    binding.tvSendTo.setTextColor(hint)
                    // Extravagant gifts get the banner that leads to mode 2, filled with the
                    // gift's thumbnail and name.
                    binding.clExpensiveBanner.visibility =  if (gift.is_extravagant)  View.VISIBLE else View.GONE
                    if (binding.clExpensiveBanner.visibility == View.VISIBLE) {
                        binding.ivExpensiveBannerGift.loadImageSimple(gift.thumbnail)
                        binding.tvExpensiveBannerGiftName.text = gift.name
                    }
                    // A gift with banner_info gets its image banner, and each time it shows an
                    // impression is tracked with the banner name.
                    binding.ivBanner.visibility = if (gift.banner_info != null)  View.VISIBLE else View.GONE
                    if (binding.ivBanner.visibility == View.VISIBLE) {
                        val event = GAEvent.newEvent("impr", "party_room", "gift_list_banner", "party")
                        event.addData("gift_id", gift.id)
                        event.addData("name", gift.banner_info.name)
                        event.track()

                        binding.ivBanner.loadImageSimple(gift.banner_info.fileid)
                        binding.ivBanner.setOnClickListener(SwitchClickListener(
                            14, gift, this))
                    }

                    // If no receiver is selected, updateRingGuide returns at once and clRingGuide
                    // keeps its previous visibility, so the container is recomputed here as well.
                    updateRingGuide(gift)
                    binding.clBanner.visibility =
                        if (binding.clExpensiveBanner.visibility == View.VISIBLE ||
                            binding.ivBanner.visibility == View.VISIBLE ||
                            binding.clRingGuide.visibility == View.VISIBLE)
                            View.VISIBLE
                        else
                            View.GONE
                }
            }
            2 -> {
                binding.tvSendTo.setTextColor(Color.WHITE)
                binding.clExpensiveGiftIntroduce.visibility = View.VISIBLE
                if (gift != null) {
                    val ivExpensiveGiftIcon = binding.ivExpensiveGiftIcon
                    ivExpensiveGiftIcon.loadImageSimple(gift.thumbnail)

                    binding.tvExpensiveGiftName.text = gift.name
                    binding.tvExpensiveGiftName.setTextColor(
                        Color.WHITE)
                    // The gradient runs from x=0 to the measured width of the name, so the two
                    // colors span exactly the text. CLAMP repeats the end colors beyond that
                    // width.
                    val textWidth = binding.tvExpensiveGiftName
                        .paint.measureText(binding.tvExpensiveGiftName.text.toString())
                    val shader = LinearGradient(
                        0f, 0f, textWidth, 0f,
                        Color.parseColor("#F4B7FF"),
                        Color.parseColor("#ACDEFF"), Shader.TileMode.CLAMP
                    )
                    binding.tvExpensiveGiftName.paint.shader = shader
                    binding.tvExpensiveGiftName.postInvalidate()
                    // Normal gifts show price, all others real_price.
                    binding.tvExpensiveGiftPrice.text = (if (gift.isNormal) gift.price else gift.real_price).toString()

                    binding.ivExpensiveGiftIcon.setOnClickListener(DispatchClickListener(14, this, gift))
                }
            }

        }
    }

    fun updateRingGuide(gift: Gift) {
        // Needs at least one selected receiver; the guide refers to the first one.
        if (giftSendTargetAdapter.getSelectedUsers().isEmpty()) {
            return
        }
        val user = giftSendTargetAdapter.getSelectedUsers()[0]
        // Shown only for a ring sent to someone other than the logged-in user.
        binding.clRingGuide.visibility = if (gift.isRing() && !LoginModel.isCurrentUser(user.virtual_uid)) View.VISIBLE else View.GONE
        if (binding.clRingGuide.visibility == View.VISIBLE) {
            val event = GAEvent.newEvent("impr", "party_room", "ring_reminder", "party")
            event.setPartyId(roomState?.room?.id ?: "")
            event.track()

            binding.ivRingGuideTarget.loadImageSimple(user.avatar)
            // When that receiver is the current user's married partner, the guide shows the couple
            // texts and lover_info's level; otherwise it shows the not-a-couple texts with level
            // 0.
            if (user.virtual_uid == LoginModel.currentUser.lover_info?.married_user_info?.virtual_uid) {
                binding.tvRingGuideDesc.text = getString(R.string.party_has_cp_guide_desc)
                binding.tvRingGuideLevel.text = getString(R.string.party_lv,LoginModel.currentUser.lover_info?.level)
                binding.tvRingGuideTitle2.text = getString(R.string.party_are_already_a_couple)
            } else {
                binding.tvRingGuideDesc.text = getString(R.string.party_no_cp_guide_desc)
                binding.tvRingGuideLevel.text = getString(R.string.party_lv,0)
                binding.tvRingGuideTitle2.text = getString(R.string.party_are_not_a_couple_yet)
            }
        }

        // Set on every call, whether or not the guide is visible.
        binding.ivRingGuideQa.setOnClickListener(PartyViewClickListener(1))

        // 整合bannerLayout的显示逻辑
        val showBannerLayout = binding.clExpensiveBanner.visibility == View.VISIBLE ||
                binding.ivBanner.visibility == View.VISIBLE ||
                binding.clRingGuide.visibility == View.VISIBLE
        // Same rule as in setSendMode: the container is shown if any of its three children is
        // visible.
        binding.clBanner.visibility = if (showBannerLayout) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent view.
        val view = inflater.inflate(R.layout.dialog_party_gift, null, false)
        binding = GiftDialogBinding.bind(view)
        binding.clGift.view = binding.rlSendNum

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Null until onViewCreated assigns it; getSortTitle, getCurrentFragment and the tab-icon event
     * dereference it with !!.
     */
    var sortAdapter: SortPagerAdapter? = null
    /**
     * Holds four fixed categories in page order: gift, frame, ring, privilege. Each page it
     * creates is cached by position, so code outside the pager can reach a page through
     * getFragment.
     */
    inner class SortPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        val fragments = SparseArray<Fragment>()
        val sorts = ArrayList<GiftSort>()

        init {
            sorts.add(
                GiftSort("gift", 0)
            )
            sorts.add(
                GiftSort("frame", 0)
            )
            sorts.add(
                GiftSort("ring", 0)
            )

            sorts.add(
                GiftSort("privilege", 0)
            )

        }

        override fun getItemCount(): Int = sorts.size

        override fun createFragment(position: Int): Fragment {
            val sort = getSort(position)
            // Page 0 and any index above 3 get a PartyGiftFragment.
            val fragment = when (position) {
                1 -> FrameGiftFragment(showPage)
                2 -> GiftPanelFragment(showPage)
                3 -> PrivilegeGiftFragment(showPage)
                else -> PartyGiftFragment(showPage)
            }
            // The page receives its category type plus the dialog's target, gift id and page; the
            // target may be null.
            val bundle = Bundle().apply {
                putString("type", sort.gift_type)
                putSerializable("target", targetUser)
                putString("targetGiftId", targetGiftId)
                putString("showPage", showPage)
            }
            fragment.arguments = bundle
            fragments.put(position, fragment)
            return fragment
        }

        /**
         * Returns the cached page, or calls createFragment, which builds and caches a new one.
         */
        fun getFragment(index: Int): Fragment = fragments.get(index) ?: createFragment(index)

        /**
         * An empty list yields a default "gift" sort; otherwise the index must be in range.
         */
        fun getSort(index: Int): GiftSort =
            if (sorts.size == 0) GiftSort("gift", 0) else sorts[index]
    }

    fun getCurrentFragment(): Fragment {
        // The bag page wins while it is added, regardless of the pager position.
        if (bagFragment != null && bagFragment!!.isAdded) {
            return bagFragment!!
        }
        return sortAdapter!!.getFragment(binding.viewPager.currentItem)
    }

    fun getCurrentTabName(): String {
        val fragment = getCurrentFragment()
        // Pages that are not GiftListFragment have no tab name and give "".
        return if (fragment is GiftListFragment) fragment.getTabName() else ""
    }

    fun getSortTitle(position: Int): String {
        val sort: GiftSort? = sortAdapter!!.getSort(position)
        // An empty type gives "" and an unknown type gives "s".
        if (sort == null || TextUtils.isEmpty(sort.gift_type)) {
            return ""
        }
        val title = when (sort.gift_type) {
            "gift" -> getString(R.string.gift)
            "ring" -> getString(R.string.ring)
            "frame" -> getString(R.string.frame)
            "privilege" -> getString(R.string.privilege)
            "bag" -> getString(R.string.bag)
            else -> "s"
        }
        return title
    }

    fun getCurrentGift(): Gift? {
        val tcAdapter = getCurrentFragment()
        if (tcAdapter is GiftListFragment) {
            val item = tcAdapter.getSelectedItem()
            if (item is Gift) {
                val gift = item
                // Fills an empty gift_type from resource_type. A colorful gift also gets the
                // selected variant's fields written in place, so the list item itself changes.
                if (TextUtils.isEmpty(gift.gift_type))  gift.gift_type =  gift.resource_type
                if (gift.is_colorful_gift) {
                    replaceColorfulGiftInfo(gift)
                }
                return gift
            }
        }
        return null
    }

    fun replaceColorfulGiftInfo(gift: Gift) {
        // storeColorfulOriginInfo runs before any field is copied.
        gift.storeColorfulOriginInfo()
        try {
            // 选中位置越界时回退到列表中的备选项
            val colorfulGift : Gift = if (colorfulAdapter.selectedPosition < colorfulAdapter.data.size)
                colorfulAdapter.data[colorfulAdapter.selectedPosition] else
                colorfulAdapter.data.getOrElse(1) { colorfulAdapter.data[0] }
            gift.price = colorfulGift.price
            gift.group_member_level = colorfulGift.group_member_level
            gift.is_v_club_resource = colorfulGift.is_v_club_resource
            gift.charisma_level = colorfulGift.charisma_level
            gift.wealth_level = colorfulGift.wealth_level
            gift.exclusive_suit_id = colorfulGift.exclusive_suit_id
            gift.thumbnail = colorfulGift.thumbnail
            gift.corner_mark = colorfulGift.corner_mark
            gift.fileid = colorfulGift.fileid
        } catch (e: Exception) {
            LogUtil.logException(e, StringBuilder("error: "), "replaceColorfulGiftInfo")
        }
    }

    fun selectBagTab() {
        // Opens the bag at most once while it is added.
        if (bagFragment?.isAdded == true) {
            return
        }
        // Clears the tab strip's selected state and indicator so no category tab looks active
        // while the bag shows.
        val tabStrip = binding.tab.getChildAt(0)
        if (tabStrip is ViewGroup) {
            tabStrip.children.forEach {
                it.isSelected = false
            }
            binding.tab.setSelectedTabIndicator(null)
            binding.tab.selectTab(null, true)
            tabStrip.invalidate()
        }

        val bagFragment = PartyBagFragment()
        val bundle = Bundle().apply { putString("targetGiftId", targetGiftId)}
        bagFragment.arguments = bundle
        this@GiftDialog.bagFragment = bagFragment
        // commitAllowingStateLoss lets the bag open even after the fragment's state is saved.
        childFragmentManager.beginTransaction().replace(R.id.fl_mine_bag, this@GiftDialog.bagFragment!!).commitAllowingStateLoss()
        val sendTargetAllSize = giftSendTargetAdapter.getSelectedUsers().size
        val isAllSelect = sendTargetAllSize == giftSendTargetAdapter.data.size
        binding.switchAllMic.isChecked = isAllSelect
        // INVISIBLE keeps the pager's space in the layout while the bag container is shown.
        binding.viewPager.visibility = View.INVISIBLE
        binding.ivHardTabBag.isSelected = true
        binding.clSwitchAllMic.visibility = View.VISIBLE

    }

    override fun onDismiss(dialog: DialogInterface) {
        // 处于豪华礼物介绍模式时先返回礼物列表
        if (sendMode == 2) {
            val curGift = getCurrentGift()
            setSendMode(1, curGift)
            return
        }
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume until the stored flag is true.
        if (!MmkvStore.getBoolean("sp_key_party_show_send_gift_guide", false)) {
            // The guide shows after one second, and only if the fragment is still added by then;
            // it stores the flag itself.
            binding.rlTarget.postDelayed({
                if (isAdded) {
                    androidx.activity.PostedScreenTask(this, 27).run()
                }
            }, 1000)
        }
    }
}
