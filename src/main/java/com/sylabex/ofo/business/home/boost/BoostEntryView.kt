/*
 * A home-screen entry that switches between an idle boost icon and an ongoing view with a looping
 * animation and a round progress ring. The starting mode is chosen at inflation from BoostHelper's
 * state. While the view is attached, remainingSecondsAlias keeps the mode current: a non-negative
 * value shows and updates the ongoing view, and a negative one restores the icon. The binding
 * field doubles as the mode flag. The companion's boostNow starts a boost through the API, or
 * first shows a purchase or photo dialog.
 */
package com.sylabex.ofo.business.home.boost

import analytics.GAEvent
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.ui.binding.PagProgressBinding
import app.ui3.BoostBuyDialog
import app.ui3.BoostEvent as BoostUpdateEvent
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ui.common.SimpleRoundProgress
import app.ui.DialogUtils
import app.base.ext.ScreenUtils as DensityUtils
import org.greenrobot.eventbus.EventBus
import app.base.third.LoadingDialogFragment.Launcher as LoadingDialogFragment
import app.network.launchInScope
import org.libpag.PAGImageView
import kotlinx.coroutines.GlobalScope
import androidx.core.os.bundleOf
import app.ui2.playPagFileDefault
import app.ui2.showMessage
import androidx.viewbinding.ViewBindings
import java.util.Random

class BoostEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), Observer<Int> {
    /**
     * Null while the idle icon is shown; set only by showOngoing once every child of the ongoing
     * layout is found.
     */
    private var binding: PagProgressBinding? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            showIdleIcon()
        } else {
            // Ongoing only when a boost is active and either it is enabled or at least one boost
            // remains; every other state shows the icon.
            if (BoostHelper.isBoostActive() && (BoostHelper.isBoostEnabled() || BoostHelper.getRemainingBoostTimes() > 0)) {
                showOngoing()
            } else {
                showIdleIcon()
            }
        }
    }

    private fun showIdleIcon() {
        // Clearing binding lets the next non-negative value in onChanged rebuild the ongoing view.
        removeAllViews()
        binding = null
        val boostBtn = ImageView(context)
        val padding = DensityUtils.dp2px(4.0f)
        boostBtn.setPadding(padding, padding, padding, padding)
        boostBtn.setImageResource(R.mipmap.boost_icon)
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        addView(boostBtn, layoutParams)
        boostBtn.setOnClickListener {
            // Passing true means a curbed or deleted first photo opens BoostFirstPhotoDialog
            // instead of starting a boost.
            boostNow(context, "boost_icon", true)
        }
    }

    fun showOngoing() {
        val timer = BoostHelper.countDownTimer
        // With no timer, or with a boost active, the timer restarts from the saved user's
        // boost_info; the !! throws if that info is null.
        if (timer == null || BoostHelper.isBoostActive()) {
            BoostHelper.startBoost(UserUtils.currentUser.boost_info!!)
        }
        val root = LayoutInflater.from(context).inflate(R.layout.boost_entry_ongoing, null, false)
        // Binds the ongoing layout's child views; the last id checked names the missing view
        var missingId = R.id.pag_view
        val pagView: PAGImageView? = ViewBindings.findChildViewById(root, R.id.pag_view)
        if (pagView != null) {
            missingId = R.id.progress
            val progress: SimpleRoundProgress? = ViewBindings.findChildViewById(root, R.id.progress)
            if (progress != null) {
                missingId = R.id.progress_text
                val progressText: TextView? = ViewBindings.findChildViewById(root, R.id.progress_text)
                if (progressText != null) {
                    binding = PagProgressBinding(root as ConstraintLayout, pagView, progress, progressText)

                    // Old children are removed only after all lookups succeed, so a failed bind
                    // throws before touching the current view.
                    removeAllViews()
                    binding?.run {
                        playPagFileDefault(pagView, "boost_home_love_bg.pag", -1, 4)
                        addView(rootLayout)
                        rootLayout.setOnClickListener {
                            BoostHomeActivity.start(it.context, "boost_icon")
                        }
                        // This return is non-local through the inline run, so without boost_info
                        // showOngoing ends and the ring keeps its default max.
                        val info = UserUtils.currentUser.boost_info ?: return
                        // The max is the boost span, for example start 1000 and end 1600 give 600;
                        // a span of zero or less gives 0.
                        val max = (info.boost_end_ts - info.boost_start_ts).takeIf { it > 0 } ?: 0
                        progressView.max = max
                    }
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        // observeForever has no lifecycle owner, so the removeObserver in onDetachedFromWindow is
        // what stops updates to a detached view.
        BoostHelper.remainingSecondsAlias.observeForever(this)
    }

    override fun onDetachedFromWindow() {
        BoostHelper.remainingSecondsAlias.removeObserver(this)
        super.onDetachedFromWindow()
    }

    /**
     * Progress is span minus remaining: with a span of 600 and t = 150 it is 450, while t = 700
     * gives -100, clamped to 0.
     */
    override fun onChanged(t: Int) {
        if (t >= 0) {
            if (binding == null) {
                showOngoing()
            }
            binding?.run {
                val info = UserUtils.currentUser.boost_info ?: return@run
                val progress =
                    (info.boost_end_ts - info.boost_start_ts - t).takeIf { it > 0 } ?: 0
                progressView.progress = progress
                percentText.text = BoostHelper.multiplierLive.value
            }
        } else {
            // Any negative value returns to the idle icon and nulls binding.
            showIdleIcon()
        }
    }

    companion object {
        /**
         * The checks run in order: with no boosts left it opens BoostBuyDialog with source home;
         * otherwise, when autoShowHistory is set and the first photo status is curb or delete, it
         * opens BoostFirstPhotoDialog; only otherwise does it request a boost.
         */
        fun boostNow(context: Context, source: String, autoShowHistory: Boolean) {
            if (BoostHelper.getRemainingBoostTimes() <= 0) {
                val dialog = BoostBuyDialog()
                dialog.arguments = bundleOf(Pair("source", "home"))
                DialogUtils.showDialog(context, dialog)
                return
            }
            val status = UserUtils.currentUser.first_photo_info?.photo_status
            if (autoShowHistory && (status == "curb" || status == "delete")) {
                DialogUtils.showDialog(context, BoostFirstPhotoDialog())
                return
            }
            val loading = LoadingDialogFragment.showLoadingDialog(context)
            // Runs in GlobalScope, so it is not cancelled with the view. On success, boost_info is
            // replaced and saved, an event with the caller's source is tracked, loading closes,
            // the timer starts and a BoostUpdateEvent is posted. On failure, loading closes and
            // the error message is shown.
            launchInScope(GlobalScope, {
                BoostHelper.apiService.postBoostExposure(mapOf())
            }, { result: BoostStartResult ->
                UserUtils.currentUser.also { user ->
                    user.boost_info = result
                    UserUtils.saveUser(user)
                }

                GAEvent("boost").apply {
                    putString("action", "boost_success")
                    putString("source", source)
                }.track2()

                loading.dismiss()

                BoostHelper.startBoost(result)

                EventBus.getDefault().post(BoostUpdateEvent())
            }, { error: LitNetError ->
                loading.dismiss()
                error.message?.showMessage(0, 7)
            })
        }
        val randomLazy = lazy {
            Random()
        }
    }
}
