/*
 * Shows a bottom-sheet dialog that either displays a party's rule text or lets the user edit it.
 * onViewCreated needs an active chat session and dismisses at once without one. It then takes the
 * rule from the announcement argument or asks the view model to load the party, and setMode fills
 * the views for the status argument. In edit mode the done button sends the text to updateRule,
 * and an emitted currentParty value hides loading and closes the dialog. The keyboard is hidden
 * both on dismiss and when the view is destroyed.
 */
package party.dialog

import com.blankj.utilcode.util.KeyboardUtils
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.sylabex.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FormBinding
import app.text2.observe
import app.party.PartyChatManager
import app.party.PartySession
import app.core2.ThreadUtils
import party.viewmodel.PartyEditModel

@AndroidEntryPoint
class AnnouncementEditDialog : HiltSupportFragmentSecondary() {
    /**
     * ownerProducer returns this dialog, so the view model is scoped to the dialog rather than
     * shared with the host.
     */
    val viewModel by viewModels<PartyEditModel>(ownerProducer = { this })
    lateinit var binding: FormBinding
    private var announcement: String? = null
    var partyRule = ""
    lateinit var partySession: PartySession

    var source = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AdjustResizeBottomSheetDialogTheme)
        // Read in onCreate so onViewCreated can skip loading when a rule was passed in; a missing
        // argument leaves it null.
        announcement = arguments?.getString("announcement")
    }

    override fun isDraggable(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_announcement_edit, null, false)
        // Holds the ID being looked up, so the exception names the first absent view; the bottom
        // shadow is only checked for, not kept.
        var missingId = R.id.btn_done
        val btnDone = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_done) as TextView?
        if (btnDone != null) {
            missingId = R.id.edit_rule
            val editRule = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_rule) as EditText?
            if (editRule != null) {
                missingId = R.id.iv_bottom_shadow
                if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_bottom_shadow) as ImageView? != null) {
                    missingId = R.id.ll_edit_ann
                    val llEditAnn = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ll_edit_ann) as LinearLayout?
                    if (llEditAnn != null) {
                        missingId = R.id.sroll_view
                        val srollView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sroll_view) as NestedScrollView?
                        if (srollView != null) {
                            missingId = R.id.tv_ann
                            val tvAnn = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_ann) as TextView?
                            if (tvAnn != null) {
                                missingId = R.id.tv_ann_count
                                val tvAnnCount = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_ann_count) as TextView?
                                if (tvAnnCount != null) {
                                    val root = view as ConstraintLayout
                                    binding = FormBinding(root, btnDone, editRule, llEditAnn, srollView, tvAnn, tvAnnCount)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Must run after binding exists and partyRule is set; a mode other than DEFAULT_MODE or
     * EDIT_MODE changes nothing.
     */
    fun setMode(mode: Int) {
        when (mode) {
            DEFAULT_MODE -> {
                binding.subtitleView.text = partyRule
                binding.scrollView.visibility = View.VISIBLE
                binding.container.visibility = View.GONE
                binding.titleView.text = getString(R.string.rc_dialog_ok)
                binding.titleView.isEnabled = true
                binding.titleView.setOnClickListener { dismissAllowingStateLoss() }
            }
            EDIT_MODE -> {
                binding.inputView.setText(partyRule)
                // The counter starts at the current length out of 1000, e.g. a 42-character rule
                // shows 42/1000.
                binding.footerView.text = "${partyRule.length}/1000"
                // Lets the edit field scroll inside the bottom sheet
                binding.inputView.setOnTouchListener { v, event ->
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action and MotionEvent.ACTION_UP != 0) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    false
                }
                binding.scrollView.visibility = View.GONE
                binding.container.visibility = View.VISIBLE
                // Done starts disabled in edit mode, so an untouched rule cannot be saved until
                // the title view is enabled again.
                binding.titleView.isEnabled = false
                binding.inputView.addTextChangedListener(CharLimitTextWatcher(this))
                ThreadUtils.runOnMainThread {
                    binding.inputView.requestFocus()
                    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(binding.inputView, InputMethodManager.SHOW_IMPLICIT)
                }
                binding.titleView.setOnClickListener {
                    if (binding.titleView.isEnabled) {
                        // Only sends the request; closing happens in the currentParty observer
                        // registered in onViewCreated.
                        viewModel.updateRule(binding.inputView.text.toString())
                    }
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a session there is no room ID to load, so the dialog closes before any observer
        // is registered.
        val session = PartyChatManager.getInstance().session ?: let {
            dismissAllowingStateLoss()
            return
        }
        partySession = session
        // A missing arguments bundle gives null here, which the setMode calls treat as
        // DEFAULT_MODE.
        val status = arguments?.getInt("status", DEFAULT_MODE)
        source = arguments?.getString("source", "").orEmpty()
        if (status == EDIT_MODE) {
            binding.titleView.isEnabled = false
        }
        viewModel.apply {
            // Each loaded party replaces partyRule and re-applies the mode, so a later load
            // overwrites the shown or edited text.
            this@AnnouncementEditDialog.observe(loadedParty) {
                partyRule = it.party_rule
                setMode(status ?: DEFAULT_MODE)
            }
            this@AnnouncementEditDialog.observe(currentParty) {
                hideLoading()
                dismissAllowingStateLoss()
            }
        }
        // A passed-in announcement, even an empty one, is used directly and no load request is
        // made.
        if (announcement != null) {
            partyRule = announcement.orEmpty()
            setMode(status ?: DEFAULT_MODE)
        } else {
            viewModel.loadParty(partySession.room.id)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden here and in onDestroyView, so it closes whichever of the two
        // runs.
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDestroyView()
    }

    object Factory {
        /**
         * Always tags the dialog with source room_top; a null announcement makes onViewCreated
         * load the rule through the view model.
         */
        fun newInstance(status: Int, announcement: String?): AnnouncementEditDialog {
            val dialog = AnnouncementEditDialog()
            dialog.arguments =
                Bundle().apply { putInt("status", status);putString("source", "room_top");putString("announcement", announcement) }
            return dialog
        }
    }

    companion object {
        /**
         * Values of the status argument: 0 shows the rule read-only, 1 opens the editor.
         */
        const val DEFAULT_MODE = 0
        const val EDIT_MODE = 1
    }
}
