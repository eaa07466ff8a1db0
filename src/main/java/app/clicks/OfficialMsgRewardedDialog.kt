/*
 * Invites the user to watch videos for coins and shows progress as used/limit from AdManager's
 * pendingConfig, with the coin range text highlighted. The view lookup builds a four-view binding.
 * The dialog registers on the default EventBus when its view is created and unregisters in
 * onDestroy. Each UpdateOfficialMsgRewardAdDialogEvent received in that window redraws the title.
 */
package app.clicks

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ad.AdManager
import app.login.ClickDispatcher
import app.ui.binding.DialogOfficialMsgRewardedBinding
import app.ui2.highlightText
import com.sylabex.app.R
import im.model.UpdateOfficialMsgRewardAdDialogEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OfficialMsgRewardedDialog : HiltViewBaseSecondary() {

    companion object {
        @JvmField
        var timestamp = 0L
        @JvmField
        var counter = 0
    }

    lateinit var binding: DialogOfficialMsgRewardedBinding

    /**
     * Reads pendingConfig on each call. With limit 10 and 3 left the title shows "7/10". With no
     * config it falls back to limit 10 and left 0, so it shows "10/10" and tvNow is not selected.
     */
    fun refreshTitle() {
        val rewardConfig = AdManager.getInstance().pendingConfig
        // tvNow is selected only while a config exists and still has videos left.
        val isEnable = rewardConfig != null && rewardConfig.times_left > 0
        binding.tvNow.setSelected(isEnable)
        val limit = AdManager.getInstance().pendingConfig?.times_limit ?: 10
        val left = AdManager.getInstance().pendingConfig?.times_left ?: 0

        val title = getString(R.string.win_free_coins_by_watching_videos, "${(limit - left)}/$limit")
        // This second string is the part of the title drawn in the highlight colour.
        val hight = getString(R.string.receive_5_to_100_coins)

        binding.tvTitle.highlightText(title, hight, Color.parseColor("#F9C200"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_official_msg_rewarded, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = io.rong.imkit.R.id.iv_icon
        // iv_icon comes from the io.rong.imkit R class and is checked for presence, but it is not
        // passed into the binding.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, io.rong.imkit.R.id.iv_icon) as AppCompatImageView?) != null) {
            id = R.id.tv_later
            val laterView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_later) as TextView?
            if (laterView != null) {
                id = R.id.tv_now
                val nowView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_now) as TextView?
                if (nowView != null) {
                    id = R.id.tv_title
                    val titleView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
                    if (titleView != null) {
                        // Assumes the layout's root is a ConstraintLayout; any other root type
                        // throws ClassCastException.
                        val layout = view as ConstraintLayout
                        binding = DialogOfficialMsgRewardedBinding(layout, laterView, nowView, titleView)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated; EventBus throws if the same subscriber is
        // registered twice without unregistering.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered after onCreateView has set binding, so an incoming event can safely call
        // refreshTitle.
        EventBus.getDefault().register(this)
        super.onViewCreated(view, savedInstanceState)

        refreshTitle()

        binding.tvLater.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener(this, 1))

        binding.tvNow.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 3))

        binding.rootView.setOnClickListener(ClickDispatcher(this, 3))
    }

    /**
     * Under the default POSTING thread mode this runs on the posting thread, and refreshTitle
     * updates views, so posters must use the main thread.
     */
    @Subscribe
    fun updateOfficialMsgRewardAdDialog(updateOfficialMsgRewardAdDialog: UpdateOfficialMsgRewardAdDialogEvent) {
        refreshTitle()
    }
}
