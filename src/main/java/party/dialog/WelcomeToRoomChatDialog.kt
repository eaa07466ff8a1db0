/*
 * Shows a full-screen dialog that cannot be cancelled and presents up to three new-comer reward
 * items from benefitInfo. The caller must set benefitInfo before the view is created, or the
 * dialog dismisses itself at once. onCreateView checks that every required child exists and builds
 * a binding from three reward sub-bindings and two text views. onViewCreated records an impression
 * event, fills reward slots by list index through bindRewardItem, and makes both text views close
 * the dialog.
 */
package party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.exifinterface.media.TrackingHelpers
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.ThumbnailDaysBinding
import app.ui.binding.TripleItemBinding
import app.ui2.loadImageSimple
import com.sylabex.app.R
import com.sylabex.party.entity.NewComersBenefitInfo
import com.sylabex.party.entity.NewComersBenefitItem
import app.base.ext.BaseDialogFragment

class WelcomeToRoomChatDialog : BaseDialogFragment() {
    /**
     * Read in onViewCreated; a null value there closes the dialog without showing anything.
     */
    var benefitInfo: NewComersBenefitInfo? = null

    lateinit var binding: TripleItemBinding

    /**
     * Makes the slot visible and loads its thumbnail. The count label is shown only for num > 0,
     * and the duration label only for valid_day > 0. The duration uses the singular string for
     * exactly 1 day and the plural one otherwise; for example, valid_day 7 formats party__days
     * with 7. Labels are only ever switched to VISIBLE, never hidden here.
     */
    fun bindRewardItem(binding: ThumbnailDaysBinding, reward: NewComersBenefitItem) {
        binding.rootView.visibility = View.VISIBLE
        binding.ivThumbnail.loadImageSimple(reward.resource_info.thumbnail)
        if (reward.num > 0) {
            binding.tvNum.visibility = View.VISIBLE
            binding.tvNum.text = getString(R.string.party_x_, reward.num)
        }
        if (reward.valid_day > 0) {
            binding.tvDays.visibility = View.VISIBLE
            if (reward.valid_day == 1) {
                binding.tvDays.text = getString(R.string.party__day, reward.valid_day)
            } else {
                binding.tvDays.text = getString(R.string.party__days, reward.valid_day)
            }
        }
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // setStyle has to run before the dialog is created, so it is called in onCreate rather
        // than later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_welcome_to_room_chat, null, false)
        
        // The result is not kept; the lookup only makes a missing view throw early.
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_top)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(
                    R.id.iv_top
                )
            }")
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_reward)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(
                    R.id.ll_reward
                )
            }")
        val rewardView = ViewBindings.findChildViewById<View>(view, R.id.reward)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(
                    R.id.reward
                )
            }")
        // Wraps the included reward layout so its children are reachable through a
        // ThumbnailDaysBinding.
        val reward = ThumbnailDaysBinding.bind(rewardView)
        val reward2View = ViewBindings.findChildViewById<View>(view, R.id.reward2)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(
                    R.id.reward2
                )
            }")
        val reward2 = ThumbnailDaysBinding.bind(reward2View)
        val reward3View = ViewBindings.findChildViewById<View>(view, R.id.reward3)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(
                    R.id.reward3
                )
            }")
        val reward3 = ThumbnailDaysBinding.bind(reward3View)
        val cancelText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(
                    R.id.tv_cancel
                )
            }")
        val collectText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_collect_and_go)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(
                    R.id.tv_collect_and_go
                )
            }")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(
                    R.id.tv_desc
                )
            }")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(
                    R.id.tv_title
                )
            }")
        
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = TripleItemBinding(
            view as ConstraintLayout,
            reward,
            reward2,
            reward3,
            cancelText,
            collectText
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (benefitInfo == null) {
            // dismissAllowingStateLoss does not throw if the state has already been saved, and the
            // return skips the tracking and click wiring below.
            dismissAllowingStateLoss()
            return
        }
        
        // Recorded on every view creation that has benefit info, including recreations.
        TrackingHelpers.trackPageEvent("impr", "party_list", "welcome_to_room_chat", "party")

        isCancelable = false
        
        benefitInfo?.apply { 
            // Benefits map to slots by index: entries beyond the third are ignored, and with fewer
            // than three the remaining slots are left untouched.
            for (i in benefits.indices) {
                if (i == 0) {
                    bindRewardItem(binding.firstItem, benefits[i])
                } else if (i == 1) {
                    bindRewardItem(binding.secondItem, benefits[i])
                } else if (i == 2) {
                    bindRewardItem(binding.thirdItem, benefits[i])
                }
            }
        }
        
        // Both text views just dismiss, and no callback tells the caller which one was pressed.
        binding.valueText.setOnClickListener {
            dismiss()
        }
        
        binding.captionText.setOnClickListener {
            dismiss()
        }
    }
}
