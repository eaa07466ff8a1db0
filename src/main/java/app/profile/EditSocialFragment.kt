/*
 * Shows an editor for one social account chosen by the "type" argument, pre-filled with the stored
 * value for that platform from LoginModel.currentUser, and saves the trimmed text through
 * LoginViewModel.updateUser. All wiring happens in onViewCreated, and only when a "type" argument
 * exists. The next button is enabled only while the text differs from the stored value. A userInfo
 * emission closes the editor after refreshing the parent and posting an event. An errors emission
 * only hides loading and shows a message, so the editor stays open for another try.
 */
package app.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.EditSocialBinding
import app.viewmodel.LoginViewModel
import app.ui2.observe
import app.ui2.showMessage
import analytics.GAEvent
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import app.profile2.PersonalFragment as ProfileEditFragment
import org.greenrobot.eventbus.EventBus
import com.sylabex.ofo.business.Placeholder as EditSuccessEvent

class EditSocialFragment : InjectedAltFragment() {

    /**
     * Stays "personal" unless a "type" argument is present, in which case the "pageName" argument
     * replaces it; it is then sent as the analytics page name.
     */
    var pageName = "personal"

    val viewModel by viewModels<LoginViewModel>()

    lateinit var binding: EditSocialBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached, so the fragment's container adds the returned
        // root itself.
        val binding = EditSocialBinding.inflate(inflater, null, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Baseline for the next button: null until onViewCreated reads the stored account for the
     * chosen platform.
     */
    private var currentAccount: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "type" argument nothing is bound, so no title, icon, text or click listeners
        // are set.
        arguments?.let {
            it.getString("type")?.let { type ->
                pageName = arguments?.getString("pageName") ?: "personal"
                val nameString = when(type) {
                    "tiktok_account" -> "Ticktok"
                    "facebook_account" -> "Facebook"
                    "snapchat_account" -> "Snapchat"
                    "instagram_account" -> "Instagram"
                    else -> ""
                }
                val name = getString(R.string.ofo_account_my_soical, nameString)
                binding.title.text = name


                // A non-empty "title" argument overrides the formatted platform title set just
                // above.
                val titleString = arguments?.getString("title")
                if (!titleString.isNullOrEmpty()) {
                    binding.title.text = arguments?.getString("title")
                }

                val image = when(type) {
                    "tiktok_account" -> R.mipmap.ofo_tt
                    "facebook_account" -> R.mipmap.ofo_fb
                    "snapchat_account" -> R.mipmap.ofo_snap
                    "instagram_account" -> R.mipmap.ofo_ins
                    else -> R.mipmap.ofo_fb
                }
                binding.icon.setImageResource(image)
                // An unrecognised type falls back to the Facebook account, matching the Facebook
                // icon fallback above.
                currentAccount = when(type) {
                    "tiktok_account" -> LoginModel.currentUser.tiktok_account
                    "facebook_account" -> LoginModel.currentUser.facebook_account
                    "snapchat_account" -> LoginModel.currentUser.snapchat_account
                    "instagram_account" -> LoginModel.currentUser.instagram_account
                    else -> LoginModel.currentUser.facebook_account
                }
                // Set before the TextWatcher is attached, so pre-filling does not run
                // afterTextChanged.
                binding.editText.setText(currentAccount)

                // Runs on a successful update: it refreshes the parent only when that parent is a
                // ProfileEditFragment, then posts the event and dismisses.
                observe(viewModel.userInfo) {
                    hideLoading()
                    showMessage("Edit Success", R.mipmap.toast_success_icon)
                    if (parentFragment is ProfileEditFragment) {
                        (parentFragment as ProfileEditFragment).refreshProfile()
                    }
                    EventBus.getDefault().post(EditSuccessEvent())
                    dismiss()
                }
                observe(viewModel.errors) {
                    hideLoading()
                    it.message?.let { toastMessage ->
                        showMessage(
                            toastMessage,
                            if (it.code == -9999) {
                                R.mipmap.toast_network_icon
                            } else {
                                R.mipmap.toast_normal_icon
                            }
                        )
                    }
                }
                binding.editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }
                    override fun afterTextChanged(s: Editable?) {
                        // Comparison uses trimmed text, so with a stored "abc", typing "abc "
                        // keeps next disabled; with a null stored value any edit enables it.
                        binding.next.isEnabled = s.toString().trim() != currentAccount
                    }
                })
                // Initial state: enabled only when nothing is stored yet, since the pre-filled
                // text equals the stored value.
                binding.next.isEnabled = currentAccount.isNullOrEmpty()
                binding.next.setOnClickListener {
                    showLoading()
                    // Sends the type key paired with the trimmed text, e.g. "instagram_account" to
                    // "name".
                    viewModel.updateUser(type to binding.editText.text.toString().trim())
                }
                binding.close.setOnClickListener {
                    dismiss()
                }
                // Builds an impression event with a short platform name derived from the type key.
                GAEvent("impr").apply {
                    addItem("page_name", pageName)
                    addItem("page_element", "social_account")
                    addItem("type", when(type) {
                        "tiktok_account" -> "tiktok"
                        "facebook_account" -> "facebook"
                        "snapchat_account" -> "snapchat"
                        "instagram_account" -> "instagram"
                        else -> "snapchat"
                    })
                    addItem("campaign", "common")
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
