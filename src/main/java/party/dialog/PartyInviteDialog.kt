/*
 * Shows a party-room invitation card pinned to the top of the screen, filled from the public
 * evbeRo and userInfo fields, which onCreate reads once, so they must be set before the dialog is
 * shown. onCreate inflates the card, builds the binding by hand, configures a non-focusable
 * window, sends one impression event and then fills the views and starts a countdown holding 10
 * seconds. Whether rec_reason_desc is non-empty picks both the event and the card style. Detaching
 * from the window cancels the countdown. FiltrationReporter sends a separate filtration event,
 * also reachable through the companion.
 */
package party.dialog

import unnamed.ViewUtils2
import analytics.GAEvent
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui.TipsTouchListener
import app.ui.binding.GenderAgeBinding
import app.ui.binding.JoinDialogBinding
import app.ui2.ImageUrlUtils
import app.ui2.loadImage
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.EvbeRo
import kotlin.jvm.internal.Ref

class PartyInviteDialog(
    context: BaseActivity
) : Dialog(context) {

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: JoinDialogBinding

    var userInfo: UserInfo? = null

    var evbeRo: EvbeRo? = null

    /**
     * Sent as the page name of the general impression event only.
     */
    var source: String = ""

    var dragStartX: Float = 0f

    var dragStartY: Float = 0f

    var dragDistance: Float = 0f

    /**
     * Sent as the "type" parameter of the general impression event.
     */
    var type: String = "push"

    var shownCount = NONE

    private var countdownTimer: JoinCountdownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = LayoutInflater.from(context).inflate(R.layout.view_party_invite_card, null, false)
        // Every child view of the card is required
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // A missing id makes the lookup throw at creation, with the resource name in the message,
        // rather than leaving a null view for later.
        val content = root.findViewById<ConstraintLayout>(R.id.cl_content) ?: missingView(R.id.cl_content)
        val genderGroup = GenderAgeBinding.bind(root.findViewById<View>(R.id.gender_view) ?: missingView(R.id.gender_view))
        val ivAvatar = root.findViewById<LitCornerImageView>(R.id.iv_avatar) ?: missingView(R.id.iv_avatar)
        val tvDesc = root.findViewById<TextView>(R.id.tv_desc) ?: missingView(R.id.tv_desc)
        val tvJoin = root.findViewById<TextView>(R.id.tv_join) ?: missingView(R.id.tv_join)
        val tvName = root.findViewById<TextView>(R.id.tv_name) ?: missingView(R.id.tv_name)
        val tvOnlineNum = root.findViewById<TextView>(R.id.tv_online_num) ?: missingView(R.id.tv_online_num)
        val tvReason = root.findViewById<TextView>(R.id.tv_reason) ?: missingView(R.id.tv_reason)
        val tvRoomName = root.findViewById<TextView>(R.id.tv_room_name) ?: missingView(R.id.tv_room_name)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = JoinDialogBinding(root as ConstraintLayout, content, genderGroup, ivAvatar, tvDesc, tvJoin, tvName, tvOnlineNum, tvReason, tvRoomName)

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = 0
        setContentView(binding.root, params)

        window?.apply {
            setGravity(Gravity.TOP)
            setBackgroundDrawableResource(io.rong.imkit.R.color.picture_color_transparent)
        }
        window?.attributes?.apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.WRAP_CONTENT

            // Assigning replaces every existing window flag rather than adding one, and a
            // not-focusable window also lets touches outside the card reach the window behind.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }?.let {
            // The attributes are written back so the window applies the changed values.
            window?.attributes = it
        }

        setCanceledOnTouchOutside(false)

        val evbeRo = evbeRo
        val recReasonDesc = evbeRo?.rec_reason_desc
        // A non-empty rec_reason_desc selects the couple-room impression; anything else, including
        // a null evbeRo, falls through to the general event.
        if (evbeRo != null && recReasonDesc != null && recReasonDesc.isNotEmpty()) {
            val userInfo = userInfo;
            // Uses the first photo, or an empty path when userInfo is null or has no photos, which
            // leads to an empty picture_url below.
            val imagePath = if (userInfo != null && !userInfo.photos.isEmpty()) userInfo.photos[0] else ""
            ViewUtils2.newFromStrings("impr", "page_name", "all", "page_element", "couple_room_notification").also { event ->
                event.putString("campaign", "in_app_push")
                event.putString("picture_url", if (imagePath.isNullOrEmpty()) "" else ImageUrlUtils.buildImageUrlFromPath(imagePath))
            }.track2()
        } else {
            GAEvent("impr").run {
                setPageElement("party_invitation_dialog")
                setPageName(source)
                putString("party_id", evbeRo?.id)
                putString("party_label", evbeRo?.rec_reason)
                putString("party_nickname", evbeRo?.name)
                // A null evbeRo or count becomes the four-character string "null", since toString
                // is called on a nullable value.
                putString("participants_num", evbeRo?.affiliations_count.toString())
                putString("other_user_id", userInfo?.user_id)
                putString("type", type)
                putBoolean("is_hot", evbeRo?.heating ?: false)
                putString("rec_source", evbeRo?.rec_source)
                track2()
            }
        }
        binding.reason.text = evbeRo?.rec_reason
        // With a null evbeRo the online count reads "null" for the same reason.
        binding.onlineNum.text = evbeRo?.affiliations_count.toString()
        binding.roomName.text = evbeRo?.name
        evbeRo?.also {
            // Same test as the impression branch, so the card with the special background, pink
            // join text and badge always matches the couple-room event.
            if (!it.rec_reason_desc.isNullOrEmpty()) {
                binding.content.setBackgroundResource(R.mipmap.bg_view_cp_party_invite_card)
                binding.desc.text = it.rec_reason_desc!!
                binding.join.setTextColor(Color.parseColor("#FF68A2"))
                binding.reason.setBackgroundResource(R.drawable.bg_f38c92_r13)
            }
        }
        binding.avatar.loadImage(userInfo?.avatar)
        // A missing user or age shows age 1, and the gender flag is true only for the exact string
        // "girl".
        binding.genderAge.root.updateGenderAndAge(userInfo?.age ?: 1, userInfo?.gender == "girl")

        binding.name.text = userInfo?.nickname

        // The count sits in a mutable holder handed to the timer together with the dialog,
        // starting at 10.
        val remainingSeconds = Ref.IntRef()
        remainingSeconds.element = 10
        countdownTimer = JoinCountdownTimer(this, remainingSeconds).also {
            it.start()
        }

        binding.root.setOnTouchListener(TipsTouchListener(this, 2))
    }

    /**
     * Cancels the countdown before detaching so it stops once the dialog leaves the window; a
     * timer that never started is skipped by the safe call.
     */
    override fun onDetachedFromWindow() {
        countdownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Starting value of shownCount.
         */
        const val NONE = 0

        /** FiltrationReporter.reportFiltration, reached on the dialog as the IM listener calls it. */
        fun reportFiltration(otherUserInfo: UserInfo, evbeRo: EvbeRo, reason: String, pageName: String, type: String) =
            FiltrationReporter.reportFiltration(otherUserInfo, evbeRo, reason, pageName, type)
    }


    object FiltrationReporter {
        /**
         * Sends the same party and user fields as the general impression, plus the filtration
         * reason, under action "filtration"; unlike the dialog, it takes non-null entities, so
         * every field comes straight from them.
         */
        fun reportFiltration(otherUserInfo: UserInfo, evbeRo: EvbeRo, reason: String, pageName: String, type: String) {
            GAEvent("party_invitation").apply {
                setAction("filtration")

                setPageName(pageName)

                putString("filtration_reason", reason)

                putString("party_id", evbeRo.id)
                putString("party_label", evbeRo.rec_reason)
                putString("party_nickname", evbeRo.name)
                putString("participants_num", evbeRo.affiliations_count.toString())

                putString("other_user_id", otherUserInfo.user_id)
                putString("type", type)
                track2()
            }
        }
    }
}
