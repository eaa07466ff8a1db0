/*
 * Shows a dialog that the user cannot dismiss, saying a photo was rejected, and lets the user pick
 * one of two gender options before going on. onCreateView inflates the layout, checks every
 * required child and builds a PagGiftBinding, or throws if a child is missing. onViewCreated then
 * fills the title from message and wires both option layouts. It preselects one option from the
 * logged-in user's gender and, when the "showPag" argument is true, replaces the static icon with
 * an animation.
 */
package app.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.iterators.CollectionUtils
import androidx.viewbinding.ViewBindings
import app.ui.binding.PagGiftBinding
import app.ui2.playPagFileDefault
import app.base.ext.ScreenUtils as DensityUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import app.base.ext.BaseDialogFragment
import org.libpag.PAGImageView

class GenderInvalidPicFragment : BaseDialogFragment() {

    /**
     * This is read only in onViewCreated, so a caller must assign it before the view is created
     * for the new text to show.
     */
    var message: String = androidx.exifinterface.media.TrackingHelpers.appString(R.string.ofo_photo_update_gender_invalid, "getString(...)")
    /**
     * This is assigned only in onCreateView and only once every child is found, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PagGiftBinding

    var onGenderSelected: ((gender: String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both outside taps and the back key are blocked, so the dialog can only close through its
        // own controls.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with no parent; the dialog itself attaches the returned root.
        val view = inflater.inflate(R.layout.ofo_gender_invalid_pic, null, false)
        // Each required child is looked up in turn; the first one missing is reported by its ID
        var missingId = R.id.edit_text
        val editText = ViewBindings.findChildViewById<View>(view, R.id.edit_text) as TextView?
        if (editText != null) {
            missingId = com.appsflyer.R.id.icon
            val icon = ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.icon) as ImageView?
            if (icon != null) {
                missingId = R.id.ll_boy
                val boyLayout = ViewBindings.findChildViewById<View>(view, R.id.ll_boy) as LinearLayout?
                if (boyLayout != null) {
                    missingId = R.id.ll_girl
                    val girlLayout = ViewBindings.findChildViewById<View>(view, R.id.ll_girl) as LinearLayout?
                    if (girlLayout != null) {
                        missingId = R.id.next
                        val nextText = ViewBindings.findChildViewById<View>(view, R.id.next) as TextView?
                        if (nextText != null) {
                            missingId = R.id.pagview
                            val pagView = ViewBindings.findChildViewById<View>(view, R.id.pagview) as PAGImageView?
                            if (pagView != null) {
                                missingId = R.id.prefix
                                // The prefix view is only required to exist; it is not kept in the
                                // binding.
                                if ((ViewBindings.findChildViewById<View>(view, R.id.prefix) as TextView?) != null) {
                                    missingId = R.id.tv_tips
                                    val tipsText = ViewBindings.findChildViewById<View>(view, R.id.tv_tips) as TextView?
                                    if (tipsText != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws ClassCastException.
                                        val root = view as ConstraintLayout
                                        binding = PagGiftBinding(
                                            root, editText, icon, boyLayout, girlLayout, nextText, pagView, tipsText
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId still holds that first
        // missing ID. For example, if ll_boy is absent, the message names ll_boy and the later
        // children are never checked.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = message
        // Each option layout gets its own listener instance bound to this fragment.
        for (item in CollectionUtils.listOf(binding.leftLayout, binding.rightLayout)) {
            (item as View).setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener(this, 26))
        }

        val gender = LoginModel.currentUser.gender
        // A null or empty gender, or "boy", selects the left option, and any other value selects
        // the right one. performClick runs the listener wired just above, so the listeners must be
        // set before this line.
        if (gender.isNullOrEmpty() || LoginModel.currentUser.gender == "boy") {
            binding.leftLayout.performClick()
        } else {
            binding.rightLayout.performClick()
        }

        binding.text.isEnabled = true
        binding.text.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 29))

        // Missing arguments and a missing key both give false, which keeps the static icon.
        val showPag = arguments?.getBoolean("showPag", false) ?: false
        if (showPag) {
            binding.subtext.visibility = View.VISIBLE
            binding.pagView.visibility = View.VISIBLE
            binding.icon.visibility = View.GONE
            playPagFileDefault(binding.pagView, "photo_error.pag", 0)
            // The subtext now shows, so the title is anchored below it with a 15 dp top margin.
            // The params are reassigned so the layout picks up the change.
            val titleLayoutParams = binding.title.layoutParams as ConstraintLayout.LayoutParams
            titleLayoutParams.topToBottom = binding.subtext.id
            titleLayoutParams.topMargin = DensityUtils.dp2px(15.0f)
            binding.title.layoutParams = titleLayoutParams
        }
    }

    companion object {
        const val initialValue = 0
    }

}
