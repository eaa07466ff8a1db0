/*
 * Dialog fragment that inflates the photo-removed tip layout, checks its three required child
 * views by ID, and attaches a click handler to the text view. onCreateView must succeed before
 * onViewCreated runs, because binding is lateinit and is only assigned once all three views are
 * found.
 */
package app.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ext.BaseDialogFragment
import app.ui.binding.SingleTextBinding
import com.sylabex.app.R
import androidx.viewbinding.ViewBindings

class PhotoRemovedDialog : BaseDialogFragment() {
    lateinit var binding: SingleTextBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.dialog_photo_removed_tip, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.edit_text
        // Each check moves missingId to the next ID before testing that view, so a failure at any
        // step reports the first absent view. For example, a missing next view makes the exception
        // name R.id.next.
        if (ViewBindings.findChildViewById<TextView>(root, R.id.edit_text) != null) {
            missingId = com.appsflyer.R.id.icon
            if (ViewBindings.findChildViewById<ImageView>(root, com.appsflyer.R.id.icon) != null) {
                missingId = R.id.next
                val next = ViewBindings.findChildViewById<TextView>(root, R.id.next)
                if (next != null) {
                    // The layout root is cast to ConstraintLayout, so it must be of that type.
                    val layout = root as ConstraintLayout
                    binding = SingleTextBinding(next, layout)
                    return layout
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The handler is a SharedClickListener built from this dialog and mode 23.
        binding.textView.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 23))
    }


}
