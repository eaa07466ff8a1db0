/*
 * Shows daily recommendations in a three-column grid where each tap moves an item between the
 * selected and unselected lists and refreshes the highlighted state of the container, icon and
 * text. The recommendations list must be filled before the view is created, because the adapter
 * receives it in onViewCreated and every item starts out selected. Results from the view model's
 * loading and tab live data hide the loading indicator, may show a message, and close the dialog.
 */
package app.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import home.viewmodel.OfoHomeModel
import app.ui2.ImageUrlUtils
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import analytics.GAEvent
import app.ui.binding.FrameImageListBinding

class DailyRecommendDialog : BaseHiltFragment() {
    private lateinit var binding: FrameImageListBinding
    private val viewModel: OfoHomeModel by viewModels()
    val mViewModel: Lazy<OfoHomeModel> get() = lazyOf(viewModel)
    /**
     * After onViewCreated this points to the same list object as recommendations, so adding or
     * removing here changes that list too.
     */
    var selectedItems: MutableList<RecommendBean> = mutableListOf()
    val unselectedItems: MutableList<RecommendBean> = mutableListOf()
    var recommendations: MutableList<RecommendBean> = mutableListOf()

    companion object {
        private const val LIST_START_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrameImageListBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.layoutManager = layoutManager

        val clickListener = object : RecommendAdapter.OnRecommendClickListener {
            override fun onRecommendClick(item: RecommendBean) {
                // The item's current isSelected flag decides which of the two lists it belongs in,
                // and the contains checks keep an item from appearing twice in either list.
                if (item.isSelected) {
                    if (!selectedItems.contains(item)){
                        selectedItems.add(item)
                    }
                    if (unselectedItems.contains(item)){
                        unselectedItems.remove(item)
                    }
                } else {
                    if (!unselectedItems.contains(item)){
                        unselectedItems.add(item)
                    }
                    if (selectedItems.contains(item)){
                        selectedItems.remove(item)
                    }
                }
                updateSelectionState()
            }
        }

        val recommendAdapter = RecommendAdapter(R.layout.item_daily_recommend, null)
        recommendAdapter.clickListener = clickListener

        binding.recyclerView.adapter = recommendAdapter
        recommendAdapter.setList(recommendations)

        // Every recommendation begins selected, so the container starts highlighted whenever the
        // list is non-empty.
        selectedItems = recommendations

        updateSelectionState()

        binding.container.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 18))

        binding.avatarImage.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The empty listener consumes taps on the root so they do not reach views underneath.
        binding.root.setOnClickListener {  }

        observe(this, viewModel.loadingLive) { isSuccess ->
            hideLoading()
            // Only a true result shows the success message, but any result closes the dialog.
            if (isSuccess!!){
                ImageUrlUtils.showMessage(getString(R.string.successfully_sent_like))
            }
            dismissAllowingStateLoss()
        }

        observe(this, viewModel.tabLive) { msg ->
            hideLoading()
            msg?.let {
                ImageUrlUtils.showMessage(it, R.mipmap.toast_normal_icon)
            }
            dismissAllowingStateLoss()
        }

        GAEvent("impr").apply {
            page_name = "daily recommendations"
            campaign = "social"
        }.track2()
    }

    private fun updateSelectionState() {
        // LIST_START_INDEX is 0, so this is true once at least one item is selected.
        val isSelected = selectedItems.size > LIST_START_INDEX
        binding.container.isSelected = isSelected
        binding.icon.isSelected = isSelected
        binding.textView.isSelected = isSelected
    }
}
