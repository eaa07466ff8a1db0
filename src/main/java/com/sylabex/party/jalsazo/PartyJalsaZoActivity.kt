/*
 * Shows a shop screen that lists room backgrounds in six rarity sections, lets the user pick one,
 * choose between paying with coins or a free card, and submit the purchase. onCreate takes the
 * current party session, asks the view model for the background list and builds the sections and
 * the detail adapter on the first emission only; later emissions just refresh the header.
 * Selection state is spread over selectedGift, payType, sortType, the six section widgets and the
 * adapter's selectedPosition, and clearSelection and resetSortLayouts keep them in step. A
 * successful purchase clears the selection and requests the list again.
 */
package com.sylabex.party.jalsazo

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.cpiz.android.bubbleview.BubblePopupWindow
import com.cpiz.android.bubbleview.RelativePos
import com.didi.drouter.annotation.Router
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyJalsaZoInfo
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPartyBgShopBinding
import databinding.BubbleBgShopExpTipBinding
import app.base.ext.ScreenUtils
import app.dispatch2.ToastUtils
import app.text2.observe
import party.gift2.GiftDialog.GiftDialogHelper
import app.party.PartyChatManager
import app.party.PartySession
import app.util3.MmkvStore as SpUtils
import app.base.ext.ScreenUtils as DensityUtils
import app.util.StringFormatter
import app.jalsazo.hilt.PartyJalsaZoModel

/**
 * Party background shop.
 *
 * Shows available background gifts grouped by rarity, handles purchasing,
 * and provides detailed sort view for each rarity level.
 */
@Router(host = ".*", path = "/party/jalsaZo", scheme = ".*")
@AndroidEntryPoint
class PartyJalsaZoActivity : Hilt_PartyJalsaZoActivity<ActivityPartyBgShopBinding>() {

    private val viewModel by viewModels<PartyJalsaZoModel>()

    /**
     * Holds the latest emission from the view model and stays null until the first one.
     * updateHeader and the detail branch of showSortView dereference it with !!, so they rely on
     * that emission having arrived.
     */
    var jalsaZoInfo: PartyJalsaZoInfo? = null
    /**
     * Set once in onCreate. Its room id is sent with every background request and purchase, and an
     * empty string is sent when the session has no room.
     */
    private var roomHolder: PartySession? = null
    /**
     * The currently highlighted gift. When it is null, purchaseGift returns without sending
     * anything and the two payment options ignore clicks.
     */
    var selectedGift: Gift? = null

    // Rarity level labels
    val spLevelTitle = StringFormatter.format(R.string.party_n_room_points, 35)
    val urLevelTitle = StringFormatter.format(R.string.party_n_room_points, 23)
    val ssrLevelTitle = StringFormatter.format(R.string.party_n_room_points, 15)
    val srLevelTitle = StringFormatter.format(R.string.party_n_room_points, 9)
    val rLevelTitle = StringFormatter.format(R.string.party_n_room_points, 4)
    /**
     * showSortView maps a title back to its rarity code by string equality, so all six formatted
     * titles must differ. If two titles matched, the when there would pick the first matching
     * branch.
     */
    val nLevelTitle = StringFormatter.format(R.string.party_basic, null)

    // Payment type: 1 = coins, 2 = free card
    var payType = PAY_TYPE_COINS

    // Active view: MAIN or DETAIL
    private var sortType = MAIN_VIEW

    /**
     * Created inside the first jalsaZoInfo emission. clearSelection and showSortView use it, so
     * they must not run before data arrives, or the lateinit access throws.
     */
    private lateinit var sortAdapter: JalsaZoSortAdapter
    /**
     * Ensures the six sections, the adapter and the click listeners are built only once, however
     * many times the list is emitted.
     */
    private var dataLoaded = false

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        ActivityPartyBgShopBinding.inflate(layoutInflater)

    /**
     * From the detail grid, back returns to the sections list instead of closing the screen. The
     * title is reset to a fixed literal rather than a string resource.
     */
    override fun onBackPressed() {
        if (sortType == DETAIL_VIEW) {
            showSortView(MAIN_VIEW, "Background Shop")
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a session there is no room to buy for, so the screen closes before any observer
        // is registered or any request is made.
        roomHolder = PartyChatManager.getInstance().session
        if (roomHolder == null) {
            finish()
            return
        }

        GAEvent("impr").apply {
            setPageName("background_shop")
            setCampaign("party")
            setSource("party_more")
            track2()
        }

        // The first emission builds the whole screen; each later emission only goes through
        // updateHeader. This means the sections and the adapter keep showing the first list they
        // received.
        observe(viewModel.jalsaZoInfo) { info ->
            jalsaZoInfo = info
            if (!dataLoaded) {
                dataLoaded = true
                updateHeader()

                // room_point falls back to 0 and free_card_coins to 1000 if jalsaZoInfo is null.
                sortAdapter = JalsaZoSortAdapter(
                    jalsaZoInfo?.room_point ?: ZERO_VALUE,
                    jalsaZoInfo?.free_card_coins ?: 1000
                )

                // Each section gets only the resources whose rarity equals its code, so a resource
                // with any other rarity value appears in no section. Tapping a gift goes through
                // selectGift, and the section's second callback opens the detail grid under that
                // section's title.
                binding.apply {
                    toolbarBack.setOnClickListener { finish() }

                    spSort.root.showBackgrounds(
                        spLevelTitle,
                        jalsaZoInfo!!.resources.filter { it.rarity == "SP" },
                        jalsaZoInfo!!.room_point,
                        jalsaZoInfo!!.free_card_coins,
                        { selectGift(it) },
                        { showSortView(DETAIL_VIEW, spLevelTitle) }
                    )
                    urSort.root.showBackgrounds(
                        urLevelTitle,
                        jalsaZoInfo!!.resources.filter { it.rarity == "UR" },
                        jalsaZoInfo!!.room_point,
                        jalsaZoInfo!!.free_card_coins,
                        { selectGift(it) },
                        { showSortView(DETAIL_VIEW, urLevelTitle) }
                    )
                    ssrSort.root.showBackgrounds(
                        ssrLevelTitle,
                        jalsaZoInfo!!.resources.filter { it.rarity == "SSR" },
                        jalsaZoInfo!!.room_point,
                        jalsaZoInfo!!.free_card_coins,
                        { selectGift(it) },
                        { showSortView(DETAIL_VIEW, ssrLevelTitle) }
                    )
                    srSort.root.showBackgrounds(
                        srLevelTitle,
                        jalsaZoInfo!!.resources.filter { it.rarity == "SR" },
                        jalsaZoInfo!!.room_point,
                        jalsaZoInfo!!.free_card_coins,
                        { selectGift(it) },
                        { showSortView(DETAIL_VIEW, srLevelTitle) }
                    )
                    rSort.root.showBackgrounds(
                        rLevelTitle,
                        jalsaZoInfo!!.resources.filter { it.rarity == "R" },
                        jalsaZoInfo!!.room_point,
                        jalsaZoInfo!!.free_card_coins,
                        { selectGift(it) },
                        { showSortView(DETAIL_VIEW, rLevelTitle) }
                    )
                    nSort.root.showBackgrounds(
                        nLevelTitle,
                        jalsaZoInfo!!.resources.filter { it.rarity == "N" },
                        jalsaZoInfo!!.room_point,
                        jalsaZoInfo!!.free_card_coins,
                        { selectGift(it) },
                        { showSortView(DETAIL_VIEW, nLevelTitle) }
                    )

                    // Show the experience card tip only once
                    if (!SpUtils.getBoolean(KEY_SHOW_BG_SHOP_EXP_CARD_TIP, false)) {
                        // The seen flag is written only after showArrowTo returns normally. If
                        // showing fails, the exception is swallowed, the flag stays false, and the
                        // tip is tried again the next time the screen is built.
                        val tipBinding = BubbleBgShopExpTipBinding.inflate(layoutInflater)
                        BubblePopupWindow(tipBinding.root, tipBinding.root).apply {
                            b(false)
                            setOutsideTouchable(false)
                            setFocusable(false)
                            setCancelOnLater(TOOLTIP_AUTO_DISMISS_MS)
                            b = ScreenUtils.dp2px(OfoApp.appContext, 30.0f)
                            try {
                                showArrowTo(clBottomChoiceCard, RelativePos(4, 1), 0, DensityUtils.dp2px(8f))
                                SpUtils.putBoolean(KEY_SHOW_BG_SHOP_EXP_CARD_TIP, true)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // The click goes to purchaseGift whatever tvConfirm's selected state is. Only
                    // a null selectedGift stops the request.
                    tvConfirm.setOnClickListener {
                        purchaseGift()
                    }
                    // Switches the payment choice to coins. Nothing happens when no gift is
                    // selected or when the selected gift is locked at the current room points.
                    clBottomChoiceCoins.setOnClickListener {
                        selectedGift?.let { gift ->
                            if (!JalsaZoSortAdapter.isLocked(jalsaZoInfo?.room_point ?: ZERO_VALUE, gift)) {
                                updateBuyState(gift, true)
                            }
                        }
                    }
                    clBottomChoiceCard.setOnClickListener {
                        // The card can be chosen when the gift is unlocked and at least one card
                        // is left. If jalsaZoInfo is null, only the lock check applies.
                        selectedGift?.let { gift ->
                            if (!JalsaZoSortAdapter.isLocked(jalsaZoInfo?.room_point ?: ZERO_VALUE, gift) &&
                                !(jalsaZoInfo != null && jalsaZoInfo!!.free_card_num < 1)
                            ) {
                                updateBuyState(gift, false)
                            }
                        }
                    }
                }
            } else {
                updateHeader()
            }
        }

        // Purchase succeeded: close the loader, refresh the account, show the success toast and
        // drop the selection. The list is then requested again, and that emission only updates the
        // header.
        observe(viewModel.resultLive) {
            hideLoading()
            PaymentManager.updateAccountInfo()
            ToastUtils.show(getString(R.string.purchase_successful), R.mipmap.toast_success_icon, 6)
            clearSelection()
            viewModel.requestBackgrounds(roomHolder?.room?.id ?: "")
        }

        // The emitted value is ignored. Each emission just redraws the diamond balance from
        // PaymentManager.accountInfo.
        observe(viewModel.countdown) {
            binding.tvAccountNum.text = GiftDialogHelper.formatDiamonds(PaymentManager.accountInfo.diamonds)
        }

        // Closes the loader and shows the error message when there is one. The selection is kept,
        // so the user can tap confirm again.
        observe(viewModel.errors) { e ->
            hideLoading()
            e.message?.let { ToastUtils.show(it, 0, 7) }
        }

        viewModel.requestBackgrounds(roomHolder?.room?.id ?: "")
    }

    // -------------------------------------------------------------------------
    // Gift interactions
    // -------------------------------------------------------------------------

    fun selectGift(gift: Gift) {
        // Clears the highlights in all six sections first. Confirm is marked only for an unlocked
        // gift, and the card is preselected when the gift qualifies for it. Example: a price of
        // 500, free_card_coins of 1000 and two cards left give canAfford true, so useCoins is
        // false and payType becomes 2. A price of 1500 makes canAfford false, so coins are chosen.
        resetSortLayouts()
        selectedGift = gift
        binding.apply {
            val locked = JalsaZoSortAdapter.isLocked(jalsaZoInfo?.room_point ?: ZERO_VALUE, gift)
            tvConfirm.isSelected = !locked
            updateBuyState(gift, !canAfford(gift))
        }
    }

    fun canAfford(gift: Gift): Boolean {
        // This checks free-card eligibility: the gift is unlocked, its price is strictly below
        // free_card_coins, and at least one card is left. It is always false while jalsaZoInfo is
        // null, even though the price check falls back to 1000.
        return !JalsaZoSortAdapter.isLocked(jalsaZoInfo?.room_point ?: ZERO_VALUE, gift) &&
            gift.price < (jalsaZoInfo?.free_card_coins ?: 1000) &&
            jalsaZoInfo != null &&
            jalsaZoInfo!!.free_card_num >= 1
    }

    /**
     * A locked gift dims both options and clears both checks, but leaves payType as it was.
     * Otherwise the choice and payType follow useCoins. The card option stays fully visible when
     * it is chosen, or when coins are chosen but the card would still qualify; otherwise it is
     * dimmed to 0.4. Note that canAfford is checked on selectedGift, not on the gift parameter.
     * Example: coins chosen for a 1500 gift with a limit of 1000 leaves the card at 0.4.
     */
    fun updateBuyState(gift: Gift, useCoins: Boolean) {
        binding.apply {
            if (JalsaZoSortAdapter.isLocked(jalsaZoInfo?.room_point ?: ZERO_VALUE, gift)) {
                clBottomChoiceCard.alpha = 0.4f
                clBottomChoiceCoins.alpha = 0.4f
                ivChoiceCard.isSelected = false
                ivChoiceCoins.isSelected = false
            } else {
                clBottomChoiceCard.alpha = 1.0f
                clBottomChoiceCoins.alpha = 1.0f
                if (selectedGift != null) {
                    ivChoiceCoins.isSelected = useCoins
                    ivChoiceCard.isSelected = !useCoins
                    payType = if (useCoins) PAY_TYPE_COINS else PAY_TYPE_CARD
                    clBottomChoiceCard.alpha = if (!ivChoiceCard.isSelected && canAfford(selectedGift!!)) {
                        1.0f
                    } else if (ivChoiceCard.isSelected) {
                        1.0f
                    } else {
                        0.4f
                    }
                }
            }
        }
    }

    /**
     * Every switch of view drops the current selection. Both containers are hidden first, and then
     * only the one for the requested type is shown. The help icon is visible only in the main
     * view.
     */
    fun showSortView(type: Int, title: String) {
        sortType = type
        binding.apply {
            ivQa.visibility = if (type == MAIN_VIEW) View.VISIBLE else View.GONE
            tvTitle.text = title
            clearSelection()
            rvSortDetail.visibility = View.GONE
            nestedScrollView.visibility = View.GONE

            when (type) {
                MAIN_VIEW -> nestedScrollView.visibility = View.VISIBLE
                DETAIL_VIEW -> {
                    rvSortDetail.visibility = View.VISIBLE
                    // The adapter, a grid of three columns and the click listener are set again on
                    // every entry into the detail view. The adapter's highlight is reset before
                    // the new data goes in.
                    rvSortDetail.adapter = sortAdapter
                    rvSortDetail.layoutManager = GridLayoutManager(this@PartyJalsaZoActivity, 3)
                    sortAdapter.setOnItemClickListener(object : JalsaZoSortAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int, gift: Gift) {
                            sortAdapter.selectedPosition = position
                            sortAdapter.notifyDataSetChanged()
                            selectGift(gift)
                        }
                    })
                    sortAdapter.selectedPosition = NO_SELECTION
                    sortAdapter.notifyDataSetChanged()

                    // A title that matches none of the six maps to an empty code, which yields an
                    // empty grid unless some resource has an empty rarity.
                    val rarity = when (title) {
                        spLevelTitle -> "SP"
                        urLevelTitle -> "UR"
                        ssrLevelTitle -> "SSR"
                        srLevelTitle -> "SR"
                        rLevelTitle -> "R"
                        nLevelTitle -> "N"
                        else -> ""
                    }
                    val filtered = jalsaZoInfo!!.resources.filter { it.rarity == rarity }
                    sortAdapter.setNewData(filtered.toMutableList())
                }
            }
        }
    }

    /**
     * Resets only the card option's alpha, not the coins option's alpha, and does not reset
     * payType. payType keeps its last value until updateBuyState runs for an unlocked gift.
     */
    private fun clearSelection() {
        resetSortLayouts()
        sortAdapter.selectedPosition = NO_SELECTION
        sortAdapter.notifyDataSetChanged()
        selectedGift = null
        binding.apply {
            ivChoiceCoins.isSelected = false
            ivChoiceCard.isSelected = false
            clBottomChoiceCard.alpha = 1.0f
            tvConfirm.isSelected = false
        }
    }

    private fun resetSortLayouts() {
        binding.apply {
            spSort.root.resetSelection()
            urSort.root.resetSelection()
            ssrSort.root.resetSelection()
            srSort.root.resetSelection()
            rSort.root.resetSelection()
            nSort.root.resetSelection()
        }
    }

    /**
     * Runs on every emission, so the click listeners are set again each time. The room points and
     * free card count come from jalsaZoInfo, and the diamond balance is read from PaymentManager
     * at the moment of the call.
     */
    private fun updateHeader() {
        binding.apply {
            tvAccountNum.text = GiftDialogHelper.formatDiamonds(PaymentManager.accountInfo.diamonds)
            tvAccountNum.setOnClickListener {
                PaymentManager.updateAccountInfo()
            }
            ivQa.setOnClickListener {
                com.sylabex.ofo.business.BasicWebActivity.launch(it.context, com.sylabex.OfoApp.remote(com.sylabex.OfoApp.AppHelper.REMOTE_URL_EXPLAIN))
            }
            tvExpCard.text = jalsaZoInfo!!.free_card_num.toString()
            tvRoomPoint.text = getString(R.string.room_points_xx, jalsaZoInfo!!.room_point)
        }
    }

    /**
     * is_free_card is "1" for any payType other than coins. The loader shown here is closed only
     * by the resultLive or errors observer.
     */
    fun purchaseGift() {
        if (selectedGift == null) return
        val params = HashMap<String, Any>()
        params["resource_id"] = selectedGift!!.id
        params["party_id"] = roomHolder?.room?.id ?: ""
        params["valid_days"] = selectedGift!!.valid_days
        params["is_free_card"] = if (payType == PAY_TYPE_COINS) "0" else "1"
        showLoading()
        viewModel.purchaseBackground(params)
    }

    /**
     * MAIN_VIEW and PAY_TYPE_COINS share the value 1, and DETAIL_VIEW and PAY_TYPE_CARD share the
     * value 2, but each pair is compared only against its own field.
     */
    companion object {
        private const val ZERO_VALUE = 0
        private const val PAY_TYPE_COINS = 1
        private const val PAY_TYPE_CARD = 2
        private const val MAIN_VIEW = 1
        private const val DETAIL_VIEW = 2
        private const val NO_SELECTION = -1
        private const val TOOLTIP_AUTO_DISMISS_MS = 3000L
        private const val KEY_SHOW_BG_SHOP_EXP_CARD_TIP = "sp_key_show_bg_shop_exp_card_tip"
    }
}
