/*
 * Shows a fixed explanation of activity notices: onCreateView inflates the guide layout, fills the
 * title and content from string resources, and wires the ok view to close the dialog.
 */
package party.activitynotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ext.BaseDialogFragment
import com.sylabex.app.R

/**
 * Explains the room's activity notices; opened from the activity notice sheet. The button
 * closes it.
 */
class ActivityNoticeGuideDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_activity_notice_guide, container, false)
        root.findViewById<TextView>(R.id.title).setText(R.string.activity_notice_guide_title)
        root.findViewById<TextView>(R.id.content).setText(R.string.activity_notice_guide_content)
        // Allowing state loss lets this tap close the dialog even after the host has saved its
        // state.
        root.findViewById<View>(R.id.ok).setOnClickListener { dismissAllowingStateLoss() }
        return root
    }
}
