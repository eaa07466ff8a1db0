/*
 * Lists the room results of the party home search. Each time the activity-scoped searchInfo emits,
 * the fragment rebuilds the adapter's highlight pattern from the hosting search activity's
 * keyword, replaces the adapter's data and shows the empty view when there are no rooms.
 */
package app.party.search

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentPartyHomeSearchRoomBinding
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.party.search.PartyHomeSearchActivity
import party.viewmodel.PartyHomeModel

class PartyHomeSearchRoomFragment : PartySearchHiltDialog() {
    /**
     * Scoped to the activity, so this fragment reads the search results that the activity's model
     * publishes.
     */
    private val viewModel by activityViewModels<PartyHomeModel>()
    lateinit var binding: FragmentPartyHomeSearchRoomBinding
    lateinit var adapter: PartyHomeSearchRoomAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPartyHomeSearchRoomBinding.bind(inflater.inflate(R.layout.fragment_party_home_search_room, null, false))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        GAEvent("impr").setPageName("search_page").setPageElement("room")
            .setSource("party").track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PartyHomeSearchRoomAdapter()
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(context)
        observe(viewModel.searchInfo) { info ->
            val list = info.party
            // The pattern is set before setNewData so that rows bound from the new data use the
            // current keyword; under any other activity the keyword is null and highlighting is
            // off.
            adapter.compilePattern((activity as? PartyHomeSearchActivity)?.keyword)
            adapter.setNewData(list.toMutableList())
            binding.includedBinding.root.visibility =
                if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
