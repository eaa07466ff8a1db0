/*
 * Dialog that plays a looping guide animation about dragging pictures. onCreateView inflates the
 * layout and checks that the required child views exist. It builds the binding from the root, the
 * next view and the PAG view, or throws with the name of the first missing id. onViewCreated then
 * sets the binding's text view to dismiss the dialog and loads the bundled PAG asset into the
 * animation view. Because it uses the lateinit binding, it must run after onCreateView.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ext.BaseDialogFragment
import app.ui.binding.PagAnimationBinding
import androidx.viewbinding.ViewBindings
import com.sylabex.app.R
import org.libpag.PAGFile
import org.libpag.PAGView

class DragPicGuideFragment : BaseDialogFragment() {
    lateinit var binding: PagAnimationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ofo_drag_pic_guider, null, false)
        // Id reported in the exception when a required child view is absent
        var missingId = R.id.edit_text
        // The edit_text and title views are only checked for presence; the binding does not keep
        // them.
        if ((ViewBindings.findChildViewById(view, R.id.edit_text) as TextView?) != null) {
            missingId = R.id.next
            val next = ViewBindings.findChildViewById(view, R.id.next) as TextView?
            if (next != null) {
                missingId = R.id.pag_animation_view
                val pagView = ViewBindings.findChildViewById(view, R.id.pag_animation_view) as PAGView?
                if (pagView != null) {
                    missingId = com.appsflyer.R.id.title
                    if ((ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as TextView?) != null) {
                        val root = view as ConstraintLayout
                        binding = PagAnimationBinding(root, next, pagView)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.text.setOnClickListener {
            dismiss()
        }
        // Loads the animation from the app's assets by file name.
        val pagFile = PAGFile.Load(requireContext().assets, "picture_drag_guider.pag")
        binding.animation.run {
            setComposition(pagFile)
            // In libpag a repeat count of 0 plays the animation in an endless loop.
            setRepeatCount(0)
            setScaleMode(3)
            // Starts playback only after the composition and options are set.
            play()
        }
    }
}
