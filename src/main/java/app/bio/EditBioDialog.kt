/*
 * Shows a bottom-sheet style dialog where the user writes a bio and submits it through
 * `LoginViewModel.editBio`. `onCreateView` builds `binding` from the inflated layout, and
 * `onViewCreated` and `onDestroy` then rely on it. `onViewCreated` reads the length limit and hint
 * lines from config, and a text watcher keeps the character counter, a line cap and the confirm
 * button in step with the text. After a submit, the `userInfo` observer closes the dialog with a
 * success toast, while the `errors` observer shows the message and closes only if `dismissOnError`
 * is set.
 */
package app.bio

import com.blankj.utilcode.util.KeyboardUtils
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import app.config3.ConfigCache
import app.config3.StrategyConfigHolder
import app.core2.ThreadUtils
import app.profile.rerank.ProfileDialogCallback
import app.ui.binding.DialogBioBinding
import app.ui2.ImageUrlUtils
import app.ui2.highlightText
import app.ui2.observe
import app.viewmodel.LoginViewModel
import app.widget.addTextWatcher

import analytics.GAEvent

import com.sylabex.app.R
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.network.LitNetError

class EditBioDialog : HiltFragmentBase() {
    var listener: ProfileDialogCallback? = null
    /**
     * Default limit, replaced in `onViewCreated` by `bio_limit` from a cached `Bio` when one
     * exists.
     */
    var maxBioLength = 200
    /**
     * When true, any error from the view model closes the dialog after its toast.
     */
    var dismissOnError = false
    override fun isDraggable(): Boolean =
        false

    lateinit var binding: DialogBioBinding

    val viewModel: LoginViewModel by viewModels<LoginViewModel>()
    /**
     * Text made only of spaces still counts, so it enables confirm.
     */
    fun updateConfirmEnabled() {
        val hasText: Boolean = binding.etBio.text.length > 0
        binding.confirm.isEnabled = hasText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AdjustResizeBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is cast to `ConstraintLayout` further down, so a layout with another root type
        // fails there with a cast error.
        val view = inflater.inflate(R.layout.dialog_home_bio, null, false)
        val bioNumView = view.findViewById<TextView>(R.id.bio_num)
        // Each required child is checked in turn, and the first missing one aborts with its
        // resource name in the exception message.
        if (bioNumView == null) {
            val missingId = view.resources.getResourceName(R.id.bio_num)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val clBioView = view.findViewById<ConstraintLayout>(R.id.cl_bio)
        if (clBioView == null) {
            val missingId = view.resources.getResourceName(R.id.cl_bio)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val confirmView = view.findViewById<TextView>(R.id.confirm)
        if (confirmView == null) {
            val missingId = view.resources.getResourceName(R.id.confirm)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val etBioView = view.findViewById<EditText>(R.id.et_bio)
        if (etBioView == null) {
            val missingId = view.resources.getResourceName(R.id.et_bio)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val subtitleView = view.findViewById<TextView>(R.id.subtitle)
        if (subtitleView == null) {
            val missingId = view.resources.getResourceName(R.id.subtitle)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val titleView = view.findViewById<TextView>(R.id.title)
        if (titleView == null) {
            val missingId = view.resources.getResourceName(R.id.title)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val rootView = view as ConstraintLayout
        binding = DialogBioBinding(rootView, bioNumView, confirmView, etBioView, subtitleView)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The success observer sets `listener` to null, so this callback fires only when the
        // dialog closes without a successful edit.
        listener?.showPhotoTipDialog("2")
        KeyboardUtils.hideSoftInput(binding.etBio)
    }

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before the filter and counter below, because both capture `maxBioLength`
        // when they are set up.
        val bio: Bio? = ConfigCache.getObject(Bio::class.java, "")
        if (bio != null) {
            maxBioLength = bio.bio_limit
        }

        // Guide lines from the strategy settings become the hint, one per line
        val bioGuideLanguageList: List<String>? = StrategyConfigHolder.getStrategySettings().bio?.bio_guide_language
        if (bioGuideLanguageList != null && !bioGuideLanguageList.isEmpty()) {
            // The lines are joined with newlines, e.g. ["a", "b"] becomes "a\nb".
            var hintStr = ""
            for (i in bioGuideLanguageList.indices) {
                val item: String = bioGuideLanguageList[i]
                if (i != 0) {
                    hintStr += "\n"
                }
                hintStr += item
            }
            binding.etBio.setHint(hintStr)
        }
        binding.subtitle.highlightText(
            getString(R.string.more_attraction_awaits, "140%"),
            "",
            resources.getColor(R.color.colorPrimary, null)
        )
        // The filter rejects input past the limit, so the counter rarely reaches the cap branch.
        binding.etBio.setFilters(arrayOf<InputFilter?>(InputFilter.LengthFilter(maxBioLength)))
        binding.bioNum.text = "0/$maxBioLength"
        // With a limit of 200 and 57 characters, the counter reads "57/200".
        addTextWatcher(binding.etBio) { editable: Editable ->
            if (editable.length >= maxBioLength) binding.bioNum.text = maxBioLength.toString() + "/" + maxBioLength
            else binding.bioNum.text = "" + editable.length + "/" + maxBioLength
            // Each change that leaves more than 20 lines removes the last character.
            if (binding.etBio.getLineCount() > 20) {
                editable.delete(editable.length - 1, editable.length)
            }
            updateConfirmEnabled()
        }
        // Sets the button for the initially empty field, before any text change.
        updateConfirmEnabled()
        // Any emission of `userInfo` counts as success.
        observe(this, viewModel.userInfo) { user ->
            hideLoading()
            ImageUrlUtils.showMessage("Edit Success", R.mipmap.toast_success_icon, 6)
            listener?.showPhotoSizeDialog("2")
            listener = null
            dismissAllowingStateLoss()
        }
        observe(this, viewModel.errors) { error: LitNetError ->
            hideLoading()
            val errorMessage: String? = error.message
            if (errorMessage != null) {
                ImageUrlUtils.showMessage(errorMessage, if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
            }
            if (dismissOnError) {
                dismissAllowingStateLoss()
            }
        }
        // The spinner stays up until `userInfo` or `errors` emits and calls `hideLoading`.
        binding.confirm.setOnClickListener {
            viewModel.editBio(binding.etBio.getText().toString())
            showLoading()
        }
        // Posting to the main thread delays the hide until after the current setup.
        ThreadUtils.runOnMainThread {
            KeyboardUtils.hideSoftInput(binding.etBio)
        }
        // An impression event is sent every time the view is created.
        val event = GAEvent("impr")
        event.setPageElement("")
        event.setPageName("home")
        event.setCampaign("social")
        event.track()
    }
}
