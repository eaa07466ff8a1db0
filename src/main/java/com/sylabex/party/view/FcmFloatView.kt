/*
 * Shows an 80dp notice banner at the top of an Activity, holding a message and a route. The
 * content starts shifted up by its own height, a delayed task is posted one second after
 * construction, and dismiss slides it further up before removing this view from the decor view.
 * The delayed task is removed on dismiss and on detach so it cannot run afterwards.
 */
package com.sylabex.party.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.sylabex.app.R
import com.sylabex.app.databinding.PartyRecallFcmViewBinding
import app.base.ext.ScreenUtils.dpToPx

class FcmFloatView(context: Activity) : FrameLayout(context, null, 0) {

    val binding: PartyRecallFcmViewBinding
    var message: String? = null
    private val showTask = app.util3.TaskRunnable(this, 5)

    /** The jump link of the notice, set by whoever shows it and followed on click (read as link). */
    var route: String? = null
    val link: String? get() = route

    init {
        setPadding(dpToPx(10f), 0, dpToPx(10f), 0)
        val root = LayoutInflater.from(context).inflate(R.layout.party_recall_fcm_view, null, false)
        binding = PartyRecallFcmViewBinding.bind(root)
        addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(80f)))
        // Starts exactly one banner height above its slot, so it is hidden until animated into
        // place.
        root.translationY = -dpToPx(80f) * 1f

        root.postDelayed(showTask, 1000)
        binding.done.setOnClickListener(mq.PartyClickListener(this, 10))
    }

    fun dismiss() {
        // Slides up by 130dp (80dp height plus 50dp) over 300ms; removal from the decor view
        // happens only at animation end, and a failed removal is ignored.
        binding.root.animate().translationY(-(dpToPx(80f) + dpToPx(50f)) * 1f).setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    try {
                        ((context as Activity).window.decorView as ViewGroup).removeView(this@FcmFloatView)
                    } catch (ignore: Exception) {
                    }
                }
            }).setInterpolator(DecelerateInterpolator()).start()
        // Cancels the delayed callback posted from init.
        binding.root.removeCallbacks(showTask)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(showTask)
    }
}
