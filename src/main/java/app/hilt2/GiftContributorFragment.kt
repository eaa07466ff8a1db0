/*
 * Shows a paged list of gift contributors for the user id passed in the "user" argument.
 * onViewCreated reads that argument, sets up the list with a hidden end-of-list footer, and routes
 * the list's load callback to loadContributors. It also observes the view model's contributors and
 * errors. loadContributors picks the page number from the last contributors value and asks
 * GiftDetailViewModel to fetch it. The contributors observer then updates the list and the footer.
 */
package app.hilt2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch2.ToastUtils
import app.ui.binding.PartyGiftListBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView

class GiftContributorFragment : BaseHiltFragmentAlt() {
    companion object {
        const val START_PAGE = 0
    }

    lateinit var binding: PartyGiftListBinding
    lateinit var viewModel: GiftDetailViewModel
    lateinit var adapter: GiftContributorAdapter

    var userId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyGiftListBinding.inflate(inflater, null)

        // Created with the fragment as owner, so the model lives as long as the fragment and not
        // only as long as its view.
        viewModel = ViewModelProvider(this)[GiftDetailViewModel::class.java]

        return binding.root
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            userId = it.getString("user")
        }

        adapter = GiftContributorAdapter(R.layout.gift_contributor_item, null)
        val bottom = layoutInflater.inflate(R.layout.view_contributor_list_bottom, null, false) as ConstraintLayout
        // The footer starts hidden and is shown only once a result reports that there are no more
        // pages.
        bottom.visibility = View.GONE
        adapter.addFooterView(bottom)
        binding.list.bindAdapter(adapter)
        binding.list.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.list.loadDataListener = object : OfoListView.OnLoadDataListener {
            override fun onLoadData(loadMore: Boolean) {
                loadContributors(loadMore)
            }
        }

        viewModel.contributors.observe(viewLifecycleOwner) { giftContributor ->
            binding.list.setDataList(giftContributor.contributor, giftContributor.isLoadMore, giftContributor.hasMore)
            bottom.visibility = when (giftContributor.hasMore) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        }
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            ToastUtils.showToast(requireContext(), error.message)
            binding.list.finishLoad(error.message, false)
        }

        loadContributors(false)
    }

    fun loadContributors(loadMore: Boolean) {
        val model = viewModel
        // Throws if the "user" argument was missing, since userId then stays null.
        val id = userId!!
        // Pages start at 1; loading more continues after the last loaded page.
        var page = 1
        // For example, if the last result was page 2, loading more asks for page 3; with no result
        // yet it asks for page 1, and a refresh always asks for page 1.
        if (loadMore) {
            val contributor = model.contributors.value
            if (contributor != null) {
                page = 1 + contributor.page
            }
        }
        // The page and the loadMore flag go to onContributorsLoaded together with the result.
        model.request(
            { model.fetchContributors(id, page) },
            { result -> model.onContributorsLoaded(result, page, loadMore) },
            null
        )
    }
}
