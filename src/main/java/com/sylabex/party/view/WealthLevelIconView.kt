/*
 * A row holding one wealth-level badge image for a user, with the badge height set by a styled
 * attribute. updateLevel reads the user info to decide whether the badge and the whole row are
 * shown. It loads the badge image only while the host activity is alive. It also installs a click
 * handler that opens the configured wealth-level page in the in-app browser with the viewer's id
 * and the shown user's id.
 */
package com.sylabex.party.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import app.config3.ConfigCache
import app.ui2.loadImageSimple
import com.didi.drouter.router.Request as RouteRequest
import app.route.DeepLinkBuilder
import ui.attrids.AttrIds
import app.util3.AppUtils.findActivity
import app.base.ext.ScreenUtils as DensityUtils

class WealthLevelIconView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Set by updateLevel. When true, a sent level below 1 still shows the badge.
     */
    private var showSent = false
    val sentIcon: ImageView
    private val iconSize: Int

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    init {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, AttrIds.attrIdsC)
        obtainStyledAttributes.getDimension(
            1,
            DensityUtils.dp2px(
                40.0f
            ).toFloat()
        )
        // Badge height comes from attribute index 0, with 34 dp as the default.
        iconSize = obtainStyledAttributes.getDimension(
            0,
            DensityUtils.dp2px(34.0f).toFloat()
        ).toInt()
        obtainStyledAttributes.recycle()
        gravity = Gravity.CENTER_VERTICAL
        sentIcon = ImageView(context)
        // The width wraps and the height is fixed. With adjustViewBounds, the width follows the
        // image's aspect ratio.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconSize)
        sentIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        sentIcon.adjustViewBounds = true
        addView(sentIcon, layoutParams)
    }

    fun updateLevel(info: UserInfo?, showSelfSent: Boolean = false) {
        if (info != null) {
            var showSent = false
            // For the current user the flag is forced on. For other users, only a sent level above
            // 0 in info.party_level_info turns it on. Without showSelfSent the flag stays false.
            if (showSelfSent) {
                if (LoginModel.isCurrentUser(info.virtual_uid)) {
                    showSent = true
                } else {
                    info.party_level_info?.sent?.let { showSent = it.level > 0 }
                }
            }

            this.showSent = showSent
            // Falls back to the nested virtual user info when the top-level level info is null. If
            // both are null, the row is hidden.
            val levelInfo = info.party_level_info ?: info.virtual_user_info.party_level_info
            if (levelInfo == null) {
                isVisible = false
                return
            }

            isVisible = true
            val sent = levelInfo.sent
            // Example: a sent level of 0 on another user hides the icon, while the same level on
            // the current user with showSelfSent shows it.
            sentIcon.isVisible = !(sent == null || !this.showSent && sent.level < 1)
            if (sent != null) {
                val activity: Activity? = findActivity(
                    sentIcon.context
                )
                // Skips loading when the view's activity is missing or destroyed.
                if (activity != null && !activity.isDestroyed) {
                    loadImageSimple(
                        sentIcon, sent.avatar
                    )
                }
            }

            // A hidden badge leaves nothing to show, so the whole row is hidden as well.
            if (!sentIcon.isVisible) {
                isVisible = false
            }

            // Clicks are ignored until 500 ms after the last handled one.
            setOnClickListener {
                if (isClickable) {
                    isClickable = false
                    val currentUserId = LoginModel.currentUser.virtual_uid
                    val virtual_uid = info.virtual_uid
                    var url = ConfigCache.getString("wealth_lv_url", "")
                    if (!url.isNullOrEmpty()) {
                        // Example: a configured "page?a=1" becomes
                        // "page?a=1&source=wealth_level&virtual_uid=<viewer>&other_virtual_uid=<shown
                        // user>".
                        url = if (url.contains("?")) {
                            "$url&source=wealth_level"
                        } else {
                            "$url?source=wealth_level"
                        }
                        (DeepLinkBuilder.buildUri("/browser").putExtra("url", ((url + "&virtual_uid=" + currentUserId) + "&other_virtual_uid=" + virtual_uid)) as RouteRequest).start(context)
                    }
                    // An empty config value opens nothing, but taps are still locked for 500 ms.
                    postDelayed({ isClickable = true }, 500L)
                }
            }
        } else {
            isVisible = false
        }
    }
}
