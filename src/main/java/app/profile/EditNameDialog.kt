/*
 * Lets the user change their nickname in a bottom-sheet dialog and submit it through
 * LoginViewModel. onCreateView inflates the layout, checks that its required children exist and
 * stores them in binding. onViewCreated, which depends on that binding, fills in the current
 * nickname and enables the submit control only for a real change. It also wires observers that
 * either confirm success, refresh the host and close, or show the error.
 */
package app.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import analytics.GAEvent
import app.ui.binding.SearchInputBinding
import app.ui2.ImageUrlUtils
import app.ui2.observe
import app.viewmodel.LoginViewModel
import com.sylabex.app.R
import com.sylabex.ofo.business.Placeholder
import com.sylabex.ofo.business.login.LoginModel
import app.profile2.PersonalFragment as ProfileEditFragment
import com.sylabex.ofo.network.LitNetError

class EditNameDialog : InjectedSheetFragment() {
    /**
     * Scoped to this fragment; its userInfo and errors feeds report the outcome of
     * updateMyProfile.
     */
    val viewModel by viewModels<LoginViewModel>()
    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the theme is in place before the dialog window is built.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AdjustResizeBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_edit_name, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.edit_text
        // missingId is moved forward before each lookup, so on failure it names the first absent
        // view: if edit_text is found but next is not, the exception reports next.
        val editText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_text) as EditText?
        if (editText != null) {
            missingId = R.id.next
            val next = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.next) as TextView?
            if (next != null) {
                missingId = R.id.title
                // title is only checked for presence and is not kept in the binding.
                if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title) as TextView?) != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    binding = SearchInputBinding(root, editText, next)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text watcher is added only later, so this prefill does not trigger it.
        binding.inputField.setText(LoginModel.currentUser.nickname)
        // Any userInfo emission is treated as a saved nickname. It toasts, clears loading,
        // refreshes the parent profile screen if there is one, broadcasts a Placeholder event and
        // closes.
        observe(this, viewModel.userInfo) {
            ImageUrlUtils.showMessage(
                getString(R.string.edit_success),
                R.mipmap.toast_success_icon,
                6
            )
            hideLoading()
            if (parentFragment is ProfileEditFragment) {
                (parentFragment as ProfileEditFragment).refreshProfile()
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(Placeholder())
            dismiss()
        }
        // A null message shows nothing; code -9999 selects the network icon, any other code the
        // normal icon.
        observe(this, viewModel.errors) { litNetError: LitNetError ->
            hideLoading()
            litNetError.message?.let {
                ImageUrlUtils.showMessage(
                    it,
                    if (litNetError.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                    6
                )
            }
        }
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimmed text must be non-empty and differ from the current nickname. With
                // nickname "Ann", typing " Ann " stays disabled, "Anna" enables it and blank input
                // disables it.
                binding.cancelText.isEnabled =
                    s.toString().trim().length > 0 &&
                        s.toString().trim() != LoginModel.currentUser.nickname
            }
        })
        // Set explicitly because the watcher never ran for the prefilled text.
        binding.cancelText.isEnabled = false
        binding.cancelText.setOnClickListener {
            // Sends the trimmed name with null for the other two arguments; the result arrives
            // through the observers above.
            val content = binding.inputField.text.toString().trim()
            viewModel.updateMyProfile(content, null, null)
        }
        GAEvent("impr").apply {
            putString("page_name", "personal")
            putString("page_element", "name")
            putString("campaign", "common")
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
