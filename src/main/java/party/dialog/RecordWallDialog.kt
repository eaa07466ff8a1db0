/*
 * Shows a paged list of a user's party titles in a non-draggable dialog. onViewCreated reads the
 * title id, gender and virtual id from the arguments and requests page 1 from
 * PartyUserDetailModel. Each later pull-to-refresh or load-more request from the list adjusts the
 * page counter before calling the model again. Every emission of userTitles refills the list and
 * toggles an end-of-list footer. The header text depends on whether the virtual id belongs to the
 * logged-in user and, if not, on the gender.
 */
package party.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ItemPartyRecordWallBinding
import app.ui.binding.ListHeaderBinding
import app.ui.binding.TitleListFooterBinding
import app.ui2.loadImageSimple
import app.ui2.observe
import analytics.GAEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import party.viewmodel.PartyUserDetailModel

class RecordWallDialog : HiltDialogFragmentBaseC() {

    private lateinit var binding: ListHeaderBinding

    private lateinit var footerViewBinding: TitleListFooterBinding

    private val adapter by lazy {
        TitleAdapter()
    }

    override fun isDraggable() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ListHeaderBinding.inflate(inflater, null, false)
            .also { binding = it }
            .root
    }

    // 记录页码，初始化为第一页
    private var page = 1
    private val viewModel by viewModels<PartyUserDetailModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userInfo = arguments?.getString("title_id") ?: ""
        val gender = arguments?.getString("gender") ?: ""
        val virtualId = arguments?.getString("virtualId") ?: ""
        // The final true and both ids are passed unchanged on every request, so only the page
        // number varies between calls.
        viewModel.updateTopTitle(page, virtualId, userInfo,true)
        binding.list.recyclerView.adapter = adapter
        binding.list.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.list.setEmptyViewResource(R.mipmap.list_empy_item_placeholder_white)
        binding.list.setEmptyViewText(getString(R.string.you_have_no_title_now))
        observe(viewModel.userTitles) {
            binding.list.setDataList(it.data, it.loadMore, it.hasMore)
            // The footer appears only once the model reports no further pages and the adapter
            // holds at least one title, so an empty result shows the empty view without the
            // footer.
            footerViewBinding.footerLayout.visibility =
                if (!it.hasMore && !adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
        binding.list.loadDataListener = object : OfoListView.OnLoadDataListener {
            override fun onLoadData(loadMore: Boolean) {
                // Load-more advances the page, for example 1 then 2 then 3, while a refresh resets
                // it to 1 so the next emission replaces the list from the start.
                if (loadMore) {
                    page++
                } else {
                    page = 1
                }
                viewModel.updateTopTitle(page, virtualId, userInfo,true)
            }

        }
        binding.backIcon.setOnClickListener {
            dismiss()
        }

        // An empty virtualId never counts as the current user, even when the logged-in user's
        // virtual_uid is also empty.
        binding.titleText.text = if (virtualId.isNotEmpty() && LoginModel.currentUser.virtual_uid == virtualId) {
            getString(R.string.my_titles)
        } else {
            // TextUtils.equals tolerates null, and any gender other than "girl", including a
            // missing one, selects the "his" title.
            if (TextUtils.equals("girl", gender)) {
                getString(R.string.her_titles)
            } else {
                getString(R.string.his_titles)
            }
        }
        // The footer starts hidden and is attached to the adapter once; later emissions only flip
        // its visibility.
        footerViewBinding = TitleListFooterBinding.inflate(LayoutInflater.from(requireContext()))
        footerViewBinding.footerLayout.visibility = View.GONE
        adapter.addFooterView(footerViewBinding.root)
        GAEvent("impr").setPageName("homepage")
            .setPageElement("my_titles").setCampaign("party").track()
    }

    /**
     * Binds each PartyUserTitle to one row, filling the background image from fileid, the title
     * text from name and the description from series.
     */
    class TitleAdapter :
        BaseQuickAdapter<PartyUserTitle, BaseViewHolder>(R.layout.item_party_record_wall, null) {

        override fun convert(holder: BaseViewHolder, item: PartyUserTitle) {
            with(ItemPartyRecordWallBinding.bind(holder.itemView)) {
                ivBackground.loadImageSimple(item.fileid)
                tvTitle.text = item.name
                // Marking the TextView as selected lets it scroll its text when its layout uses
                // marquee ellipsizing.
                tvTitle.isSelected = true
                tvDesc.text = item.series
            }
        }
    }
}
