package com.applovin.impl

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import app.chat.provider.FriendGreetingProvider
import app.profile.EditSocialFragment
import app.ui2.showFragment
import com.blankj.utilcode.util.ActivityUtils
import com.sylabex.ofo.business.chat.message.FriendGreeting
import io.rong.imkit.widget.adapter.ViewHolder

/**
 * Click on an account row of a friend greeting whose account the viewer hasn't filled in: opens the
 * account editor for that kind on the top activity, as the snapchat row's listener does. kind 0 is
 * the facebook row, 2 the tiktok row.
 */
class FillAccountClickListener(
    private val provider: FriendGreetingProvider,
    private val holder: ViewHolder,
    private val greeting: FriendGreeting,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val account = if (kind == 0) "facebook" else "tiktok"
        val fragment = EditSocialFragment()
        val title = holder.context.getString(
            com.sylabex.app.R.string.fill_in_my_account_to_view,
            greeting.nickname
        )
        fragment.arguments = bundleOf(Pair("type", account + "_account"), Pair("pageName", "im"), Pair("title", title))
        val activity: Activity = ActivityUtils.getTopActivity()
        activity.showFragment(fragment)
        FriendGreetingProvider.trackAccountClick(account)
    }
}
