/*
 * Dialog fragment that inflates its layout, checks that two required views exist and builds the
 * binding from the root and one of them. Once the view exists, it wires a click listener on the
 * binding's label and reports a "like_used_up" impression event.
 */
package app.fragment3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.GAEvent
import app.ui.binding.OfoRightSwipeCountLessDialogBinding
import com.sylabex.app.R
import ui.click.SwitchClickListener
import app.fragment3.GeneratedFragmentEpsilon as AccostBubbleRunnable

class OfoRightSwipeCountLessDialog : AccostBubbleRunnable() {

    private lateinit var binding: OfoRightSwipeCountLessDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, and the result is cast to ConstraintLayout below, so the
        // layout's root must be that type or the cast throws ClassCastException.
        val root = inflater.inflate(R.layout.ofo_right_swipe_count_less_dialog, null, false)
        // Tracks the id of the first required view that is missing
        var viewId = R.id.chat_with_friends
        val chatWithFriends = root.findViewById<TextView>(R.id.chat_with_friends)
        if (chatWithFriends != null) {
            viewId = com.appsflyer.R.id.title
            val title = root.findViewById<TextView>(com.appsflyer.R.id.title)
            if (title != null) {
                // Reached only after both lookups return non-null; the title view is checked but
                // not passed into the binding.
                binding = OfoRightSwipeCountLessDialogBinding(root as ConstraintLayout, chatWithFriends)
                return binding.root
            }
        }
        // Reached only when a lookup returned null, and viewId then holds that lookup's id, so the
        // message names the absent view.
        val missingId = NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    viewId
                )
            )
        )
        throw missingId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.label.setOnClickListener(SwitchClickListener(this, 28))
        // Runs on every view creation, so a recreated view reports another impression.
        GAEvent("impr").apply {
            putString("page_name", "")
            putString("page_element", "like_used_up")
            putString("campaign", "social")
            track2()
        }
    }
}
