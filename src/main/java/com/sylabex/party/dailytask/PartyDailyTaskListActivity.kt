/*
 * Shows a two-tab screen: a vertical list of daily tasks and a three-column grid of store items,
 * with the user's green diamond balance above them. onCreate first subscribes to the view model's
 * streams for account, task list, store contents, refresh signals, redemption results and errors,
 * and only then creates the adapters and starts the first loads, so results land in observers that
 * are already registered. switchTab holds the one piece of UI state, isTaskTab, and swaps which
 * list and links are visible. The activity binding and each row binding are built by hand with
 * ViewBindings lookups, and each throws a NullPointerException naming the first required view it
 * cannot find.
 */
package com.sylabex.party.dailytask

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.GAEvent
import app.callbacks.MultiCallback
import app.click2.DispatchClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.annotation.Router
import com.sylabex.app.R
import com.sylabex.party.entity.DailyTaskItemInfo
import com.sylabex.party.entity.RedemptionStoreItemInfo
import databinding.ActivityPartyDailyTaskListBinding
import app.ui.binding.ImageFourTextBinding
import app.ui.binding.ViewPartyDailyTaskListItemBinding
import app.chat.provider.ItemClickListener
import app.party.dailytask.PartyDailyTasksViewModel
import app.party.dailytask.RedemptionStoreFetch
import app.party.dailytask.RedemptionStoreHandler
import app.party.dailytask.PartyNaviHelper
import app.ui2.ImageUrlUtils
import app.ui2.loadImageSimple
import app.text2.observe

/**
 * Both the scheme and host patterns are ".*", so only the path decides whether a link opens this
 * activity.
 */
@Router(scheme = ".*", host = ".*", path = "/party/dailytask/list")
class PartyDailyTaskListActivity : Hilt_PartyDailyTaskListActivity<ActivityPartyDailyTaskListBinding>() {

    companion object {
        /**
         * Sends one "impr" event with a fixed page name and campaign plus the given tab. At
         * startup exactly one impression is logged, either directly for "daily_tasks" or through
         * switchTab(false) for "redemption_store". After that, switchTab logs one only when the
         * tab really changes.
         */
        fun logTabImpression(tab: String) {
            GAEvent("impr").apply {
                pageName = "tasks_and_store"
                campaign = "party"
                putString("tab", tab)
            }.track2()
        }
    }

    /**
     * Both adapters stay null until the middle of onCreate, and the observers reach them with ?.
     * so that a value arriving while an adapter is still null is skipped rather than crashing.
     */
    var taskAdapter: TaskListAdapter? = null
    var storeAdapter: StoreListAdapter? = null
    /**
     * Created lazily by the viewModels delegate on first access, which is the with(viewModel)
     * block at the start of onCreate.
     */
    val viewModel by viewModels<PartyDailyTasksViewModel>()
    /**
     * Starts true, so the visible task tab is the default and switchTab(true) does nothing until
     * the user has moved to the store tab.
     */
    var isTaskTab = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            observe(this@PartyDailyTaskListActivity, greenDiamondAccount) {
                // The month field is formatted into the party_month_total string, and the balance
                // is shown as its plain number.
                binding.tvMonthTotal.text = getString(R.string.party_month_total, it.month)
                binding.tvAccount.text = it.green_diamond_amount.toString()
            }
            observe(this@PartyDailyTaskListActivity, dailyTaskList) {
                // toMutableList hands the adapter a new list, so later edits inside the adapter
                // never touch the list held by the view model.
                taskAdapter?.setNewInstance(it.task_info_list.toMutableList())
                // The tab's red dot mirrors the per-row dot: it shows when at least one task has
                // claim_status 1. An empty task list makes any() false and hides it.
                binding.ivTabRedDot.isVisible = it.task_info_list.any { info ->
                    info.claim_status == 1
                }
            }
            observe(this@PartyDailyTaskListActivity, redemptionStoreInfo) { info ->
                storeAdapter?.setNewInstance(info.resource_info_list.toMutableList())
            }
            // A refresh signal reloads only the task list and the balance. The store grid is not
            // fetched again here.
            observe(this@PartyDailyTaskListActivity, refreshState) {
                getDailyTaskList()
                getGreenDiamondAccount()
            }
            // Handles a finished redemption. It clears the loading indicator and then reloads the
            // balance, because the redemption has changed it.
            observe(this@PartyDailyTaskListActivity, redemptionStoreItems) { info ->
                hideLoading()
                getGreenDiamondAccount()
                // "gift" and "background" each get their own success text. Any other type falls
                // through to a generic message that inserts the raw resource_type string.
                when (info.resource_type) {
                    "gift" -> {
                        ImageUrlUtils.showMessage(
                            getString(R.string.party_redeem_gift_success),
                            R.mipmap.toast_success_icon
                        )
                    }
                    "background" -> {
                        ImageUrlUtils.showMessage(
                            getString(R.string.party_redeem_background_success),
                            R.mipmap.toast_success_icon
                        )
                    }
                    else -> {
                        ImageUrlUtils.showMessage(
                            getString(R.string.party_redeem_other_success, info.resource_type),
                            R.mipmap.toast_success_icon
                        )
                    }
                }
            }
            // Every error clears the loading indicator, but a toast appears only when the error
            // has a non-null message.
            observe(this@PartyDailyTaskListActivity, errors) {
                hideLoading()
                it.message?.let {
                    ImageUrlUtils.showMessage(it)
                }
            }
        }
        // Both the underline and the color span cover the whole string, from 0 to length.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking on the styling.
        val spannableString =
            SpannableString(getString(R.string.party_redemption_record)).apply {
                setSpan(
                    UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF00A179")),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        binding.tvRedeemRecord.text = spannableString
        binding.tvRedeemRecord.setOnClickListener {
            // Opens the redemption history. This link is visible only on the store tab, as
            // switchTab sets.
            PartyNaviHelper.naviToStoreRedemptionHistory(it.context)
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.ivQa.setOnClickListener {
            // Opens the rules page using the promotion_rules string and passes along the clicked
            // view and a true flag as given.
            PartyWebUrlManager.openUserAgreement(
                it.context,
                it,
                it.context.getString(R.string.promotion_rules),
                true
            )
        }
        binding.tabTaskListShadow.setOnClickListener {
            switchTab(true)
        }
        binding.tabStoreShadow.setOnClickListener {
            switchTab(false)
        }
        // Starts with no data. The dailyTaskList observer fills it through setNewInstance.
        taskAdapter = TaskListAdapter(R.layout.view_party_daily_task_list_item, null)
        binding.rvTaskList.adapter = taskAdapter
        binding.rvTaskList.layoutManager = LinearLayoutManager(this)
        // The first task load. Later loads come from the refreshState observer.
        viewModel.getDailyTaskList()
        taskAdapter?.setOnItemClickListener(MultiCallback(this@PartyDailyTaskListActivity, 20))
        storeAdapter = StoreListAdapter()
        binding.rvStoreList.adapter = storeAdapter
        // Store items are laid out three per row.
        binding.rvStoreList.layoutManager = GridLayoutManager(this, 3)
        // The store contents are requested through launchWithResult with a fetch object and a
        // handler, unlike the two direct getter calls on either side of it.
        viewModel.launchWithResult(
            RedemptionStoreFetch(viewModel, null),
            RedemptionStoreHandler(viewModel),
            null
        )
        viewModel.getGreenDiamondAccount()
        // Only the exact extra value "store" opens the store tab. A missing extra, or any other
        // value, keeps the task tab and logs its impression here, because switchTab(true) would
        // return early.
        if (intent.getStringExtra("tab") == "store") {
            switchTab(false)
        } else {
            logTabImpression("daily_tasks")
        }
    }

    // Binds the layout's views; fails on the first required view that is missing
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityPartyDailyTaskListBinding {
        // Inflated with no parent and attachToRoot false, so the root gets no layout params from a
        // parent at this point.
        val view = layoutInflater.inflate(R.layout.activity_party_daily_task_list, null, false)
        // missingId is moved forward before each lookup, so when a lookup returns null, control
        // falls out of the nested ifs with that view's id still set. For example, if cl_account
        // exists but iv_back does not, the exception names iv_back.
        var missingId = R.id.cl_account
        // cl_account is only checked for presence and is not passed to the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_account) != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            if (ivBack != null) {
                missingId = R.id.iv_party_daily_task_list_top
                // iv_party_daily_task_list_top is likewise only checked for presence and is not
                // kept.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_party_daily_task_list_top) != null) {
                    missingId = R.id.iv_party_daily_task_top_tab
                    val ivPartyDailyTaskTopTab =
                        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.iv_party_daily_task_top_tab)
                    if (ivPartyDailyTaskTopTab != null) {
                        missingId = R.id.iv_qa
                        val ivQa = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_qa)
                        if (ivQa != null) {
                            missingId = R.id.iv_tab_red_dot
                            val ivTabRedDot = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_tab_red_dot)
                            if (ivTabRedDot != null) {
                                missingId = R.id.rv_store_list
                                val rvStoreList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_store_list)
                                if (rvStoreList != null) {
                                    missingId = R.id.rv_task_list
                                    val rvTaskList =
                                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_task_list)
                                    if (rvTaskList != null) {
                                        missingId = R.id.tab_store_shadow
                                        val tabStoreShadow =
                                            ViewBindings.findChildViewById<View>(view, R.id.tab_store_shadow)
                                        if (tabStoreShadow != null) {
                                            missingId = R.id.tab_task_list_shadow
                                            val tabTaskListShadow =
                                                ViewBindings.findChildViewById<View>(view, R.id.tab_task_list_shadow)
                                            if (tabTaskListShadow != null) {
                                                missingId = R.id.tv_account
                                                val tvAccount =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_account)
                                                if (tvAccount != null) {
                                                    missingId = R.id.tv_month_total
                                                    val tvMonthTotal =
                                                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_month_total)
                                                    if (tvMonthTotal != null) {
                                                        missingId = R.id.tv_redeem_record
                                                        val tvRedeemRecord =
                                                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_redeem_record)
                                                        if (tvRedeemRecord != null) {
                                                            // The root is cast to ConstraintLayout, so a layout
                                                            // with a different root type fails here with a
                                                            // ClassCastException rather than the missing-view
                                                            // error.
                                                            return ActivityPartyDailyTaskListBinding(
                                                                view as ConstraintLayout,
                                                                ivBack,
                                                                ivPartyDailyTaskTopTab,
                                                                ivQa,
                                                                ivTabRedDot,
                                                                rvStoreList,
                                                                rvTaskList,
                                                                tabStoreShadow,
                                                                tabTaskListShadow,
                                                                tvAccount,
                                                                tvMonthTotal,
                                                                tvRedeemRecord
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. The id is turned into its resource
        // name so the message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun switchTab(isTab: Boolean) {
        // The early return keeps repeated taps on the current tab from logging duplicate
        // impressions or resetting the background and visibility again.
        if (isTaskTab == isTab) {
            return
        }
        isTaskTab = isTab
        // The task tab shows the task list and hides the store grid and the redemption-record
        // link. The store tab does the reverse. Each tab also sets its own background image on the
        // top tab bar.
        if (isTaskTab) {
            logTabImpression("daily_tasks")
            binding.ivPartyDailyTaskTopTab.background =
                getDrawable(R.mipmap.bg_party_daily_task_top_tab_task)
            binding.rvTaskList.isVisible = true
            binding.rvStoreList.isVisible = false
            binding.tvRedeemRecord.isVisible = false
        } else {
            logTabImpression("redemption_store")
            binding.ivPartyDailyTaskTopTab.background =
                getDrawable(R.mipmap.bg_party_daily_task_top_tab_store)
            binding.rvTaskList.isVisible = false
            binding.rvStoreList.isVisible = true
            binding.tvRedeemRecord.isVisible = true
        }
    }

    /**
     * Rows are bound by hand. Each call to convert looks the row's views up again, wraps them in a
     * ViewPartyDailyTaskListItemBinding and fills them from one DailyTaskItemInfo.
     */
    inner class TaskListAdapter(layoutResId: Int, data: MutableList<DailyTaskItemInfo>?) :
        BaseQuickAdapter<DailyTaskItemInfo, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: DailyTaskItemInfo) {
            val itemView = holder.itemView
            // Uses the same missingId pattern as inflateBinding, so a missing row view names
            // itself in the exception.
            var missingId = R.id.iv_red_dot
            val ivRedDot = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_red_dot)
            if (ivRedDot != null) {
                missingId = R.id.iv_reward_icon
                // iv_reward_icon must exist but is not bound or changed, so its content comes from
                // the row layout.
                if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_reward_icon) != null) {
                    missingId = R.id.tv_action
                    val tvAction = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_action)
                    if (tvAction != null) {
                        missingId = R.id.tv_daily_task_desc
                        val tvDailyTaskDesc = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_daily_task_desc)
                        if (tvDailyTaskDesc != null) {
                            missingId = R.id.tv_daily_task_title
                            val tvDailyTaskTitle =
                                ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_daily_task_title)
                            if (tvDailyTaskTitle != null) {
                                missingId = R.id.tv_reward_num
                                val tvRewardNum = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_reward_num)
                                if (tvRewardNum != null) {
                                    missingId = R.id.view_divider
                                    val viewDivider = ViewBindings.findChildViewById<View>(itemView, R.id.view_divider)
                                    if (viewDivider != null) {
                                        val adapterBinding = ViewPartyDailyTaskListItemBinding(
                                            itemView as ConstraintLayout,
                                            ivRedDot,
                                            tvAction,
                                            tvDailyTaskDesc,
                                            tvDailyTaskTitle,
                                            tvRewardNum,
                                            viewDivider
                                        )
                                        item.run {
                                            adapterBinding.tvDailyTaskTitle.text = task_title
                                            adapterBinding.tvDailyTaskDesc.text = task_desc
                                            // The reward is shown as "X" followed by the amount,
                                            // so obtain_green_diamond 5 reads "X5".
                                            adapterBinding.tvRewardNum.text = "X$obtain_green_diamond"
                                            // claim_status picks the button state. 2 shows
                                            // party_claimed on a light background with grey text
                                            // and no dot. 1 shows party_claim with the red dot.
                                            // Any other value shows party_go. This matches the tab
                                            // dot rule, where only status 1 counts.
                                            if (item.claim_status == 2) {
                                                adapterBinding.tvAction.text = context.getString(R.string.party_claimed)
                                                adapterBinding.tvAction.background = context.getDrawable(R.drawable.bg_f5f6f8_r5)
                                                adapterBinding.tvAction.setTextColor(Color.parseColor("#FFC0C0C0"))
                                                adapterBinding.ivRedDot.isVisible = false
                                            } else if (item.claim_status == 1) {
                                                adapterBinding.tvAction.text = context.getString(R.string.party_claim)
                                                adapterBinding.tvAction.background = context.getDrawable(R.drawable.bg_20eab0_r5)
                                                adapterBinding.tvAction.setTextColor(Color.parseColor("#FF32323A"))
                                                adapterBinding.ivRedDot.isVisible = true
                                            } else {
                                                adapterBinding.tvAction.text = context.getString(R.string.party_go)
                                                adapterBinding.tvAction.background = context.getDrawable(R.drawable.bg_fff33b_r5)
                                                adapterBinding.tvAction.setTextColor(Color.parseColor("#FF32323A"))
                                                adapterBinding.ivRedDot.isVisible = false
                                            }
                                        }
                                        // The return skips the throw below once every view has
                                        // been found and bound.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * The layout is fixed inside the class, and the data starts null until the redemptionStoreInfo
     * observer supplies it.
     */
    inner class StoreListAdapter :
        BaseQuickAdapter<RedemptionStoreItemInfo, BaseViewHolder>(R.layout.view_party_daily_task_store_item, null) {
        /**
         * Each bind looks up the store row's views, wraps them in an ImageFourTextBinding and
         * fills them from one RedemptionStoreItemInfo. A missing view is reported through
         * missingId in the same way as the other lookups.
         */
        override fun convert(holder: BaseViewHolder, item: RedemptionStoreItemInfo) {
            val itemView = holder.itemView
            var missingId = R.id.iv_product
            val ivProduct = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_product)
            if (ivProduct != null) {
                missingId = R.id.iv_product_show
                // iv_product_show is only checked for presence. It is not passed to the binding.
                if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_product_show) != null) {
                    missingId = R.id.tv_claimed_gift_type
                    val tvClaimedGiftType =
                        ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_claimed_gift_type)
                    if (tvClaimedGiftType != null) {
                        missingId = R.id.tv_name
                        val tvName = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_name)
                        if (tvName != null) {
                            missingId = R.id.tv_price
                            val tvPrice = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_price)
                            if (tvPrice != null) {
                                missingId = R.id.tv_redeem
                                val tvRedeem = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_redeem)
                                if (tvRedeem != null) {
                                    val adapterBinding = ImageFourTextBinding(
                                        ivProduct,
                                        tvClaimedGiftType,
                                        tvName,
                                        tvPrice,
                                        tvRedeem,
                                        itemView as ConstraintLayout
                                    )
                                    item.run {
                                        // The raw resource_type string is shown as the label, the
                                        // same value the redemption observer switches on.
                                        adapterBinding.tvClaimedGiftType.text = item.resource_type
                                        // The thumbnail is loaded into the product image. That
                                        // same image view also gets the click listener below.
                                        adapterBinding.ivProduct.loadImageSimple(item.thumbnail)
                                        adapterBinding.tvName.text = item.name
                                        // The price is shown as its plain number with no unit.
                                        adapterBinding.tvPrice.text = item.green_diamond_price.toString()
                                        // A tap on the product image goes to a
                                        // DispatchClickListener built with the code 9, this
                                        // activity and the row's item.
                                        adapterBinding.ivProduct.setOnClickListener(
                                            DispatchClickListener(
                                                9,
                                                this@PartyDailyTaskListActivity,
                                                item
                                            )
                                        )
                                        // The redeem button gets its own listener, which holds the
                                        // item, the activity, this row's binding and the value 1.
                                        adapterBinding.tvRedeem.setOnClickListener(
                                            ItemClickListener(
                                                item,
                                                this@PartyDailyTaskListActivity,
                                                adapterBinding,
                                                1
                                            )
                                        )
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a store-row lookup failed, and it reports the view that was being
            // looked up.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
