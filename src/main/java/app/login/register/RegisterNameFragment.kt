/*
 * Shows the registration step where the user types a nickname, binding its views by hand and
 * enabling next only while the trimmed text is non-empty. The view model's userInfo and errors
 * streams both end a submission by clearing isSubmitting and hiding loading. Success advances the
 * host RegisterActivity; failure shows a toast. The field is filled from the current user's
 * nickname, then replaced by the default nickname when the remote flag default_filling_nickname is
 * on (default true), and page-view and first-input events are logged.
 */
package app.login.register

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.ui.binding.NoticeBinding
import app.ui2.ImageUrlUtils
import app.text2.observe
import app.viewmodel.LoginViewModel
import app.config3.ConfigCache
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.LoginStrings
import com.sylabex.ofo.business.login.RegisterActivity
import analytics.GAEvent

class RegisterNameFragment() : BaseRegisterFragment() {
    companion object {
        const val defaultPadding = 0
    }

    val viewModel: LoginViewModel by viewModels()
    lateinit var binding: NoticeBinding
    /**
     * Makes the input event fire only once per fragment instance, on the first text change.
     */
    private var hasTrackedInput = false
    /**
     * Reset to false by both the userInfo and errors observers.
     */
    var isSubmitting = false
    /**
     * Pixel width of the word name in the hint's paint, used to shift the field's content left
     * while the hint shows.
     */
    private var nameWidth = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        val view = inflater.inflate(R.layout.login_step_name, null, false)
        // Bind the required child views by hand, remembering which one was missing
        var missingId = R.id.edit_text
        val editText = view.findViewById<EditText>(R.id.edit_text)
        if (editText != null) {
            missingId = R.id.hint_text
            val hintText = view.findViewById<TextView>(R.id.hint_text)
            if (hintText != null) {
                missingId = R.id.next
                val next = view.findViewById<TextView>(R.id.next)
                if (next != null) {
                    // The title view must exist for the layout to be accepted, though it is not
                    // kept in the binding.
                    missingId = com.appsflyer.R.id.title
                    if (view.findViewById<TextView>(com.appsflyer.R.id.title) != null) {
                        val layout = view as ConstraintLayout
                        binding = NoticeBinding(layout, editText, hintText, next)
                        return layout
                    }
                }
            }
        }
        // missingId names the first lookup that returned null, checked in the order edit_text,
        // hint_text, next, title.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        val hostActivity = activity
        if (hostActivity != null) {
            // Pairs with the listener registered on the same window in onViewCreated.
            com.blankj.utilcode.util.KeyboardUtils.unregisterSoftInputChangedListener(hostActivity.window)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts disabled; only the text watcher enables it.
        binding.next.isEnabled = false
        // The cast requires the host to be RegisterActivity and throws otherwise.
        observe(this, viewModel.userInfo) {
            isSubmitting = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        observe(this, viewModel.errors) {
            isSubmitting = false
            hideLoading()
            val message = it.message
            if (message != null) {
                // Error code -9999 picks the network icon and any other code the normal one; an
                // error without a message shows no toast but still hides loading.
                ImageUrlUtils.showMessage(
                    message,
                    if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                    6
                )
            }
        }
        nameWidth = binding.hintText.paint.measureText("name").toInt()
        // Negative left padding pulls the empty field's content left by nameWidth while the hint
        // is visible.
        binding.editText.setPadding(-nameWidth, 0, 0, 0)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every change recomputes button, hint and padding from the trimmed text, so
                // whitespace counts as empty: two spaces disable next, show the hint and restore
                // the -nameWidth padding.
                binding.next.isEnabled = editable.toString().trim().length > 0
                binding.hintText.visibility = if (editable.toString().trim().length > 0) View.GONE else View.VISIBLE
                val padding = if (editable.toString().trim().length > 0) 0 else -nameWidth
                binding.editText.setPadding(padding, 0, 0, 0)
                if (!hasTrackedInput) {
                    hasTrackedInput = true
                    val event = GAEvent("input")
                    event.putString("page_name", "nickname")
                    event.putString("page_element", "text")
                    event.putString("campaign", "register")
                    event.track2()
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        val hostActivity = activity
        if (hostActivity != null) {
            com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(hostActivity.window) { }
        }
        binding.editText.postDelayed({ binding.editText.requestFocus() }, 200L)
        // setText fires the text watcher, so prefilling enables next and also uses up the one-time
        // input event.
        if (LoginModel.currentUser.nickname != null) {
            val nickname = LoginModel.currentUser.nickname
            binding.editText.setText(nickname!!)
        }
        binding.next.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 24))
        val autoFill: Boolean = ConfigCache.instance.getBoolean("default_filling_nickname", true)
        // When on, this overwrites any nickname set just above; a null default gives an empty
        // field, and longer names are cut to 20 characters.
        if (autoFill) {
            val defaultNickname = LoginStrings.defaultNickname
            val text = (defaultNickname ?: "").take(20)
            binding.editText.setText(text)
        }
        // Two page-view events are sent: this one carries the auto-fill flag and
        // LoginStrings.loginType, the next the referring page tag and the user's log_type.
        val pageView = GAEvent("pv")
        pageView.setPageName("nickname")
        pageView.putString("login_type", LoginStrings.loginType)
        pageView.setCampaign("register")
        pageView.putBoolean("is_auto_fill", autoFill)
        pageView.track2()
        GAEvent("pv").apply {
            putString("page_name", "nickname")
            putString("refer_page_name", RegisterActivity.pageTag)
            putString("campaign", "register")
            putString("login_type", LoginModel.currentUser.log_type)
        }.track2()
    }
}
