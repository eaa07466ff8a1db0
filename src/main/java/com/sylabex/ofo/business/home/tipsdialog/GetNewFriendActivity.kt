/*
 * Shows a new-friend screen built from a FirebaseMsgBean passed as the intent's serializable
 * "data" extra. onCreate reads that bean and returns before the setup below if it is absent.
 * Otherwise it plays a PAG animation once, shows the friend's nickname and a rounded photo loaded
 * through Glide, wires the keyboard, text and send-button listeners, and logs a page view.
 * onDestroy unregisters the soft-input listener registered on this window in onCreate and stops
 * the animation.
 */
package com.sylabex.ofo.business.home.tipsdialog

import analytics.GAEvent
import app.callbacks.ActionDispatcher
import com.bumptech.glide.Glide
import com.didi.drouter.annotation.Router
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import databinding.ActivityGetNewFriendBinding
import app.base.ext.ScreenUtils
import image.GlideHelper
import app.inject.BitmapRevealAction
import app.inject.ImageLoadListener
import app.inject.SendButtonWatcher
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform
import android.os.Bundle
import android.view.LayoutInflater
import org.libpag.PAGFile
import org.libpag.PAGScaleMode

@Router(scheme = ".*", host = ".*", path = "/getNewFriend")
class GetNewFriendActivity : Hilt_GetNewFriendActivity<ActivityGetNewFriendBinding>() {
    /**
     * Set only in onCreate when the extra has the right type; the later non-null assertions depend
     * on the early return when it stays null.
     */
    var msgBean: FirebaseMsgBean? = null
    var pagFile: PAGFile? = null

    /** dp to pixels for this screen, as the soft-input handler calls it. */
    fun dpToPx(dp: Float): Int = ScreenUtils.dpToPx(this, dp)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getSerializableExtra("data") is FirebaseMsgBean) {
            msgBean = intent.getSerializableExtra("data") as FirebaseMsgBean
        }
        if (msgBean == null) {
            return
        }
        pagFile = PAGFile.Load(assets, "get_new_friend.pag")
        binding.pagAnimationView.setComposition(pagFile)
        binding.pagAnimationView.setRepeatCount(1)
        binding.pagAnimationView.setScaleMode(PAGScaleMode.Zoom)
        binding.toolbar.attachToActivity(this)
        binding.toolbar.setTitle("")
        binding.subTitle.text = msgBean!!.friend_nickname
        // A photo value starting with "http" is used unchanged; any other value is treated as an
        // image name appended to the base URL from the "ofo.base_url" system property (or its
        // default) plus the image path. For example, "abc.jpg" becomes base + image path +
        // "abc.jpg".
        val request = Glide.with(this).load(
            if (msgBean!!.friend_photo.startsWith("http")) {
                msgBean!!.friend_photo
            } else {
                System.getProperty("ofo.base_url", "https://prod.api-host.example/") + "api/sns/v1/app/simage/" + msgBean!!.friend_photo
            }
        ).transform(
            RoundCornerTransform(
                ScreenUtils.dp2px(
                    OfoApp.AppHelper.getAppContext(), 20f
                )
            )
        ).listener(
            ImageLoadListener()
        )
        GlideHelper.into(request, BitmapRevealAction(this@GetNewFriendActivity))
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(window, ActionDispatcher(this, 11))
        binding.edit.addTextChangedListener(SendButtonWatcher(this))
        binding.send.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ScreenClickListener(this, 21))
        // Logged once per creation with a valid bean, with the page name "be_friend" and an empty
        // campaign.
        GAEvent("pv").apply {
            putString("page_name", "be_friend")
            putString("campaign", "")
            track2()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        com.blankj.utilcode.util.KeyboardUtils.unregisterSoftInputChangedListener(window)
        binding.pagAnimationView.stop()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityGetNewFriendBinding {
        return ActivityGetNewFriendBinding.inflate(layoutInflater)
    }
}
