package com.sylabex.ofo.business.home.boost

import analytics.GAEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.ui.binding.BoostTimeDialogBinding
import app.ui2.playPagFileDefault
import com.sylabex.app.R
import com.sylabex.compat.BaseCompatActivity
import com.sylabex.ofo.business.login.LoginModel

/**
 * The boost screen that the home boost entry and the boost card open: while a boost runs it shows
 * the elapsed part of the boost window and the current multiplier; with no boost running its
 * button starts one (BoostEntryView.boostNow), which asks to buy boosts when none are left.
 */
class BoostHomeActivity : BaseCompatActivity<BoostTimeDialogBinding>() {

    private val source get() = intent.getStringExtra("source") ?: ""

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =
        BoostTimeDialogBinding.bind(inflater.inflate(R.layout.boost_time_dialog, null, false))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.pagImage.playPagFileDefault("boost_dialog_love_bg.pag", -1)
        binding.titleText.setText(R.string.boost_get_now)
        binding.titleText.setOnClickListener {
            if (BoostHelper.isBoostActive()) finish() else BoostEntryView.boostNow(this, source, true)
        }
        BoostHelper.remainingSeconds.observe(this, Observer<Int> { show(it) })
        show(BoostHelper.remainingSeconds.value ?: -1)
        GAEvent("pv").apply {
            putString("page_name", "boost_home")
            putString("source", source)
            putString("campaign", "social")
        }.track2()
    }

    /** Remaining seconds of the running boost; a negative or zero value means none runs. */
    private fun show(remaining: Int) {
        val info = LoginModel.currentUser.boost_info
        if (info == null || remaining <= 0 || !BoostHelper.isBoostActive()) {
            binding.progressView.progress = 0
            binding.subtitleText.text = ""
            binding.countText.text = ""
            return
        }
        val window = info.boost_end_ts - info.boost_start_ts
        binding.progressView.max = window
        binding.progressView.progress = (window - remaining).coerceAtLeast(0)
        binding.subtitleText.text = BoostHelper.multiplierLive.value
        binding.countText.text = String.format("Left %02d:%02d", remaining / 60, remaining % 60)
    }

    companion object {
        fun start(context: Context, source: String) {
            context.startActivity(Intent(context, BoostHomeActivity::class.java).putExtra("source", source))
        }
    }
}
