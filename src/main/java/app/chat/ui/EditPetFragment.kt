/*
 * Shows a dialog for choosing or editing the current user's pet, built from the fragment_edit_pet
 * layout and backed by LoginViewModel. onCreateView binds every required view and must run before
 * onViewCreated, which reads binding and then observes pet info and network errors, fills the
 * nickname and avatar from the logged-in user's pet_info, and wires the controls. When
 * pet_info.change is 0, the refresh control and tip are shown and the pet list from app config is
 * used. avatarUrl and selectedIndex are the state shared with the click listeners that receive
 * this fragment, and every path through onViewCreated sends an "impr" event.
 */
package app.chat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import analytics.GAEvent
import app.config3.AppConfigProvider
import app.ui.binding.InputFormBinding
import app.ui2.loadImage
import app.ui2.observe
import app.viewmodel.LoginViewModel
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel

class EditPetFragment : InjectableDialogFragment() {

    /**
     * Assigned only at the end of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InputFormBinding
    val viewModel by viewModels<LoginViewModel>()
    var isReady = false

    /**
     * Read once when the fragment is created, and empty when the user has no pet or no avatar;
     * compared with each selection's fileid to preselect an entry.
     */
    var avatarUrl = LoginModel.currentUser.pet_info?.avatar ?: ""
    /**
     * Stays -1 when no list entry matches the avatar, or when change is not 0 and the list is
     * never scanned.
     */
    var selectedIndex = -1
    /**
     * page_element is choose_pet only when change is 0; when pet_info is null the comparison is
     * false, so edit_pet is sent.
     */
    fun trackClick(type: String) {
        val event = GAEvent("click")
        event.putString("page_name", "chat_list")
        event.putString("page_element", if (LoginModel.currentUser.pet_info?.change == 0) "choose_pet" else "edit_pet")
        event.putString("type", type)
        event.putString("campaign", "common")
        event.send()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_pet, null, false)
        // Looks up every view of the layout; the first one missing is reported by its resource name
        var missingId = R.id.close
        val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
        if (close != null) {
            missingId = R.id.content_root
            val contentRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_root)
            if (contentRoot != null) {
                missingId = R.id.iv_pet
                val ivPet = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_pet)
                if (ivPet != null) {
                    missingId = R.id.new_change_pet_info_tip
                    val newChangePetInfoTip = ViewBindings.findChildViewById<TextView>(view, R.id.new_change_pet_info_tip)
                    if (newChangePetInfoTip != null) {
                        missingId = R.id.next
                        val next = ViewBindings.findChildViewById<TextView>(view, R.id.next)
                        if (next != null) {
                            missingId = R.id.pet_nickname
                            val petNickname = ViewBindings.findChildViewById<EditText>(view, R.id.pet_nickname)
                            if (petNickname != null) {
                                missingId = R.id.refresh
                                val refresh = ViewBindings.findChildViewById<TextView>(view, R.id.refresh)
                                if (refresh != null) {
                                    // The same root view is passed twice to InputFormBinding.
                                    val root = view as LinearLayout
                                    // title is looked up with an id from another library's R
                                    // class, so the layout must contain a view with that id.
                                    val title = ViewBindings.findChildViewById<TextView>(view, com.appsflyer.R.id.title)
                                    if (title != null) {
                                        binding = InputFormBinding(root, close, contentRoot, ivPet, newChangePetInfoTip, next,
                                            petNickname, refresh, root, title)
                                        return root
                                    }
                                    // Reached only when title is missing; each earlier failed
                                    // branch leaves missingId at the id it just looked up.
                                    missingId = com.appsflyer.R.id.title
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: when iv_pet is absent, missingId is still R.id.iv_pet, and its full resource
        // name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.petInfo, EditProfileSuccess(this))
        observe(viewModel.netError, NetErrorToast(this))
        // When change is 0, the refresh control and tip show and the layout's title is kept;
        // otherwise both are hidden and the title becomes my_pet.
        if (LoginModel.currentUser.pet_info?.change == 0) {
            binding.refresh.visibility = View.VISIBLE
            binding.newChangePetInfoTip.visibility = View.VISIBLE
        } else {
            binding.refresh.visibility = View.GONE
            binding.newChangePetInfoTip.visibility = View.GONE
            binding.title.text = OfoApp.getContext().getString(R.string.my_pet)
        }
        binding.footerRow.setOnClickListener { dismissAllowingStateLoss() }
        // An empty listener makes the content area take its own taps, so they are not handled by
        // the views around it.
        binding.contentRoot.setOnClickListener { }
        binding.petNickname.setOnTouchListener { _, _ -> false }
        binding.petNickname.addTextChangedListener(NicknameTextWatcher(this@EditPetFragment))

        var nickname = LoginModel.currentUser.pet_info?.nickname ?: ""
        binding.petNickname.setText(nickname)

        val url = avatarUrl
        binding.ivPet.loadImage(url)

        if (LoginModel.currentUser.pet_info?.change == 0) {
            // Each of these checks dismisses the dialog, sends the impression and returns, so
            // refresh, next and close get no listeners on these paths.
            if (AppConfigProvider.petSetting == null) {
                dismissAllowingStateLoss()
                val event = GAEvent("impr")
                event.putString("page_name", "chat_list")
                val placement = if (LoginModel.currentUser.pet_info?.change == 0) "choose_pet" else "edit_pet"
                event.putString("page_element", placement)
                event.putString("campaign", "chat")
                event.send()
                return
            }
            if (AppConfigProvider.petSetting!!.pet_selections.isNullOrEmpty()) {
                dismissAllowingStateLoss()
                val event = GAEvent("impr")
                event.putString("page_name", "chat_list")
                val placement = if (LoginModel.currentUser.pet_info?.change == 0) "choose_pet" else "edit_pet"
                event.putString("page_element", placement)
                event.putString("campaign", "chat")
                event.send()
                return
            }
            if (!AppConfigProvider.petSetting!!.enable_pets) {
                dismissAllowingStateLoss()
                val event = GAEvent("impr")
                event.putString("page_name", "chat_list")
                val placement = if (LoginModel.currentUser.pet_info?.change == 0) "choose_pet" else "edit_pet"
                event.putString("page_element", placement)
                event.putString("campaign", "chat")
                event.send()
                return
            }
            val list = AppConfigProvider.petSetting!!.pet_selections
            if (list.isEmpty()) {
                dismissAllowingStateLoss()
                val event = GAEvent("impr")
                event.putString("page_name", "chat_list")
                val placement = if (LoginModel.currentUser.pet_info?.change == 0) "choose_pet" else "edit_pet"
                event.putString("page_element", placement)
                event.putString("campaign", "chat")
                event.send()
                return
            }

            // Preselect the entry matching the current avatar
            list.forEachIndexed { index, petSelection ->
                if (TextUtils.equals(petSelection.fileid, avatarUrl)) {
                    selectedIndex = index
                }
            }

            // Each tap moves to the next pet of the list and shows it.
            binding.refresh.setOnClickListener(app.ui4.AppClickListener(3, this, list))
        }
        // Next and close are wired in both modes, but only when the checks above pass.
        binding.next.setOnClickListener(ofo.ui.click.MultiClickListener(this, 5))
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        // The impression for the normal path, with the same page_element rule as trackClick.
        val event = GAEvent("impr")
        event.putString("page_name", "chat_list")
        val placement = if (LoginModel.currentUser.pet_info?.change == 0) "choose_pet" else "edit_pet"
        event.putString("page_element", placement)
        event.putString("campaign", "chat")
        event.send()
    }

}
