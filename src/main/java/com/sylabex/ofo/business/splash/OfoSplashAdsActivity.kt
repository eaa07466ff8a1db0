/*
 * Shows a full-screen splash ad or birthday greeting taken from the intent's "splash_item" extra,
 * then hands off to MainActivity. onCreate picks the media by item: a bundled birthday image, an
 * mp4 video, a jpg/png, or a webp that is animated natively where possible. It also sets the
 * action button, the waving-hand animation and the root click listener, and goes straight to main
 * when there is no usable media. onResume records the show time and bumps the per-day show count
 * in MmkvStore, and stores which file comes next; the companion's dueItem reads that same state to
 * decide whether an ad is due and which one. For non-video items onResume also starts a skip
 * countdown that ends by navigating to main, and finish cancels it.
 */
package com.sylabex.ofo.business.splash

import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout

import analytics.GAEvent
import app.config3.ConfigCache
import app.ui.binding.VideoPagBinding
import files.FileNameUtil
import app.login.ClickDispatcher
import app.ui2.playPagFileDefault
import app.profile.OnClickDispatcher
import app.splash.SplashAdErrorListener
import app.splash.SplashResourceManager
import app.splash.SplashVideoPreparedListener
import app.ui3.SwitchClickListener
import app.util3.DateFormatter
import app.util3.LogHelper as Logger
import app.util3.MmkvStore
import views.BindingViews

import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.config.AppConfigValue
import com.sylabex.config.SplashRule
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel

import org.libpag.PAGImageView

import java.io.IOException

class OfoSplashAdsActivity : BaseActivity() {

    private lateinit var binding: VideoPagBinding
    /**
     * Read once from the intent; null when the extra is absent or not a SplashItem, in which case
     * onCreate only shows the bare layout and onResume only sends the impression event.
     */
    private val splashItem: SplashItem? by lazy {
        intent.getSerializableExtra("splash_item") as? SplashItem
    }
    private var skipTimer: CountDownTimer? = null
    /**
     * In this class only the countdown's onFinish sets this, so it guards against the timer
     * navigating twice.
     */
    var jumpedToMain = false

    override fun finish() {
        super.finish()
        // Cancelling here stops a pending tick or onFinish from touching the views or starting
        // MainActivity again after the activity has gone.
        skipTimer?.cancel()
        skipTimer = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)

        binding = inflateBinding()
        setContentView(binding.root)
        // Three cases in order: the birthday flag wins over any file, then an item with both file
        // and info, and anything else goes straight to main.
        splashItem?.let { item ->
            if (item.showBirthdayWishes) {
                binding.videoView.visibility = View.GONE
                binding.img.visibility = View.VISIBLE
                // The birthday case uses the bundled image and ignores item.file and item.info.
                Glide.with(binding.img)
                    .load(R.mipmap.birthday_splash)
                    .centerCrop()
                    .into(binding.img)
                // Only club members get the button, the hand animation and a tap target; other
                // users just see the image with no click listener set here.
                if (LoginModel.currentUser.is_in_v_club) {
                    binding.btn.setText("Check Now")
                    binding.clickJoinLayout.visibility = View.VISIBLE
                    binding.waveHand.visibility = View.VISIBLE
                    playPagFileDefault(binding.waveHand, "splash_hand_bmp.pag", -1, 4)
                    val listener = OnClickDispatcher(this@OfoSplashAdsActivity, 2)
                    // A listener on the root makes a tap anywhere on the screen dispatch, not only
                    // on the button.
                    binding.root.setOnClickListener(listener)
                } else {
                    binding.waveHand.visibility = View.GONE
                    binding.clickJoinLayout.visibility = View.GONE
                }
            } else if (item.file != null && item.info != null) {
                val fileType = item.info.file_type
                // The when has no else, so any other file_type leaves both views at their layout
                // defaults while the logging and button setup below still run.
                when (fileType) {
                    "mp4" -> {
                        binding.videoView.visibility = View.VISIBLE
                        binding.img.visibility = View.GONE

                        val file = item.file
                        if (file.exists() && file.canRead()) {
                            val videoView = binding.videoView
                            // onResume starts no skip countdown for mp4 items, so nothing in this
                            // class times out a video; leaving is up to these listeners or a
                            // click.
                            videoView.setOnPreparedListener(
                                SplashVideoPreparedListener(
                                    videoView,
                                    this@OfoSplashAdsActivity
                                )
                            )
                            videoView.setOnErrorListener(SplashAdErrorListener())
                            videoView.setVideoPath(file.absolutePath)
                        } else {
                            navigateToMain()
                        }
                    }

                    "jpg", "png" -> {
                        showStaticImage(item)
                    }

                    "webp" -> run webp@{
                        binding.videoView.visibility = View.GONE
                        binding.img.visibility = View.VISIBLE
                        val gifImageView = binding.img
                        val file = item.file
                        val gifScale = ImageView.ScaleType.CENTER_CROP

                        // The labelled run block lets return@webp skip only the image loading, so
                        // the logging and button setup after the when still run.
                        if (!ActivityCompatHelper.assertValidRequest(gifImageView.context)) {
                            return@webp
                        }
                        // Animated webp is decoded natively on P+; anything else falls back to Glide
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val imageSource = ImageDecoder.createSource(file)
                            val drawable = try {
                                ImageDecoder.decodeDrawable(imageSource)
                            } catch (e: IOException) {
                                // On a decode failure the view stays empty and Glide is not tried
                                // either.
                                return@webp
                            }
                            gifImageView.setImageDrawable(drawable)
                            gifImageView.scaleType = gifScale

                            // Only an animated result stops here; a static decoded drawable falls
                            // through and Glide loads the same file into the view again, replacing
                            // it.
                            if (drawable is AnimatedImageDrawable) {
                                drawable.start()
                                return@webp
                            }
                        }
                        val requestBuilder = Glide.with(gifImageView).load(file)
                        // gifScale is fixed to CENTER_CROP above, so only the first branch is
                        // taken today; the others map the remaining scale types onto Glide
                        // options.
                        when (gifScale) {
                            ImageView.ScaleType.CENTER_CROP -> {
                                requestBuilder.centerCrop()
                            }

                            ImageView.ScaleType.FIT_CENTER -> {
                                requestBuilder.fitCenter()
                            }

                            ImageView.ScaleType.CENTER_INSIDE -> {
                                requestBuilder.centerInside()
                            }

                            else -> {}
                        }
                        requestBuilder.into(gifImageView)
                    }
                }

                val logText = "file type: " + item.info.file_type +
                        ", file: " + item.file +
                        ", info: " + item.info
                val logBuilder = StringBuilder()
                // logText always has a literal prefix and the tag is a literal, so both emptiness
                // checks pass and the message is always logged at VERBOSE.
                if (!TextUtils.isEmpty(logText)) {
                    logBuilder.append(logText)
                }
                val logMessage = logBuilder.toString()
                if (!TextUtils.isEmpty("SplashAdsActivity") && !TextUtils.isEmpty(logMessage)) {
                    Logger.log(Log.VERBOSE, "SplashAdsActivity", logMessage)
                }

                val btnText = item.info.btn_text
                if (btnText != null && !btnText.isEmpty()) {
                    binding.clickJoinLayout.visibility = View.VISIBLE
                    binding.btn.text = item.info.btn_text
                } else {
                    // INVISIBLE keeps the button area's space in the layout, unlike GONE.
                    binding.clickJoinLayout.visibility = View.INVISIBLE
                }

                val bannerType = item.info.banner_type
                if (bannerType != null && !bannerType.isEmpty()) {
                    binding.waveHand.visibility = View.VISIBLE
                    playPagFileDefault(binding.waveHand, "splash_hand_bmp.pag", -1, 4)
                    // Replaces nothing set earlier in this branch; without banner_type the root
                    // gets no click listener here.
                    val listener = SwitchClickListener(3, this@OfoSplashAdsActivity, item)
                    binding.root.setOnClickListener(listener)
                } else {
                    binding.waveHand.visibility = View.GONE
                }
            } else {
                navigateToMain()
            }
        }
    }

    // Inflates layout_ad_splash and binds its child views, failing on the first missing one
    private fun inflateBinding(): VideoPagBinding {
        // Inflated without a parent, because setContentView attaches it afterwards.
        val view = layoutInflater.inflate(R.layout.layout_ad_splash, null, false)
        // missingId is advanced just before each lookup, so when a lookup fails it still holds
        // that view's ID for the exception message.
        var missingId = R.id.btn
        val btn = BindingViews.findChild(R.id.btn, view) as TextView?
        if (btn != null) {
            missingId = R.id.click_join_layout
            val clickJoinLayout = BindingViews.findChild(R.id.click_join_layout, view) as ConstraintLayout?
            if (clickJoinLayout != null) {
                missingId = R.id.img
                val img = BindingViews.findChild(R.id.img, view) as ImageView?
                if (img != null) {
                    missingId = R.id.skip_btn
                    val skipBtn = BindingViews.findChild(R.id.skip_btn, view) as TextView?
                    if (skipBtn != null) {
                        missingId = R.id.video_view
                        val videoView = BindingViews.findChild(R.id.video_view, view) as VideoView?
                        if (videoView != null) {
                            missingId = R.id.wave_hand
                            val waveHand = BindingViews.findChild(R.id.wave_hand, view) as PAGImageView?
                            if (waveHand != null) {
                                return VideoPagBinding(
                                    view as ConstraintLayout,
                                    btn,
                                    clickJoinLayout,
                                    img,
                                    skipBtn,
                                    videoView,
                                    waveHand
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun showStaticImage(item: SplashItem) {
        binding.videoView.visibility = View.GONE
        binding.img.visibility = View.VISIBLE
        Glide.with(binding.img)
            .load(item.file)
            .centerCrop()
            .into(binding.img)
    }

    /**
     * Runs on every resume, so coming back to this screen counts another show and restarts the
     * countdown.
     */
    override fun onResume() {
        super.onResume()

        splashItem?.let { item ->
            val fileName = item.file?.let { FileNameUtil.nameOf(it) }

            val key: String = SplashResourceManager.lastShownTimeKey
            // dueItem compares this timestamp with cold_interval to hold back the next ad.
            MmkvStore.putLong(System.currentTimeMillis(), key)

            // dueItem reads the count under this same date-based key, so shows are limited per
            // day; the fallback key is unique per millisecond, so its count starts at 1 and
            // dueItem never reads it.
            val countKey = try {
                "daily_show_count_" + DateFormatter.currentDate()
            } catch (e: Exception) {
                e.printStackTrace()
                "daily_show_count_unknown_date_" + System.currentTimeMillis()
            }
            MmkvStore.ensureInitialized()
            // Example: two earlier shows today give 2, stored back as 3.
            val currentCount = MmkvStore.kv.getInt(countKey, 0) + 1
            MmkvStore.ensureInitialized()
            MmkvStore.kv.putInt(countKey, currentCount).apply()

            // Remember the resource after the one just shown for the next splash
            if (!fileName.isNullOrEmpty()) {
                val files = SplashResourceManager.adsDir.listFiles()
                if (files != null) {
                    // Example with files a, b, c: showing b gives index 1 and next c; showing c
                    // gives (2 + 1) % 3 = 0 and next a; a name not found gives -1, so next is the
                    // first file. The rotation follows whatever order listFiles returns.
                    val currentIndex = files.indexOfFirst {
                        FileNameUtil.nameOf(it) == fileName
                    }
                    val nextFile = files[(currentIndex + 1) % files.size]
                    val nextFileName = FileNameUtil.nameOf(nextFile)
                    MmkvStore.putString(SplashResourceManager.nextResKey, nextFileName)
                }
            }

            val type = item.info?.file_type
            // A null file type, as with the birthday item, is not "mp4", so the countdown runs for
            // it too.
            if (type != "mp4") {
                val splash_rule = ConfigCache.getObject(
                    SplashRule::class.java,
                    "splash_rule"
                ) ?: AppConfigValue.splash_rule
                // display_duration is in seconds, e.g. 5 becomes 5000 ms.
                startSkipCountdown(splash_rule.display_duration * 1000)
            }
        }
        // Sent on every resume, including when no item was passed.
        val ev = GAEvent("impr")
        ev.setPageName("splash_screen_ad")
        ev.send()
    }

    fun navigateToMain() {
        val intent = Intent(this@OfoSplashAdsActivity, MainActivity::class.java)
        startActivity(intent)
        // finish also cancels any running countdown.
        finish()
    }

    /**
     * duration is in milliseconds; zero or less leaves the skip button as the layout has it and
     * starts no timer.
     */
    fun startSkipCountdown(duration: Int) {
        if (duration <= 0) return

        binding.skipBtn.setVisibility(View.VISIBLE)
        // Integer division shows whole seconds, e.g. 5000 gives "Skip(5)".
        binding.skipBtn.setText("Skip(" + (duration / 1000) + ")")

        val dispatcher = ClickDispatcher(this@OfoSplashAdsActivity, 27)
        binding.skipBtn.setOnClickListener(dispatcher)

        // Cancelling first keeps repeated onResume calls from running two timers at once.
        skipTimer?.cancel()
        skipTimer = object : CountDownTimer(
            (duration + 1000).toLong(), 1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                binding.skipBtn.setText(
                    "Skip(" + (millisUntilFinished / 1000) + ")"
                )
            }

            override fun onFinish() {
                if (!jumpedToMain) {
                    navigateToMain()
                    jumpedToMain = true
                }
            }
        }
        skipTimer!!.start()
    }

    companion object {
        /** The splash screen's static state, which SplashAdErrorListener reads when a video fails; nothing sets it. */
        @JvmField
        var state: Int = 0

        /**
         * The downloaded splash ad that is due now, null when none is: the configured ads whose file
         * HomeFragment's start-up download stored, at most splash_rule.daily_limit shows a day and
         * cold_interval seconds after the last show; the one onResume marked as next comes first.
         */
        fun dueItem(): SplashItem? {
            val rule = ConfigCache.getObject(SplashRule::class.java, "splash_rule") ?: AppConfigValue.splash_rule
            // Malformed or unreadable config JSON means no ad is due.
            val banners = try {
                app.util3.JsonUtils.fromJsonList(
                    com.sylabex.party.entity.PartyActivitiesBanner::class.java, ConfigCache.getString("splash_ads", "")
                )
            } catch (e: Exception) {
                return null
            }
            // Only entries with a file id whose file is already on disk can be shown.
            val stored = banners.filter { it.fileid.isNotEmpty() && SplashResourceManager.fileOf(it).exists() }
            if (stored.isEmpty()) return null
            // A missing last-shown time reads as 0, so this check passes; otherwise, with
            // cold_interval 600, a show less than 600000 ms ago blocks the ad.
            if (System.currentTimeMillis() - MmkvStore.getLong(SplashResourceManager.lastShownTimeKey, 0L) < rule.cold_interval * 1000L) return null
            MmkvStore.ensureInitialized()
            // With daily_limit 3, a stored count of 3 blocks the ad; a limit of 0 blocks every
            // day.
            if (MmkvStore.kv.getInt("daily_show_count_" + DateFormatter.currentDate(), 0) >= rule.daily_limit) return null
            val next = MmkvStore.getString(SplashResourceManager.nextResKey, "")
            // An empty or stale next name matches nothing, so the first stored entry is used.
            val banner = stored.firstOrNull { FileNameUtil.nameOf(SplashResourceManager.fileOf(it)) == next } ?: stored.first()
            return SplashItem(banner, SplashResourceManager.fileOf(banner))
        }
    }
}
