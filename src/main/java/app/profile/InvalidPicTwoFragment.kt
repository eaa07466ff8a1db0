/*
 * Shows a dialog that the user cannot dismiss, saying a photo was rejected, with an animation, a
 * continue text and a close area. onCreateView checks six required children and keeps the root
 * plus four of them in a PagPanelBinding, or throws naming the first one missing. onViewCreated
 * starts the animation, sets message as the text and gives the continue and close views separate
 * click dispatchers.
 */
package app.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.match.ClickDispatcher
import androidx.viewbinding.ViewBindings
import app.ui.binding.PagPanelBinding
import app.ui2.playPagFileDefault
import com.sylabex.app.R
import app.base.ext.BaseDialogFragment
import org.libpag.PAGImageView

class InvalidPicTwoFragment : BaseDialogFragment() {

    var callback: (() -> Unit)? = null
    /**
     * This is read only in onViewCreated, so a new value must be assigned before the view is
     * created.
     */
    var message: String = androidx.exifinterface.media.TrackingHelpers.appString(
        R.string.it_looks_like_this_photo_doesn_t_show_your_face_your_first_photo_must_show_your_face,
        "getString(...)"
    )
    lateinit var binding: PagPanelBinding
    var campaign: String = "common"
    val contentType = "picture"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps and the back key are both blocked, so the dialog closes only through its
        // close area or continue text.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ofo_invalid_pic2, null, false)
        // Each required child is looked up in turn; the first one missing is reported by its ID
        var missingId = R.id.cl_top
        // The cl_top container is only required to exist and is not stored.
        if ((ViewBindings.findChildViewById<View>(view, R.id.cl_top) as ConstraintLayout?) != null) {
            missingId = R.id.edit_text
            val editText = ViewBindings.findChildViewById<View>(view, R.id.edit_text) as TextView?
            if (editText != null) {
                missingId = R.id.fl_close
                val closeLayout = ViewBindings.findChildViewById<View>(view, R.id.fl_close) as FrameLayout?
                if (closeLayout != null) {
                    missingId = R.id.next
                    val nextText = ViewBindings.findChildViewById<View>(view, R.id.next) as TextView?
                    if (nextText != null) {
                        missingId = R.id.pag_view
                        val pagView = ViewBindings.findChildViewById<View>(view, R.id.pag_view) as PAGImageView?
                        if (pagView != null) {
                            missingId = R.id.tv_tips
                            // tv_tips is checked for presence but left out of the binding.
                            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_tips) as TextView?) != null) {
                                val root = view as ConstraintLayout
                                binding = PagPanelBinding(root, editText, closeLayout, nextText, pagView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first lookup that failed; the checks after it never ran.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animation restarts each time the view is created.
        playPagFileDefault(binding.pagView, "photo_error.pag", 0)
        binding.textView.text = message
        // This ClickDispatcher is the imported one from app.dialog.match.
        binding.descriptionView.setOnClickListener(ClickDispatcher(this, 4))
        // The full name is needed because the import binds the short name ClickDispatcher to the
        // app.dialog.match class, which shadows the one in this package.
        binding.frameLayout.setOnClickListener(app.profile.ClickDispatcher(this, 0))
    }

    companion object {
        const val initialValue = 0
    }

}
