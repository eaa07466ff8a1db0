/*
 * Glide listener for one avatar load that reports the outcome to MainActivity. On failure it shows
 * the fallback drawable, starts the red-point animation and marks the avatar as not loaded. On
 * success the branch depends on MainTabConfigManager.isInRtcScene. The Boolean each callback
 * returns tells Glide whether the listener has handled the result itself.
 */
package com.sylabex.ofo.business

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.Target
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.OfoAvatarView
import app.tabconfig.MainTabConfigManager
import party.tracking.PartyListTracker

class AvatarLoadListener constructor(
    private val avatarView: OfoAvatarView, private val drawable: Drawable, private val mainActivity: MainActivity
) : com.bumptech.glide.request.RequestListener<Drawable> {
    override fun onLoadFailed(glideException: com.bumptech.glide.load.engine.GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        this.avatarView.setImageDrawable(this.drawable)
        this.mainActivity.animateRedPoint(0L, true)
        this.mainActivity.updateAvatarState(false, 50L)
        // Returning true tells Glide the failure is handled, so Glide does not apply its own error
        // drawable over the fallback just set.
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
        var handled = true
        // Outside the RTC scene, returning false lets Glide put the loaded image into the target.
        // Inside it, returning true stops Glide from displaying it, and the view's host-avatar tag
        // is reset to -1.
        if (!MainTabConfigManager.isInRtcScene) {
            this.mainActivity.animateRedPoint(200L, false)
            this.mainActivity.updateAvatarState(true, 0L)
            PartyListTracker.trackPartyListBottom("other_user_id")
            handled = false
        } else {
            MainTabConfigManager.loaded = false
            this.avatarView.setTag(R.id.tag_host_avatar_key, -1)
        }
        return handled
    }
}
