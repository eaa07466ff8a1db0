/*
 * Shows a dialog that the user cannot dismiss, saying a photo was rejected, with one tappable text
 * to go on. onCreateView inflates the layout and checks four required children, of which it keeps
 * edit_text and next in a TwoTextReorderedBinding, or throws if any is missing. onViewCreated puts
 * message into the first text and hands taps on the second text to a ClickDispatcher.
 */
package app.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sylabex.app.R
import com.sylabex.ofo.business.login.ClickDispatcher
import app.base.ext.BaseDialogFragment
import app.ui.binding.TwoTextReorderedBinding

class InvalidPicFragment : BaseDialogFragment() {

    /**
     * This is read only in onViewCreated, so a new value must be assigned before the view is
     * created.
     */
    var message: String = androidx.exifinterface.media.TrackingHelpers.appString(
        R.string.it_looks_like_this_photo_doesn_t_show_your_face_your_first_photo_must_show_your_face,
        "getString(...)"
    )
    lateinit var binding: TwoTextReorderedBinding
    var campaign: String = "common"
    var contentType = "picture"

    /** The page that opened this notice, as the photo upload handlers set it. */
    var gaPage: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps and the back key are both blocked, so only the dialog's own button can
        // close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ofo_invalid_pic, null, false)
        // Each required child is looked up in turn; the first one missing is reported by its ID
        var missingId = R.id.edit_text
        val editText = ViewBindings.findChildViewById<View>(view, R.id.edit_text) as TextView?
        if (editText != null) {
            missingId = com.appsflyer.R.id.icon
            // The icon and the title are only required to exist; neither is kept in the binding.
            if ((ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.icon) as ImageView?) != null) {
                missingId = R.id.next
                val nextText = ViewBindings.findChildViewById<View>(view, R.id.next) as TextView?
                if (nextText != null) {
                    missingId = com.appsflyer.R.id.title
                    if ((ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.title) as TextView?) != null) {
                        val root = view as ConstraintLayout
                        // The root is passed last here, and only the two texts are stored.
                        binding = TwoTextReorderedBinding(editText, nextText, root)
                        return root
                    }
                }
            }
        }
        // missingId holds the first child that was not found, so only that one is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstText.text = message
        // The next text is the only control wired here.
        binding.secondText.setOnClickListener(ClickDispatcher(this, 8))
    }

    companion object {
        const val initialValue = 0
    }

}
