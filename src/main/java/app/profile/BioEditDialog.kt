/*
 * Dialog for editing the user's bio. onCreateView inflates the layout, checks that each required
 * child exists and builds the binding, so it must run before onViewCreated and onDismiss.
 * onViewCreated sets the length limit and hint from config, adds a live character counter and a
 * line cap, and fills in the current bio from the "bio" argument. Confirm shows loading and calls
 * updateBio. The view model's success or error observer then closes the dialog or shows a toast,
 * and onDismiss reports whether the edit was confirmed.
 */
package app.profile

import com.blankj.utilcode.util.KeyboardUtils
import analytics.GAEvent as TrackEvent
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.exifinterface.media.TrackingHelpers
import androidx.fragment.app.viewModels
import app.config3.ConfigCache
import app.config3.StrategyConfigHolder
import app.core2.ThreadUtils
import app.profile2.PersonalFragment as ProfileEditFragment
import app.ui.binding.DialogEditBioBinding
import app.ui2.ImageUrlUtils
import app.ui2.observe
import app.viewmodel.LoginViewModel
import androidx.viewbinding.ViewBindings
import com.sylabex.app.R
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.network.LitNetError
import app.widget.addTextWatcher as afterTextChanged
import app.util3.LogHelper as LogUtil

class BioEditDialog : InjectedListFragment() {
    lateinit var binding: DialogEditBioBinding

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Set to true only by the success observer; onDismiss reads it to report "confirm" or
     * "cancel".
     */
    var confirmed = false
    /**
     * Defaults to 200 unless the cached Bio config supplies bio_limit; both the counter and the
     * LengthFilter read it.
     */
    var bioLimit = 200

    override fun isDraggable(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AdjustResizeBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_edit_bio, null, false)
        // Id reported in the exception when a required child view is absent
        var missingId = R.id.confirm
        // missingId is set before each lookup, so the exception names the first view that is
        // absent; the title view is checked but not kept in the binding.
        val confirm = ViewBindings.findChildViewById(view, R.id.confirm) as TextView?
        if (confirm != null) {
            missingId = R.id.content_container
            val contentContainer = ViewBindings.findChildViewById(view, R.id.content_container) as FrameLayout?
            if (contentContainer != null) {
                missingId = R.id.count_text
                val countText = ViewBindings.findChildViewById(view, R.id.count_text) as TextView?
                if (countText != null) {
                    missingId = R.id.edit_text
                    val editText = ViewBindings.findChildViewById(view, R.id.edit_text) as EditText?
                    if (editText != null) {
                        missingId = com.appsflyer.R.id.title
                        if ((ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as TextView?) != null) {
                            val root = view as ConstraintLayout
                            binding = DialogEditBioBinding(editText, contentContainer, confirm, countText, root)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Uses the lateinit binding, so a dismiss before onCreateView has assigned it would throw.
        KeyboardUtils.hideSoftInput(binding.editText)
        super.onDismiss(dialog)
        TrackingHelpers.trackWith(
            TrackEvent.create("click", "page_name", "confirm_page", "page_element", "bio"),
            "type", if (confirmed) "confirm" else "cancel", "campaign", "common"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing config entry leaves bioLimit at its default.
        val bio = ConfigCache.getConfig(Bio::class.java, "bio")
        if (bio != null) {
            bioLimit = bio.bio_limit
        }
        if (StrategyConfigHolder.getSettings().bio != null) {
            val guideLanguages = StrategyConfigHolder.getSettings().bio!!.bio_guide_language
            if (!guideLanguages.isNullOrEmpty()) {
                // One guide line per configured language, shown as the input hint
                var hint = ""
                // Joins the lines with newlines, so ["A", "B"] becomes "A\nB".
                StrategyConfigHolder.getSettings().bio!!.bio_guide_language!!.forEachIndexed { index, line ->
                    if (index != 0) {
                        hint = hint + "\n"
                    }
                    hint = hint + line
                }
                binding.editText.hint = hint
            }
        }
        // Caps the shown count at the limit: with a limit of 200, 150 characters shows "150/200",
        // and 200 or more shows "200/200".
        binding.editText.afterTextChanged { s ->
            if (s.length >= bioLimit) {
                binding.countText.text = "$bioLimit/$bioLimit"
            } else {
                binding.countText.text = "${s.length}/$bioLimit"
            }
            // Keep the bio within 20 lines by dropping the last typed character
            if (binding.editText.lineCount > 20) {
                // Removes the character at the end of the text, index s.length - 1, not the one at
                // the cursor.
                s.delete(s.length - 1, s.length)
            }
        }
        binding.editText.setText(arguments?.getString("bio"))
        // Set after setText, so this filter does not trim the argument text; it only limits later
        // edits.
        binding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(bioLimit))
        val model = viewModel
        // On success, refreshes the parent if it is a ProfileEditFragment and marks confirmed
        // before dismissing, so onDismiss reports "confirm". The state-loss variant lets the
        // dismiss run even after state has been saved.
        observe(model.userInfoLiveData) {
            hideLoading()
            ImageUrlUtils.showMessage("Edit Success", R.mipmap.toast_success_icon, 6)
            if (parentFragment is ProfileEditFragment) {
                (parentFragment as ProfileEditFragment).refreshProfile()
            }
            confirmed = true
            dismissAllowingStateLoss()
        }
        // On error the dialog stays open; a null message gives no toast, and code -9999 picks the
        // network icon.
        observe(model.errorLiveData) { error: LitNetError ->
            hideLoading()
            val message = error.message
            if (message != null) {
                ImageUrlUtils.showMessage(message, if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
            }
        }
        binding.confirm.setOnClickListener {
            showLoading()
            // Sends the whole current text; the result comes back through the observers above.
            viewModel.updateBio(binding.editText.text.toString())
        }
        // Focus is requested through ThreadUtils.runOnUiThread, not directly.
        ThreadUtils.runOnUiThread {
            binding.editText.requestFocus()
        }
    }
}
