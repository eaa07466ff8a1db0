/*
 * Shows a party invitation as a top-anchored, non-focusable banner dialog with the other user's
 * avatar, an animated PAG overlay, a title and a description. The caller must set the lateinit
 * text fields and the optional user and party before the dialog is shown, because onCreate reads
 * them. onCreate then logs an impression event and starts a CloseCountdownTimer. It also attaches
 * a PartyInviteTouchListener, and both are handed this dialog. The timer is cancelled when the
 * window detaches, and InviteFiltrationTracker separately logs invitations that were filtered out
 * instead of shown.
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
import app.ui.binding.DialogInviteBannerBinding
import app.ui2.loadImage
import app.ui2.playPagViewAnimation
import analytics.GAEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.EvbeRo
import app.base.ext.ScreenUtils

class InviteBannerDialog(context: Context) : Dialog(context) {

    companion object {
        const val DEFAULT_VALUE = 0

        /** InviteFiltrationTracker.track, reached on the dialog as the IM listener calls it. */
        fun reportFiltration(user: UserInfo, room: EvbeRo, filtrationReason: String, pageName: String) =
            InviteFiltrationTracker.track(user, room, filtrationReason, pageName)
    }

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogInviteBannerBinding

    /**
     * These four are read unconditionally in onCreate and must be assigned before show().
     */
    lateinit var title: String
    lateinit var description: String
    lateinit var type: String
    lateinit var trackPage: String

    var otherUser: UserInfo? = null
    var party: EvbeRo? = null

    /**
     * Starts at zero, like the three offsets below, which are kept as floats.
     */
    var countdownSeconds = DEFAULT_VALUE

    var currentOffset = DEFAULT_VALUE.toFloat()
    var startOffset = DEFAULT_VALUE.toFloat()
    var endOffset = DEFAULT_VALUE.toFloat()
    var countDownTimer: CloseCountdownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogInviteBannerBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The margin pushes the banner below the status bar, since the window itself is pinned
            // to the top.
            topMargin = ScreenUtils.getStatusBarHeight()
        })

        window?.setGravity(Gravity.TOP)
        //挖除背景
        window?.setBackgroundDrawableResource(io.rong.imkit.R.color.picture_color_transparent)
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // This is an assignment, not an OR, so it replaces every flag the window had with
            // FLAG_NOT_FOCUSABLE alone. The banner then takes no key focus or soft input, and
            // touches outside it reach the screen behind.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }.apply { window?.attributes = this }
        setCanceledOnTouchOutside(false)

        GAEvent("impr").apply {
            pageElement = "party_invitation_mini_dialog"
            pageName = trackPage
            putString("party_id", party?.id)
            putString("party_label", party?.rec_reason)
            putString("party_nickname", party?.name)
            // When party is null this logs the text "null", because toString is called on a
            // nullable Int.
            putString("participants_num", party?.affiliations_count.toString())
            putString("other_user_id", otherUser?.user_id)
            putString("type", type)
        }.track()

        binding.run {
            ivAvatar.loadImage(otherUser?.avatar)
            pagView.playPagViewAnimation("party_invite_banner_avatar.pag")
            tvTitle.text = title
            tvDesc.text = description
        }
        // The timer starts only after the views are bound, so a close triggered by it never meets
        // an unbound dialog.
        countDownTimer = CloseCountdownTimer(this).apply {
            start()
        }

        binding.root.setOnTouchListener(PartyInviteTouchListener(this))

    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops a pending countdown from acting on a dialog that has left the
        // window.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The event has the same party fields as the impression, but type is fixed to "push" rather
     * than taken from the dialog's type field.
     */
    object InviteFiltrationTracker {
        fun track(user: UserInfo, room: EvbeRo, filtrationReason: String, pageName: String) {
            GAEvent("party_invitation_mini_dialog").apply {
                action = "filtration"
                this.pageName = pageName
                putString("filtration_reason", filtrationReason)
                putString("party_id", room.id)
                putString("party_label", room.rec_reason)
                putString("party_nickname", room.name)
                putString("participants_num", room.affiliations_count.toString())
                putString("other_user_id", user.user_id)
                putString("type", "push")
            }.track()
        }
    }
}
