/*
 * Full-screen rewarded ad screen that plays a local video file described by the intent's reward
 * info, with a one-second countdown whose end hides the title text and the close views. onCreate
 * inflates one of two layouts depending on the app name, attaches the click and player listeners,
 * and loads the video, or finishes at once if the file can't be read. The lifecycle methods pause
 * the video, save and restore its position, and stop or restart the countdown on the main-thread
 * handler. The ad ends through finishAd, which closes the screen and reports to the callback
 * registered in the companion map under the intent's scene. onAdClicked opens the advertised app's
 * store page and falls back to a web link.
 */
package com.valdator.app.ad.local

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ad.inject.BaseRewardedAdCallback
import app.ui.binding.VideoBinding
import app.ui.binding.VideoPlayerBinding
import app.base.ext.hide
import ad.local.AdButtonClickListener
import ad.local.AdCloseClickListener
import ad.local.AdImageClickListener
import ad.local.AdImageCloseClickListener
import ad.local.AdVideoCompletionListener
import ad.local.AdVideoErrorListener
import ad.local.AdVideoPreparedListener
import app.util3.LogHelper as Logger
import app.ui2.isVisible
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity

class LocalAdActivity : BaseActivity() {

    var videoBinding: VideoBinding? = null
    var customBinding: VideoPlayerBinding? = null

    var videoView: VideoView? = null
    var savedPosition: Int = 0
    /**
     * When true, onPause neither pauses nor saves the position, and onResume doesn't seek.
     */
    var skipResume: Boolean = false
    var isCompleted = false
    /**
     * Main-looper handler, so countdownRunnable runs on the UI thread and can touch views
     * directly.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Seconds left; it isn't reset on pause, so a resumed countdown continues from the remaining
     * value.
     */
    var countdown = 15
    private val sceneName: String by lazy {
        intent.getStringExtra("scene") ?: ""
    }

    val unitId: String by lazy {
        intent.getStringExtra("unitId") ?: ""
    }

    private val callback: BaseRewardedAdCallback? by lazy {
        // Looked up once, on first use, from the shared companion map; a scene with no registered
        // entry yields null, and finishAd then reports to no one.
        callbacks[currentScene()]
    }

    private val rewardInfo: AdLocalRewardInfo? by lazy {
        intent.getSerializableExtra("adLocalRewardInfo") as? AdLocalRewardInfo
    }

    /**
     * Passed to onLoadingChanged when the ad finishes without cleanup; starts true.
     */
    var loadingState: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        val appName = currentRewardInfo()?.app_name ?: ""
        logInfo("rewardAd", "onCreateView appName: $appName")
        // An app name of exactly "2P" selects the custom layout and customBinding; every other
        // name, including a missing one, uses the standard layout and videoBinding.
        val isCustomAd = appName == "2P"

        val layout = (if (!isCustomAd) {
            val inflate = layoutInflater.inflate(R.layout.dialog_local_ad_layout, null, false)
            VideoBinding(
                inflate as ConstraintLayout,
                requireChild(inflate, R.id.iv_close),
                requireChild(inflate, R.id.iv_holder),
                requireChild(inflate, R.id.jump_mask),
                requireChild(inflate, R.id.player_view),
                requireChild(inflate, R.id.tv_count_down),
                requireChild(inflate, R.id.tv_jump),
                requireChild(inflate, R.id.video_bg)
            ).also {
                // Only checked for presence: the result is discarded, but a missing view still
                // throws here.
                requireChild<CardView>(inflate, R.id.video_card)
                videoBinding = it
            }
        } else {
            val inflate = layoutInflater.inflate(R.layout.dialog_custom_local_ad_layout, null, false)
            val customJumpMask = requireChild<View>(inflate, R.id.custom_jump_mask)
            val customPlayerView = requireChild<VideoView>(inflate, R.id.custom_player_view)
            // These views aren't kept either; requireChild only makes onCreate fail if one is
            // missing from the layout.
            requireChild<CardView>(inflate, R.id.custom_video_card)
            val ivCustomClose = requireChild<ImageView>(inflate, R.id.iv_custom_close)
            val ivCustomHolder = requireChild<ImageView>(inflate, R.id.iv_custom_holder)
            requireChild<ImageView>(inflate, R.id.iv_finger)
            val tvCustomCountDown = requireChild<TextView>(inflate, R.id.tv_custom_count_down)
            requireChild<TextView>(inflate, R.id.tv_custom_jump)
            requireChild<TextView>(inflate, R.id.tv_top_content)
            requireChild<TextView>(inflate, R.id.tv_top_desc)
            VideoPlayerBinding(
                inflate as ConstraintLayout,
                customJumpMask,
                customPlayerView,
                ivCustomClose,
                ivCustomHolder,
                tvCustomCountDown,
                requireChild(inflate, R.id.video_bg)
            ).also {
                customBinding = it
            }
        }).root

        setContentView(layout)

        // The background drawable follows the same layout choice.
        layout.setBackgroundResource(if (!isCustomAd) R.mipmap.icon_local_ad_bg else R.mipmap.icon_local_ad_custom_bg)
        setIconVisible(true)
        videoBinding?.let {
            it.overlay.setOnClickListener(AdButtonClickListener(it.overlay, this))
            it.imageLeft.setOnClickListener(AdImageClickListener(it.imageLeft, this))
        }
        customBinding?.let {
            it.overlayView.setOnClickListener(AdCloseClickListener(it.overlayView, this))
            it.coverImage.setOnClickListener(AdImageCloseClickListener(it.coverImage, this))
        }

        // Only one binding is non-null, so this picks the player view of whichever layout was
        // inflated.
        videoView = videoBinding?.video ?: customBinding?.videoView
        videoView?.let {
                val file = currentRewardInfo()?.videoFile
                // With no video file in the reward info, no listeners or path are set and the
                // screen stays open without playback.
                if (file != null) {
                    val playerView = videoView!!
                    // The file was already checked non-null above; it is read again from the same
                    // lazy rewardInfo.
                    val videoFile = currentRewardInfo()!!.videoFile!!
                    if (videoFile.exists() && videoFile.canRead()) {
                        playerView.setOnPreparedListener(AdVideoPreparedListener(this, playerView, playerView))
                        playerView.setOnErrorListener(AdVideoErrorListener(this))
                        playerView.setOnCompletionListener(AdVideoCompletionListener(this, playerView))
                        playerView.setVideoPath(videoFile.absolutePath)
                    } else {
                        // A missing or unreadable file ends the ad during onCreate through the
                        // cleanup path.
                        finishAd(true)
                    }
                }
            }

        // Shows the starting value, "15 Seconds", before the first tick.
        updateCountdownText()

        val appNameNew = currentRewardInfo()?.app_name ?: ""
        videoBinding?.let {
            it.subtitleText?.setBackgroundResource(R.drawable.local_ad_ofo_button_bg)
            videoBinding?.subtitleText?.setTextColor(getColor(R.color.text_fifth))
            // Only the standard layout gets a per-app image on imageRight; names other than "Lit"
            // and "Nimi" keep whatever the layout defines.
            if (appNameNew == "Lit") {
                videoBinding?.imageRight?.setImageResource(R.mipmap.icon_local_ad_lit_bg)
            } else if (appNameNew == "Nimi") {
                videoBinding?.imageRight?.setImageResource(R.mipmap.icon_local_ad_nimi_bg)
            }
        }
    }

    // Finds a required child view, failing the same way generated view bindings do.
    private fun <T : View> requireChild(root: View, id: Int): T {
        return ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback and cancels pending ticks; nulling the bindings afterwards turns any
        // later safe-call view access into a no-op.
        videoView?.stopPlayback()
        handler.removeCallbacks(countdownRunnable)
        videoBinding = null
        customBinding = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back presses are consumed, so the ad can't be dismissed with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The position is saved only if the video was playing, so a paused or finished video keeps
        // the earlier savedPosition.
        if (!skipResume && videoView?.isPlaying == true) {
            videoView?.pause()
            savedPosition = videoView?.currentPosition ?: 0
        }
        setIconVisible(true)
        handler.removeCallbacks(countdownRunnable)
    }

    override fun onResume() {
        super.onResume()
        updateCountdownText()
        // A zero position, as on the first resume, means there is nothing to restore; after a seek
        // the play icon is hidden.
        if (savedPosition > 0 && !skipResume) {
            videoView?.seekTo(savedPosition)
            setIconVisible(false)
        }

        // A missing binding counts as visible, so only the inflated layout's close view decides;
        // the countdown restarts only while that view is hidden.
        val groupModel1 = videoBinding?.imageLeft?.isVisible() ?: true
        val groupModel2 = customBinding?.coverImage?.isVisible() ?: true
        if (!groupModel1 || !groupModel2) {
            handler.postDelayed(countdownRunnable, 1000)
        }
    }

    override fun onStop() {
        super.onStop()
        setIconVisible(true)
        handler.removeCallbacks(countdownRunnable)
    }

    fun finishAd(
        isCleanup: Boolean
    ) {
        // finish() is called before the callback, so the callback runs while this activity is
        // already finishing.
        finish()
        val callback = callback
        // The cleanup path calls onCleanup; otherwise onLoadingChanged receives the current
        // loadingState.
        if (isCleanup) {
            callback?.onCleanup()
        } else {
            callback?.onLoadingChanged(loadingState)
        }
    }

    fun currentRewardInfo(): AdLocalRewardInfo? {
        return rewardInfo
    }

    fun currentScene(): String {
        return sceneName
    }

    fun updateCountdownText() {
        // Both lines run, but only the inflated layout's binding is non-null.
        videoBinding?.titleText?.text = "$countdown Seconds"
        customBinding?.titleText?.text = "$countdown Seconds"
    }

    /** isCompleted under the name the player listeners use. */
    var videoCompleted: Boolean
        get() = isCompleted
        set(value) {
            isCompleted = value
        }

    /** False once the player reported an error. */
    var videoReady = true

    /** Whether show_success was tracked for this activity. */
    var showReported = false

    /**
     * Shows the holder image that stands in for a video the player can't play (the same view as [setIconVisible]);
     * hidden by a tap on close, the ad ends: the screen finishes, and its caller gets the reward only for a video played to its end.
     */
    fun setImageAdVisible(visible: Boolean) = if (visible) setIconVisible(true) else finishAd(!(videoCompleted && videoReady))

    /** Shows or hides the close button; the countdown runs while it is hidden, as [onResume] starts it. */
    fun setCloseVisible(visible: Boolean) {
        // A null videoBinding means the custom layout is in use, so its coverImage plays the role
        // of the standard layout's imageLeft.
        val closeView = if (videoBinding == null) customBinding?.coverImage else videoBinding?.imageLeft
        closeView?.visibility = if (visible) View.VISIBLE else View.GONE
        // Cancelling first keeps repeated calls from starting two tick chains that would each
        // decrement countdown.
        handler.removeCallbacks(countdownRunnable)
        if (!visible) handler.postDelayed(countdownRunnable, 1000)
    }

    fun setIconVisible(visible: Boolean) {
        // Same layout choice as setCloseVisible: playIcon for the custom layout, imageRight for
        // the standard one.
        val iconView = if (videoBinding == null) customBinding?.playIcon else videoBinding?.imageRight
        iconView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Shared by all instances and keyed by scene name; entries are read by the lazy callback
         * but never removed here.
         */
        val callbacks = mutableMapOf<String, BaseRewardedAdCallback>()

        private fun logInfo(tag: String, message: String) {
            // Messages with an empty tag or text are dropped rather than logged.
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                Logger.log(Log.VERBOSE, tag, message)
            }
        }

        /** A tap on the ad: opens the advertised app's store page (see [startOneLink]). */
        fun onAdClicked(activity: LocalAdActivity) = startOneLink(activity)

        fun startOneLink(
            activity: LocalAdActivity
        ) {
            val rewardInfo = activity.currentRewardInfo()
            if (rewardInfo == null) {
                Logger.error("rewardAd", "startOneLinkError: currentAdLocalRewardInfo is null")
                return
            }

            // First tries the market scheme with the reward info's bundle_id;
            // FLAG_ACTIVITY_NEW_TASK launches it as a separate task.
            val uri = Uri.parse("market://details?id=${rewardInfo.bundle_id}")
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.error("rewardAd", "startOneLinkError: Market app not found, message: ${e.message}")
                val oneLink = rewardInfo.one_link ?: ""
                // A null one_link becomes empty here, and both cases just log and return.
                if (oneLink.isEmpty()) {
                    Logger.error("rewardAd", "startOneLinkError: one_link is empty")
                    return
                }
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(oneLink)).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // This second launch is outside the try block.
                activity.startActivity(webIntent)
            }
        }
    }

    val countdownRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // Trace from 15: each tick decrements and reposts, so the tick at 2 shows "1 Seconds"
            // and the next one, about 15 seconds after the first post, takes this branch and
            // stops.
            if (countdown <= 1) {
                videoBinding?.titleText?.visibility = View.INVISIBLE
                customBinding?.titleText?.visibility = View.INVISIBLE
                videoBinding?.imageLeft?.hide()
                customBinding?.coverImage?.hide()
                // No post was scheduled in this branch, so the chain ends here; removeCallbacks
                // also drops any other pending post of this runnable.
                handler.removeCallbacks(this)
                logInfo("rewardAd", "Countdown finished")
            } else {
                countdown--
                videoBinding?.titleText?.text = "$countdown Seconds"
                customBinding?.titleText?.text = "$countdown Seconds"
                handler.postDelayed(this, 1000)
            }
        }
    }

}
