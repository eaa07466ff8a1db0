package app.hilt3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ext.BaseDialogFragment
import com.sylabex.app.R

/**
 * Shown on the heartbeat footprints list when another row's action is tapped while a super like
 * is still being sent (its animation is stopped first). The button closes it.
 */
class FlagTextDialogFragment : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_flag_text, container, false)
        root.findViewById<TextView>(R.id.title).setText(R.string.flag_text_dialog_title)
        root.findViewById<TextView>(R.id.content).setText(R.string.flag_text_dialog_content)
        root.findViewById<View>(R.id.ok).setOnClickListener { dismissAllowingStateLoss() }
        return root
    }
}
