/*
 * Shows a non-draggable dialog that lists countries, marks the currently chosen one and saves a
 * new choice through PartyUserDetailModel. The starting country and emoji come from the arguments,
 * and then the full list is requested. When the countries arrive, the list is filled and the label
 * is wired to follow the current selection. A successful follow writes the choice into the hosting
 * activity and the logged-in user, then closes the dialog; any error hides the loading state and
 * shows its message.
 */
package party.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListTextBinding
import app.ui2.observe
import app.ui2.showMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.entity.VCountryInfo
import party.viewmodel.PartyUserDetailModel

@SuppressLint("NotifyDataSetChanged")
class PartyCountryDialogFragment : HiltSupportFragmentTertiary() {
    lateinit var binding: ListTextBinding
    val viewModel by viewModels<PartyUserDetailModel>()
    lateinit var adapter: CountryAdapter

    var country = "World"

    var countryEmoji = "\uD83C\uDF0F"

    /**
     * Holds the country the dialog opened with, while country changes as the user picks.
     */
    var initialCountry = "World"

    override fun isDraggable(): Boolean = false

    companion object {
        const val ZERO = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent ignores the root's layout_* attributes.
        binding = ListTextBinding.bind(inflater.inflate(R.layout.dialog_party_edit_country, null))
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        country = arguments?.getString("v_country", "World") ?: "World"
        initialCountry = country
        countryEmoji = arguments?.getString("v_country_emoji", "\uD83C\uDF0F") ?: "\uD83C\uDF0F"
        binding.label.isEnabled = false
        // The click listener is set on every emission and reads country when tapped, so it sends
        // the latest pick, not the value at emission time.
        observe(viewModel.countries) {
            binding.listView.setDataList(it, false, false)
            binding.label.setOnClickListener {
                viewModel.followCountry(
                    country,
                    countryEmoji
                )
            }
        }
        observe(viewModel.followResult) {
            hideLoading()
            // The host activity must be PartyProfileEditActivity, or this cast throws.
            val party = requireActivity() as PartyProfileEditActivity
            // Update the profile screen with the newly chosen country
            party.userInfo?.let { userInfo ->
                userInfo.v_country = country
                userInfo.v_country_emoji = countryEmoji
                party.refreshUserInfo(userInfo)
            }
            // Updates the shared current user so other readers see the new country even when the
            // activity has no userInfo.
            LoginModel.currentUser.v_country = country
            LoginModel.currentUser.v_country_emoji = countryEmoji
            // The loss-allowing variant still dismisses if the activity's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
        observe(viewModel.errors) {
            hideLoading()
            it.message?.showMessage()
        }
        adapter = CountryAdapter()
        val recyclerView = binding.listView.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        binding.listView.loadDataListener = PartyListRefreshListener(this)
        binding.listView.loadMoreState(false)
        // A tap picks the row's country; the label saves it once it differs from the shown one.
        adapter.setOnItemClickListener(app.dispatch4.DispatchingCallback(this, 10))
        viewModel.findAllCountries()
    }


    inner class CountryAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(
            layoutResId = R.layout.view_party_info_country, data = null
        ) {

        override fun convert(holder: BaseViewHolder, item: Any) {
            // Items are typed Any, so anything other than VCountryInfo in the list throws here.
            val country = item as VCountryInfo
            holder.getViewOrNull<TextView>(R.id.tv_country)?.text =
                country.v_country + " " + country.v_country_emoji

            // The qualified name is needed because the local country shadows the field. For
            // example, when the field is "World", only the "World" row shows its marker.
            holder.getView<View>(R.id.iv_select).visibility =
                if (this@PartyCountryDialogFragment.country == country.v_country) View.VISIBLE else View.GONE
        }
    }
}
