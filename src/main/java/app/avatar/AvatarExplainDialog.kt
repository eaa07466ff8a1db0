/*
 * Shows a full-screen dialog that explains avatar cards. The inflated layout is bound by hand:
 * each required view is looked up in turn, and the first one absent fails with its resource name.
 * The total-degree text is filled from the cards_num_key argument, and the close button is wired
 * to a dispatcher.
 */
package app.avatar

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.base.ext.BaseDialogFragment
import app.ui.binding.AvatarExplainDialogLayoutBinding
import com.sylabex.app.R
import app.profile.OnClickDispatcher
import unnamed.ViewUtils2

class AvatarExplainDialog : BaseDialogFragment() {

    // number of avatar cards taken from the arguments, -1 when absent
    private val cardsNum: Int by lazy {arguments?.getInt("cards_num_key", -1)?: -1}

    lateinit var binding: AvatarExplainDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.avatar_explain_dialog_layout, null, false)
        // every required view has to be present in the inflated layout
        var missingId = R.id.bg
        // bg and ivAvatarCardExplain are only checked for presence and are not kept in the
        // binding.
        val bg: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.bg)
        if (bg != null) {
            missingId = R.id.close
            val close: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.close)
            if (close != null) {
                missingId = R.id.iv_avatar_card_explain
                val ivAvatarCardExplain: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.iv_avatar_card_explain)
                if (ivAvatarCardExplain != null) {
                    // This id comes from the com.appsflyer R class rather than the app's own R.
                    missingId = com.appsflyer.R.id.title
                    val title: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(root, com.appsflyer.R.id.title)
                    if (title != null) {
                        missingId = R.id.total_degree
                        val totalDegree: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.total_degree)
                        if (totalDegree != null) {
                            // This cast assumes the layout root is a ConstraintLayout; any other
                            // root throws ClassCastException.
                            val layout = root as ConstraintLayout
                            binding = AvatarExplainDialogLayoutBinding(layout, close, totalDegree)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the transparent background is applied here rather than
        // in onCreateView.
        dialog?.window?.let { window -> ViewUtils2.setWindowBackgroundColor(Color.TRANSPARENT, window) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With the default of -1, the text is still formatted with -1, but the next line hides it;
        // a count of 0 is shown.
        binding.totalDegree.text = getString(R.string.avatar_cards_explain_total_degree, cardsNum)
        binding.totalDegree.isVisible = cardsNum >= 0

        binding.close.setOnClickListener(OnClickDispatcher(this, 10))
    }

}
