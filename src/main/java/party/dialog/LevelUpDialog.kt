/*
 * Plays a full-screen level-up celebration with old and new level avatars, a title and a confetti
 * stream, then closes itself after 5.5 seconds or on a tap. The arguments supply the two levels
 * and a type that picks received (charisma) or sent (wealth) avatars and the matching analytics
 * event. Tearing down the view cancels the pending close, clears GiftAnimQueue.isPlaying and asks
 * the queue to play its next entry.
 */
package party.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ext.BaseDialogFragment
import app.ui.binding.KonfettiBinding
import app.ui2.loadImageSimple
import com.sylabex.app.R
import com.sylabex.party.entity.PartyLevelInfo
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import party.gift2.GiftAnimQueue
import analytics.GAEvent

open class LevelUpDialog : BaseDialogFragment() {
    private lateinit var binding: KonfettiBinding
    private lateinit var handler: Handler
    private var oldLevel: PartyLevelInfo? = null
    private var newLevel: PartyLevelInfo? = null
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.Dialog_FullScreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.party_level_received_up, null, false)
        // missingId tracks each lookup so the exception names the first absent view; imageview and
        // the title id are only checked for presence and are not kept in the binding.
        var missingId = R.id.animation_view
        val konfetti = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.animation_view) as KonfettiView?
        if (konfetti != null) {
            missingId = R.id.desc
            val title = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.desc) as TextView?
            if (title != null) {
                missingId = R.id.imageview
                if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageview) as ImageView?) != null) {
                    missingId = R.id.new_level
                    val leftIcon = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.new_level) as ImageView?
                    if (leftIcon != null) {
                        missingId = R.id.old_level
                        val rightIcon = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.old_level) as ImageView?
                        if (rightIcon != null) {
                            missingId = com.appsflyer.R.id.title
                            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as TextView?) != null) {
                                val root = view as ConstraintLayout
                                binding = KonfettiBinding(root, konfetti, title, leftIcon, rightIcon)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Drops the delayed dismiss so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        // Runs on every teardown, whether from the timeout, a tap or any other dismissal, so the
        // queue moves on in each case.
        GiftAnimQueue.isPlaying = false
        GiftAnimQueue.playNext()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws when the fragment has no arguments; a missing "type" falls back to
        // charisma_level_up.
        oldLevel = arguments!!.getSerializable("old") as PartyLevelInfo?
        newLevel = arguments!!.getSerializable("new") as PartyLevelInfo?
        type = arguments!!.getString("type", "charisma_level_up")
        // Main-looper handler; the 5500 ms close leaves time for the 5000 ms confetti stream to
        // finish.
        handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ this.dismissAllowingStateLoss()}, 5500)
        // The charisma branch shows received avatars and the wealth branch shows sent ones. Any
        // other type leaves the icons and title as the layout has them, but still shows confetti
        // and closes on time. Each branch uses !! on both levels, so a missing level throws here.
        if (TextUtils.equals(type, "charisma_level_up")) {
            binding.rightIcon.loadImageSimple(oldLevel!!.received.avatar)
            binding.leftIcon.loadImageSimple(newLevel!!.received.avatar)
            binding.title.setText(R.string.party_received_level_up)
            analytics.GAEvent("impr").run {
                putString("page_element", "charisma_level_up")
                // Passes the event to TrackingHelpers.trackWith with two key/value pairs; the
                // wealth branch instead sets its keys one by one and calls track2.
                androidx.exifinterface.media.TrackingHelpers.trackWith(this, "page_name", "party_room", "campaign", "party")
            }
        } else if (TextUtils.equals(type, "wealth_level_up")) {
            binding.rightIcon.loadImageSimple(oldLevel!!.sent.avatar)
            binding.leftIcon.loadImageSimple(newLevel!!.sent.avatar)
            binding.title.setText(R.string.party_wealth_level_up)
            GAEvent("pv").run {
                putString("page_name", "congratulation_wealth_level_upgraded")
                putString("campaign", "party")
                track2()
            }
        }
        // Confetti streamed from just above the top edge across the full width
        // Throws if the fragment is detached. This is the screen width plus 50 px, paired with -50
        // below; a 1080 px screen gives 1130.
        val width = context!!.resources.displayMetrics.widthPixels + 50f
        // Emits about 300 particles per second for 5000 ms in every direction from 0 to 359
        // degrees; each particle lives 2000 ms and fades out.
        binding.konfetti.build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 5f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addShapes(Shape.Square, Shape.Circle)
            .addSizes(Size(12, 5f))
            .setPosition(-50f, width, -50f, -50f)
            .streamFor(300, 5000L)
        // A tap anywhere closes the dialog early, and onDestroyView then removes the delayed
        // close.
        binding.root.setOnClickListener { dismiss() }
    }


}
