/*
 * Shows a full-screen dialog about a hat champion, built from a CharismaCounterRankInfo passed in
 * through the fragment arguments. Launcher.show stores the winner under the "winner" key and hands
 * the dialog to showDialogSafely. onCreate sets the full-screen style, and onCreateView inflates
 * the layout and builds the binding by looking up each child by ID. onViewCreated then fills that
 * binding with the winner's nickname, avatar, level icons, club frame and hat image, and attaches
 * click dispatchers. Because the binding is lateinit, onViewCreated relies on onCreateView having
 * run first.
 */
package app.charisma

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.chat.ui.ClickListener as ChatActionClickListener
import app.profile.OnClickDispatcher as ClickDispatcher
import app.recharge.ClickDispatcher as OnClickDispatcher
import app.ui.binding.WealthLevelItemBinding
import app.ui2.loadImageSimple
import app.ui2.loadImageWithPlaceholders
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.party.message.handler.CharismaCounterRankInfo
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView
import app.ui2.showDialogSafely
import app.base.ext.BaseDialogFragment

class HatChampionResultDialog : BaseDialogFragment() {

    companion object {

        const val DEFAULT_STYLE = 0
    }
    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WealthLevelItemBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the arguments are read, so this icon gets its click handler even when no
        // winner was supplied.
        binding.icon.setOnClickListener(ClickDispatcher(this, 15))
        // A missing bundle or key yields null and leaves the views as inflated; a stored value of
        // another type makes this cast throw ClassCastException.
        val champion = arguments?.getSerializable("winner") as CharismaCounterRankInfo?
        if (champion != null) {
            // Inside apply, this is the user info, which the icon views and dispatchers receive,
            // while this@HatChampionResultDialog names the dialog; without user info only the hat
            // image is set.
            champion.user_info?.apply {
                binding.label.text = nickname
                binding.avatar.loadImageSimple(avatar)
                binding.wealthIcon.updateLevel(this, false)
                binding.levelIcon.setData(this)
                // Visible only when is_in_v_club is true, hidden otherwise.
                binding.frame.isVisible = is_in_v_club
                binding.avatar.setOnClickListener(OnClickDispatcher(12, this@HatChampionResultDialog, this))
                binding.label.setOnClickListener(ChatActionClickListener(10, this@HatChampionResultDialog, this))
            }
            // Runs whether or not user info exists.
            binding.badge.loadImageWithPlaceholders(champion.hat_file_id, R.mipmap.hat_image_placeholder)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the root's layout_ attributes are not resolved against container.
        val rootView = inflater.inflate(R.layout.dialog_hat_champion_result, null, false)
        // every required child view must be present in the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        val divider = ViewBindings.findChildViewById<View>(rootView, io.rong.imlib.R.id.divider)
            ?: throw missingView(io.rong.imlib.R.id.divider)
        val icon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.hat_champion_ic_close)
            ?: throw missingView(R.id.hat_champion_ic_close)
        // Looked up only to check that it exists; this view, the one below and ll_name are not
        // held by the binding.
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.hat_champion_result_bg)
            ?: throw missingView(R.id.hat_champion_result_bg)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.hat_champion_result_tip)
            ?: throw missingView(R.id.hat_champion_result_tip)
        val badge = ViewBindings.findChildViewById<ImageView>(rootView, R.id.hat_iv)
            ?: throw missingView(R.id.hat_iv)
        val frame = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ic_v_club)
            ?: throw missingView(R.id.ic_v_club)
        val avatar = ViewBindings.findChildViewById<LitCornerImageView>(rootView, R.id.iv_avatar)
            ?: throw missingView(R.id.iv_avatar)
        val levelIcon = ViewBindings.findChildViewById<LevelIconView>(rootView, R.id.level_icon)
            ?: throw missingView(R.id.level_icon)
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_name)
            ?: throw missingView(R.id.ll_name)
        val label = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_name)
            ?: throw missingView(R.id.tv_name)
        val wealthIcon = ViewBindings.findChildViewById<WealthLevelIconView>(rootView, R.id.wealth_icon)
            ?: throw missingView(R.id.wealth_icon)
        // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
        // ClassCastException; the views are passed by position, so their order must match the
        // binding's constructor.
        binding = WealthLevelItemBinding(
            rootView as ConstraintLayout,
            divider,
            icon,
            badge,
            frame,
            avatar,
            levelIcon,
            label,
            wealthIcon
        )
        return rootView
    }

    object Launcher {
        @JvmStatic
        fun show(context: Context, winner: CharismaCounterRankInfo) {
            val dialog = HatChampionResultDialog()
            dialog.arguments = bundleOf(
                "winner" to winner
            )
            context.showDialogSafely(dialog)
        }
    }
}
