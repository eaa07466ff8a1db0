/*
 * Shows the redemption record as a paged list in a dialog. A load request calls the view model
 * with a page number and the page size of 20, and the success and failure handlers receive the
 * loadMore flag. Results come back through the view model's redemptionRecord, where the observer
 * moves the page counter forward, then shows either the error or the rows. The page counter is
 * shared state between the request in loadRecords and the observer. A refresh sets it back to 1,
 * and each full page moves it up by one.
 */
package app.party.dailytask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.observe
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.entity.RedemptionRecordItemInfo
import com.sylabex.party.entity.RedemptionRecordResult
import app.ui.binding.ImageListBinding
import app.ui.binding.RedeemRecordItemBinding

class RedemptionRecordDialog : HiltFragmentThree() {
    private lateinit var binding: ImageListBinding
    /**
     * Stays null until onViewCreated creates it with an empty list.
     */
    private var adapter: RedeemRecordAdapter? = null

    private val viewModel: PartyDailyTasksViewModel by viewModels()
    /**
     * The page the next load-more request asks for; only a full result page moves it forward.
     */
    private var page = 1
    private val pageSize = 20

    // A refresh always starts again from the first page
    private fun loadRecords(loadMore: Boolean) {
        if (!loadMore) page = 1
        // On refresh the literal 1 is sent, which matches page after the reset above.
        viewModel.launchWithResult(
            block = RedemptionRecordFetch(viewModel, if (loadMore) page else 1, pageSize)::invoke,
            onSuccess = RedemptionRecordSuccessHandler(viewModel, loadMore),
            onFailure = RedemptionRecordErrorHandler(viewModel, loadMore)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return app.ui.binding.ImageListBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the first request is sent in this method.
        observe(viewModel.redemptionRecord) { result: RedemptionRecordResult ->
            result.also {
                // Example: 20 rows move page from 1 to 2, so the next load-more asks for page 2.
                // With 7 rows page stays at 1 and the full-page flag is false.
                val size = it.record_list.size
                // A full page means the next request asks for the following page
                if (size >= pageSize) {
                    page++
                }
                if (it.error != null) {
                    // The result's own loadMore flag tells the list whether the failure was a
                    // first load or a later page.
                    binding.listRecord.showError(it.error.message, it.loadMore)
                } else {
                    // The third argument is true only when the page came back full.
                    binding.listRecord.setDataList(it.record_list, it.loadMore, size >= pageSize)
                }
            }
        }
        adapter = RedeemRecordAdapter(R.layout.view_redeem_record_item, null)
        binding.listRecord.recyclerView.adapter = adapter
        binding.listRecord.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.listRecord.setLoadDataListener(object : OfoListView.OnLoadDataListener {
            override fun onLoadData(z: Boolean) {
                // The list view's flag is passed straight through as loadMore, so it picks either
                // a refresh or the next page.
                loadRecords(z)
            }
        })

        binding.iv.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The first load is a refresh, so it always requests page 1.
        loadRecords(false)
    }

    inner class RedeemRecordAdapter(i: Int, list: MutableList<RedemptionRecordItemInfo>?) :
        BaseQuickAdapter<RedemptionRecordItemInfo, BaseViewHolder>(i, list) {
        override fun convert(holder: BaseViewHolder, item: RedemptionRecordItemInfo) {
            // Binds the recycled item view on each call and fills in the name, type and creation
            // time.
            RedeemRecordItemBinding.bind(holder.itemView).also { itemRedeemRecordItemBinding ->
                itemRedeemRecordItemBinding.tvName.text = item.resource_name
                itemRedeemRecordItemBinding.tvType.text = item.resource_type
                itemRedeemRecordItemBinding.tvTime.text = item.create_time
            }
        }
    }
}
