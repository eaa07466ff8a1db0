/*
 * Shows a dialog about a party host's member group, built from a MemberBadgeInfo passed in the
 * fragment arguments under "badgeInfo". onCreateView inflates the layout, looks up each required
 * child view, builds the binding and removes the dialog title. onViewCreated then reads the
 * argument, closes the dialog if it is missing, and fills the avatar and name text from the party
 * host. Two click targets hand off to numbered dispatchers, which receive this fragment.
 */
package app.hilt2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.MemberBadgeInfo
import app.dialog.match.ClickDispatcher
import app.ui.binding.FrameAvatarBinding
import androidx.viewbinding.ViewBindings
import unnamed.ViewUtils2 as WindowUtils

class MemberBadgeDialog : DialogFragment() {
    lateinit var binding: FrameAvatarBinding
    /**
     * Null until onViewCreated reads the arguments, and it stays null if the argument is missing
     * or is not a MemberBadgeInfo.
     */
    var badgeInfo: MemberBadgeInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's layout params are not generated against a
        // container.
        val view = inflater.inflate(R.layout.dialog_party_member_badge_visit, null, false)
        // Each required child is looked up by id, and a missing one throws with its resource name.
        // This makes a layout mismatch fail here rather than later in onViewCreated.
        val findViewById: FrameAvatarView = ViewBindings.findChildViewById(view, R.id.avatar) as FrameAvatarView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.avatar))
        val findViewById2: androidx.constraintlayout.widget.ConstraintLayout = ViewBindings.findChildViewById(view, R.id.cl_content) as androidx.constraintlayout.widget.ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cl_content))
        val findViewById3: ImageView = ViewBindings.findChildViewById(view, R.id.iv_close) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_close))
        val findViewById4: TextView = ViewBindings.findChildViewById(view, R.id.tv_name) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_name))
        val findViewById5: TextView = ViewBindings.findChildViewById(view, R.id.tv_visit) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_visit))
        binding = FrameAvatarBinding(view as androidx.constraintlayout.widget.ConstraintLayout, findViewById, findViewById3, findViewById4, findViewById5)
        // The title feature has to be requested before the dialog gets its content view. A
        // DialogFragment sets that content only after onCreateView returns, and the dialog already
        // exists by this point.
        dialog!!.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        WindowUtils.setWindowBackgroundColor(0, dialog!!.window!!)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The safe cast turns both a missing key and a value of the wrong type into null.
        badgeInfo = arguments?.getSerializable("badgeInfo") as? MemberBadgeInfo;
        if (badgeInfo == null) {
            dismissAllowingStateLoss();
            return;
        }

        // Nullable id, uid and frame fall back to empty strings, while avatar is passed on as it
        // is.
        binding.avatar.bindUser(UserInfo().apply {
            user_id = badgeInfo!!.party_info.host.user_id ?: ""
            virtual_uid = badgeInfo!!.party_info.host.virtual_uid ?: ""
            avatar = badgeInfo!!.party_info.host.avatar
            frame = badgeInfo!!.party_info.host.frame ?: ""
        }, true)
        // A host nicknamed Ann gives "Ann's Member Group".
        binding.nameText.text = badgeInfo!!.party_info.host.nickname + "'s Member Group"
        binding.subText.setOnClickListener(ClickDispatcher(this, 22))
        binding.icon.setOnClickListener(app.profile.ClickDispatcher(this, 20))
    }
}
