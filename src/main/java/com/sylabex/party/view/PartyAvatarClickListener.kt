/*
 * Opens a CharismaContributionFragment for the seat's user when the avatar is clicked and its
 * calculator_score is positive.
 */
package com.sylabex.party.view

import android.view.View
import common.bundle.BundleUtils
import app.charisma.CharismaContributionFragment
import com.sylabex.ofo.business.login.entity.UserInfo
import app.ui.LiteEyeUtils

class PartyAvatarClickListener(val avatarView: PartyAvatarView) : View.OnClickListener {
    override fun onClick(view: View) {
        val avatarInfo = avatarView
        // A null micStatus is treated as a score of 0, so the click does nothing.
        if ((avatarInfo.micStatus?.calculator_score ?: 0L) > 0L) {
            val context = avatarInfo.context
            val userInfo: UserInfo = avatarInfo.micStatus!!.userInfo
            val fragment = CharismaContributionFragment()
            // The fragment reads the user from the "targetUser" argument.
            fragment.arguments = BundleUtils.bundleOf(Pair("targetUser", userInfo))
            LiteEyeUtils.showDialogSafely(context, fragment)
        }
    }
}
