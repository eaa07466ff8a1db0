package app.party.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.sylabex.app.R

import app.party.PartyChatManager
import app.res.getStringRes

object RoleBadgeHelper {

    /**
     * Apply role badge (Host/Admin) to a TextView based on user's role in Party
     * @param textView The TextView to apply the badge to
     * @param virtual_uid The user's virtual_uid to check their role
     */
    @JvmStatic
    fun applyRoleBadge(textView: TextView, virtual_uid: String) {
        // With no session, the view is left as it was rather than hidden.
        val partySession = PartyChatManager.getInstance().session ?: return
        val roleText = when {
            // Host is checked first, so a user who is both host and admin gets the host badge.
            partySession.isHost(virtual_uid) -> getStringRes(R.string.party_owner)
            partySession.isAdmin(virtual_uid) -> getStringRes(R.string.party_admin)
            else -> ""
        }

        // Users with neither role get no badge and take no space.
        if (TextUtils.isEmpty(roleText)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = roleText
            if (partySession.isHost(virtual_uid)) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.party_host, 0, 0, 0)
                textView.setBackgroundResource(R.drawable.party_profile_role_bg)
                textView.setTextColor(Color.parseColor("#F9C200"))
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.party_admin_icon, 0, 0, 0)
                textView.setBackgroundResource(R.drawable.party_profile_role_admin_bg)
                textView.setTextColor(Color.parseColor("#13BC8A"))
            }
        }
    }
}
