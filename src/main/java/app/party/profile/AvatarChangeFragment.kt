/*
 * Shows the user's owned avatars in a three-column grid with a single tap-to-move selection, using
 * the host activity's PartyHomeModel. onViewCreated logs an impression and wires three observers:
 * the avatar list fills the adapter and preselects the avatar in use, a virtualUserInfo emission
 * closes the sheet, and an error shows its message while the sheet stays open. It then starts the
 * avatar list request. The adapter's selectedIndex is the state shared between taps, list updates
 * and row binding.
 */
package app.party.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.GAEvent
import app.profile.ClickDispatcher
import app.ui2.loadImage
import app.ui2.observe
import app.ui2.showMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.avatar.AvatarInfo
import party.viewmodel.AvatarListCallback
import party.viewmodel.PartyHomeModel

/**
 * Bottom sheet where the user picks one of the avatars they own (get_avatar_list) as the party
 * avatar. The confirm button (ClickDispatcher kind 18) sends change_avatar for the selected item;
 * the sheet closes when the new avatar reaches virtualUserInfo.
 */
class AvatarChangeFragment : HiltFragmentBase() {

    /** The host's PartyHomeModel, so the avatar update also reaches the profile screen. */
    val avatarViewModel: Lazy<PartyHomeModel> = activityViewModels()

    /**
     * Created with the fragment rather than the view, so its data and selectedIndex outlive a
     * recreated view.
     */
    val adapter = AvatarAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_avatar_change, container, false)
        val list = root.findViewById<RecyclerView>(R.id.avatar_list)
        list.layoutManager = GridLayoutManager(root.context, 3)
        list.adapter = adapter
        root.findViewById<View>(R.id.confirm).setOnClickListener(ClickDispatcher(this, 18))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val event = GAEvent("impr")
        event.putString("page_name", "change_avatar")
        event.putString("campaign", "party")
        event.track()
        // notifyDataSetChanged rebinds every row, which clears the mark on the previously selected
        // row as well as setting the new one.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()
        }
        val viewModel = avatarViewModel.value
        observe(viewModel.avatarList) { avatars ->
            adapter.setNewInstance(avatars.toMutableList())
            // The avatar in use starts selected.
            val current = LoginModel.currentUser.virtual_user_info.avatar
            // indexOfFirst yields -1 when the avatar in use is not in the list, so nothing starts
            // selected.
            adapter.selectedIndex = avatars.indexOfFirst { it.fileid == current }
            adapter.notifyDataSetChanged()
        }
        // Any emission closes the sheet, whatever its value.
        observe(viewModel.virtualUserInfo) {
            hideLoading()
            dismiss()
        }
        observe(viewModel.errors) { error ->
            hideLoading()
            // A null message shows nothing.
            error.message?.showMessage()
        }
        // Called after the observers are attached, with AvatarListCallback on the same model and
        // null as the last argument.
        viewModel.launchWithResult({ viewModel.service.getAvatarList() }, AvatarListCallback(viewModel), null)
    }

    /** The owned avatars; selectedIndex is -1 while none is selected. */
    class AvatarAdapter : BaseQuickAdapter<AvatarInfo, BaseViewHolder>(R.layout.party_avatar_item, null) {
        /**
         * Compared in convert with each row's absoluteAdapterPosition; only an equal row shows
         * select_view.
         */
        var selectedIndex = -1

        val items: List<AvatarInfo> get() = data

        override fun convert(holder: BaseViewHolder, item: AvatarInfo) {
            loadImage(holder.getView<ImageView>(R.id.image), item.fileid)
            holder.getView<View>(R.id.select_view).visibility =
                if (holder.absoluteAdapterPosition == selectedIndex) View.VISIBLE else View.GONE
            // Expiry text and bottom shadow are hidden on every row, whatever the item.
            holder.getView<View>(R.id.tv_expire_ts).visibility = View.GONE
            holder.getView<View>(R.id.tv_bottom_shadow).visibility = View.GONE
        }
    }
}
