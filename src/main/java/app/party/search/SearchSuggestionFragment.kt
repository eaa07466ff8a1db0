/*
 * Lists the users from the shared PartyHomeModel's searchInfo and rebuilds the list on each
 * emission. The adapter gets the host activity's keyword as its pattern, then the new users. The
 * empty view shows only when that list is empty.
 */
package app.party.search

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

/**
 * The search screen's third page: every user the search found (the results page previews five).
 * It shares the room page's list layout.
 */
class SearchSuggestionFragment : PartySearchHiltSheet() {
    private val viewModel by activityViewModels<PartyHomeModel>()
    lateinit var binding: FragmentPartyHomeSearchRoomBinding
    lateinit var adapter: UserAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root takes no layout params from container.
        binding = FragmentPartyHomeSearchRoomBinding.bind(inflater.inflate(R.layout.fragment_party_home_search_room, null, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = UserAdapter()
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(context)
        observe(viewModel.searchInfo) { info ->
            val list = info.user
            // Passes null when the host is not a PartyHomeSearchActivity; the pattern is set
            // before the items are replaced.
            adapter.compilePattern((activity as? PartyHomeSearchActivity)?.keyword)
            adapter.setItems(list.toMutableList())
            // The included view is visible only for an empty user list.
            binding.includedBinding.root.visibility =
                if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
