/*
 * Shows a notification card pinned to the top of the screen for a partner who has come online. It
 * is filled from the userInfo and message fields, which must be set before show(). onCreate binds
 * the layout, sets up a non-focusable window and fills in the avatar, text and gender/age. It then
 * starts a DismissCountDownTimer whose length comes from config, routes touches through
 * TouchRouterListener and logs an impression event. The countdown is cancelled when the window
 * detaches, so it stops together with the card.
 */
package party.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.config3.ConfigCache
import app.touch.TouchRouterListener
import app.ui.binding.AvatarHeaderBinding
import app.ui2.ImageUrlUtils
import app.ui2.loadImage
import analytics.GAEvent
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo

class CpOnlineCardDialog(context: Context) : Dialog(context) {

    var startX = 0f
    var startY = 0f
    var lastY = 0f
    lateinit var binding: AvatarHeaderBinding
    /**
     * lateinit: read in onCreate, so it must be assigned before show() or the read throws; the
     * companion show() does this.
     */
    lateinit var message: String
    var userInfo: UserInfo? = null
    var countdownSeconds = 0

    var countDownTimer: DismissCountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.view_party_cp_user_online_card, null, false)
        binding = AvatarHeaderBinding.bind(view)
        // The card is full width and content height, and a zero top margin keeps it flush with the
        // top edge.
        setContentView(binding.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = 0
        })

        window?.setGravity(Gravity.TOP)
        window?.setBackgroundDrawableResource(io.rong.imkit.R.color.picture_color_transparent)
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning flags replaces every other flag with FLAG_NOT_FOCUSABLE, so key input stays
        // with the window underneath.
        attr?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        window?.attributes = attr
        this.setCanceledOnTouchOutside(false)

        binding.desc.text = message
        binding.ivAvatar.loadImage(userInfo?.avatar)
        // With no user, age falls back to 1; gender counts as girl only for the exact string
        // "girl".
        binding.genderView.root.updateGenderAndAge(userInfo?.age ?: 1, userInfo?.gender == "girl")

        // The config value is in seconds; zero or negative falls back to 10, so -5 gives a 10000
        // ms timer.
        var durationSeconds = ConfigCache.getInt("cponline_notification_duration", 10)
        if (durationSeconds <= 0) {
            durationSeconds = 10
        }
        countDownTimer = DismissCountDownTimer(this, durationSeconds * 1000L).apply {
            start()
        }

        val listener = TouchRouterListener(this, 3)
        binding.root.setOnTouchListener(listener)

        GAEvent("impr").apply {
            putString("page_name", "all")
            putString("page_element", "couple_online_notification")
            putString("campaign", "in_app_push")
            // Uses the first profile photo, not the avatar shown on the card.
            putString("picture_url", getAvatarUrl(userInfo))
        }.track2()
    }

    /**
     * Stops the countdown so it doesn't keep running after the card leaves the window.
     */
    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        /** Shows the card for the couple partner userInfo with message over context. */
        @JvmStatic
        fun show(context: Context, userInfo: UserInfo?, message: String) {
            val dialog = CpOnlineCardDialog(context)
            dialog.userInfo = userInfo
            dialog.message = message
            dialog.show()
        }

        /**
         * Index of the photo used for the picture URL, which is the first one.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun getAvatarUrl(userInfo: UserInfo?): String {
            val url = if (userInfo == null || userInfo.photos.isEmpty()) {
                ""
            } else {
                userInfo.photos[DEFAULT_VALUE]
            }
            if (url.isNullOrEmpty()) {
                return ""
            }
            return ImageUrlUtils.buildImageUrlFromPath(url)
        }
    }
}
