/*
 * Shows a paged list of diamond transactions that can be filtered by four category tabs: all,
 * income, expenditure and recharge. All loading goes through BillHistoryViewModel.loadHistory. The
 * list view's load callback pages through whatever type the view model holds, and each tab tap
 * asks for a fresh first page of its own fixed type. Results come back through historyResult, and
 * the observer passes them to the list, adds or removes an end-of-list footer and scrolls to the
 * top. Tab taps also restyle the tabs and send an analytics click event.
 */
package com.sylabex.bill

import analytics.GAEvent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.annotation.Router
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import databinding.DiamondsDetailListBinding
import databinding.TransactionDetailFooterBinding
import app.text2.observe
import app.recharge.BillHistoryViewModel

@Router(path = "/pay/history", scheme = ".*", host = ".*")
class DiamondDetailActivity : Hilt_DiamondDetailActivity<DiamondsDetailListBinding>() {

    companion object {
        /**
         * Builds and sends a "click" analytics event for the coins detail page, with the tapped
         * category name as the page element and "party" as the campaign.
         */
        private fun trackCategoryClick(activity: DiamondDetailActivity, categoryName: String) {
            GAEvent("click").apply {
                setPageName("coins_detail")
                setPageElement(categoryName)
                setCampaign("party")
                send()
            }
        }
    }

    /**
     * Obtained through viewModels(), so the same instance, with its current type and result
     * stream, survives configuration changes of this activity.
     */
    private val viewModel: BillHistoryViewModel by viewModels()
    /**
     * Created with no initial data, so the list is empty until the first historyResult arrives.
     */
    private val adapter = DiamondHistoryAdapter(R.layout.diamond_history_item, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.attachToActivity(this)
        binding.toolbar.setTitle(getString(R.string.transactions))

        // One listener instance serves all four tabs, so its selectedView field tracks the single
        // current selection across them.
        val listener = CategoryClickListener()
        binding.transacationAllBg.setOnClickListener(listener)
        binding.transacationIncomeBg.setOnClickListener(listener)
        binding.transacationExpenditureBg.setOnClickListener(listener)
        binding.transacationRechargeBg.setOnClickListener(listener)

        binding.chatListRv.recyclerView.run {
            adapter = this@DiamondDetailActivity.adapter
            layoutManager = LinearLayoutManager(this@DiamondDetailActivity)
        }

        // loadMore is false for a refresh and true for the next page, and both cases reuse the
        // category currently stored in viewModel.type.
        binding.chatListRv.loadDataListener = object : OfoListView.OnLoadDataListener {
            override fun onLoadData(loadMore: Boolean) {
                viewModel.loadHistory(viewModel.type, loadMore)
            }
        }

        // On error the message and the load kind go to finishLoad so the list can end its refresh
        // or load-more state; nothing else changes.
        observe(viewModel.historyResult) { result ->
            if (result.error != null) {
                binding.chatListRv.finishLoad(result.error?.message, result.loadMore)
            } else {
                // A first-page result drops any footer left over from an earlier, fully loaded
                // list; otherwise a new category could open already showing the end marker.
                if (!result.loadMore) {
                    adapter.removeFooterView(footerView)
                }
                // The footer marks the end of the list.
                if (!result.hasMore) {
                    adapter.addFooterView(footerView)
                }
                binding.chatListRv.setDataList(result.data, result.loadMore, result.hasMore)
                // Only first-page results scroll back up, so a newly picked category starts at its
                // first record while paging keeps the reader's position.
                if (!result.loadMore) {
                    binding.chatListRv.recyclerView.smoothScrollToPosition(0)
                }
            }
        }

        // Starts the first-page load for the current type when the screen opens; later loads come
        // from the list callback or the tabs.
        viewModel.loadHistory(viewModel.type, false)
        androidx.exifinterface.media.TrackingHelpers.trackWith(GAEvent("pv"), "page_name", "coins_details", "campaign", "recharge")
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return DiamondsDetailListBinding.inflate(layoutInflater)
    }

    /**
     * Inflated once, on first use, so the same view instance is removed and re-added by the
     * observer.
     */
    private val footerView: FrameLayout by lazy {
        TransactionDetailFooterBinding.inflate(layoutInflater).root
    }

    /**
     * Fills each row from one DiamondHistory: the action as title, the balance formatted through
     * diamonds_balance_count, the time, and the diamond count as text.
     */
    inner class DiamondHistoryAdapter(layoutResId: Int, data: MutableList<DiamondHistory>?) : BaseQuickAdapter<DiamondHistory, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: DiamondHistory) {
            holder.setText(R.id.title, item.action)
                .setText(R.id.desc, context.getString(R.string.diamonds_balance_count, item.account_balances))
                .setText(R.id.time, item.time)
                .setText(R.id.count, item.diamonds.toString())
        }
    }

    inner class CategoryClickListener : View.OnClickListener {
        /**
         * Starts on the "all" tab. It is read in onCreate, after the binding exists, when the
         * listener is constructed.
         */
        var selectedView: View = binding.transacationAllBg
        override fun onClick(v: View) {
            // Tapping the selected category again scrolls back to the top.
            if (v == selectedView) {
                adapter.recyclerView.smoothScrollToPosition(0)
                return
            }

            // Clears the refresh layout's no-more-data state left by the previous category, so the
            // new one can page again.
            binding.chatListRv.binding.refresh.setNoMoreData(false)

            selectedView = v
            // Every tab is first reset to the normal background, colour and weight, so exactly one
            // tab looks selected after v is highlighted.
            val itemView: FrameLayout = binding.transacationAllBg
            itemView.background = getDrawable(R.drawable.transaction_category_bg_normal)

            binding.transacationAll.setTextColor(getColor(R.color.transaction_text_color_normal))
            binding.transacationAll.setTypeface(null, Typeface.NORMAL)

            binding.transacationIncomeBg.background = getDrawable(R.drawable.transaction_category_bg_normal)

            binding.transacationIncome.setTextColor(getColor(R.color.transaction_text_color_normal))
            binding.transacationIncome.setTypeface(null, Typeface.NORMAL)

            binding.transacationExpenditureBg.background = getDrawable(R.drawable.transaction_category_bg_normal)

            binding.transacationExpenditure.setTextColor(getColor(R.color.transaction_text_color_normal))
            binding.transacationExpenditure.setTypeface(null, Typeface.NORMAL)

            binding.transacationRechargeBg.background = getDrawable(R.drawable.transaction_category_bg_normal)

            binding.transacationRecharge.setTextColor(getColor(R.color.transaction_text_color_normal))
            binding.transacationRecharge.setTypeface(null, Typeface.NORMAL)

            v.background = getDrawable(R.drawable.transaction_category_bg_selected)
            // Each branch bolds its own label, requests page one of a fixed type string and logs
            // the click; an id outside these four gets the selected background but triggers no
            // load.
            when (v.id) {
                R.id.transacation_all_bg -> {
                    binding.transacationAll.setTextColor(getColor(R.color.transaction_text_color_selected))
                    binding.transacationAll.setTypeface(null, Typeface.BOLD)
                    viewModel.loadHistory("all", false)
                    DiamondDetailActivity.trackCategoryClick(this@DiamondDetailActivity, "all")
                }
                R.id.transacation_expenditure_bg -> {
                    binding.transacationExpenditure.setTextColor(getColor(R.color.transaction_text_color_selected))
                    binding.transacationExpenditure.setTypeface(null, Typeface.BOLD)
                    viewModel.loadHistory("expenditure", false)
                    DiamondDetailActivity.trackCategoryClick(this@DiamondDetailActivity, "expenditure")
                }
                R.id.transacation_income_bg -> {
                    binding.transacationIncome.setTextColor(getColor(R.color.transaction_text_color_selected))
                    binding.transacationIncome.setTypeface(null, Typeface.BOLD)
                    viewModel.loadHistory("income", false)
                    DiamondDetailActivity.trackCategoryClick(this@DiamondDetailActivity, "income")
                }
                R.id.transacation_recharge_bg -> {
                    binding.transacationRecharge.setTextColor(getColor(R.color.transaction_text_color_selected))
                    binding.transacationRecharge.setTypeface(null, Typeface.BOLD)
                    viewModel.loadHistory("recharge", false)
                    DiamondDetailActivity.trackCategoryClick(this@DiamondDetailActivity, "recharge")
                }
            }
        }
    }
}
