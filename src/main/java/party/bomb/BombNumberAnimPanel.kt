/*
 * Plays the bomb hand-off animation on the party board when a BombNumberInfo message arrives. It
 * finds the seat of the player named by the message's current player index. It then flies an entry
 * icon along a curve from below the mic layout to above that seat, growing it from 60 dp to the
 * avatar's size. A PAG bomb animation is placed above the seat, hidden, and its listeners receive
 * the message. The session and avatar layout come from bindViews, so messages that arrive before
 * bindViews draw nothing.
 */
package party.bomb

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.chat.popup.HeightAnimatorListener
import app.party.PartyChatManager
import app.party.PartySession
import app.ui.binding.AnimationBinding
import app.ui.listeners.GenericAnimatorListener
import app.ui.listeners.RollingAnimatorListener
import app.base.ext.ScreenUtils as DensityUtils
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.party.entity.BombNumberInfo
import com.sylabex.party.gift.FlyMicGiftLayout
import com.sylabex.party.view.PartyAvatarLayout
import com.tencent.qgame.animplayer.AnimView
import org.libpag.PAGFile
import org.libpag.PAGImageView
import party.board.BaseBoard
import party.gift2.Point

class BombNumberAnimPanel : BaseBoard() {
    var binding: AnimationBinding? = null
    private lateinit var rootView: View
    private var partyManager: PartySession? = null
    private var avatarLayout: PartyAvatarLayout? = null

    override fun getMessageTypes(): ArrayList<String> {
        return arrayListOf("show_bomb_game_anim")
    }

    /**
     * The layout is inflated only once, so every later createView call returns that same root and
     * overlays added below all land in one view tree.
     */
    override fun createView(): View {
        if (!::rootView.isInitialized) {
            rootView = LayoutInflater.from(boardContext.root.getContext())
                .inflate(R.layout.board_bomb_number_anim, parentView, false)
        }
        return rootView
    }


    override fun handleMessage(msg: Any?, message: String): Boolean {
        // Messages of any other type return true without drawing anything.
        if (msg !is BombNumberInfo) return true

        val session = partyManager
        val layout = avatarLayout
        if (session != null && layout != null) {
            val all = msg.all_player_virtual_user_info
            // A missing player list or player leads to a null uid, which the session's lookup is
            // expected to report as -1.
            val user = if (all != null) all.get(msg.curr_player_idx) else null
            val index = session.indexOfUser(if (user != null) user.virtual_uid else null)

            // Returns false when the player has no seat.
            if (index == -1) return false

            val avatarView = layout.getAvatarView(index)
            if (avatarView != null) {
                // The entry point sits 30 dp left of the layout's horizontal center, half of the
                // 60 dp icon, and 30 dp below its bottom edge. With a 1080 px layout at 3 px per
                // dp, x is 540 - 90 = 450.
                val entryLoc = intArrayOf(
                    layout.getWidth() / 2 - DensityUtils.dp2px(30f),
                    layout.getHeight() + DensityUtils.dp2px(30f)
                )
                val targetLoc = IntArray(2)
                avatarView.getLocationInWindow(targetLoc)

                // A new icon view is added each time a message plays the animation.
                val imageView = ImageView(createView().getContext())
                imageView.setImageResource(R.mipmap.party_bomb_number_entry)

                val rootView = createView()
                if (rootView is ViewGroup) {
                    rootView.addView(
                        imageView,
                        ConstraintLayout.LayoutParams(DensityUtils.dp2px(60f), DensityUtils.dp2px(60f))
                    )
                }

                // Curved flight from below the mic layout to just above the current player's seat
                val start = Point(
                    entryLoc.get(0),
                    entryLoc.get(1)
                )
                val end = Point(
                    targetLoc.get(0),
                    targetLoc.get(1) - DensityUtils.dp2px(50f)
                )
                // The control point lies midway across, shifted 30 dp left and raised 80 dp above
                // the entry height, which bows the path upward between the two ends.
                val mid = Point(
                    (entryLoc.get(0) + targetLoc.get(0)) / 2 - DensityUtils.dp2px(30f),
                    entryLoc.get(1) - DensityUtils.dp2px(80f)
                )

                val moveAnimator: ValueAnimator =
                    ValueAnimator.ofObject(
                        FlyMicGiftLayout.BezierEvaluator(mid),
                        start,
                        end
                    )
                moveAnimator.setDuration(600)
                // The width and height animators resize the icon from 60 dp to the target avatar's
                // measured size as it flies.
                val widthAnimator =
                    ValueAnimator.ofInt(DensityUtils.dp2px(60f), avatarView.getWidth())
                widthAnimator.addUpdateListener(RollingAnimatorListener(imageView, 3))
                val heightAnimator = ValueAnimator.ofInt(
                    DensityUtils.dp2px(60f),
                    avatarView.getHeight()
                )
                heightAnimator.addUpdateListener(HeightAnimatorListener(imageView, 3))
                moveAnimator.addUpdateListener(GenericAnimatorListener(imageView, 3))

                // The PAG view is created for a single play and placed at the same point, 50 dp
                // above the seat, where the icon's flight ends.
                val composition =
                    PAGFile.Load(OfoApp.getAppContext().getAssets(), "party_bomb_number_bomb.pag")
                val pagView = PAGImageView(createView().getContext())
                pagView.setComposition(composition)
                pagView.setRepeatCount(1)
                pagView.setX(targetLoc.get(0).toFloat())
                pagView.setY((targetLoc.get(1) - DensityUtils.dp2px(50f)).toFloat())
                pagView.addListener(BombNumberListener(pagView, this, imageView, pagView, msg))

                val overlayRoot = createView()
                if (overlayRoot is ViewGroup) {
                    overlayRoot.addView(
                        pagView,
                        FrameLayout.LayoutParams(avatarView.getWidth(), avatarView.getHeight())
                    )
                }

                // The PAG view is added hidden; PagRevealListener, attached to the move animator,
                // is given both the icon and this view.
                pagView.setVisibility(View.GONE)

                moveAnimator.addListener(PagRevealListener(imageView, pagView))

                // Movement and both size animators run together over the same 600 ms, so the icon
                // reaches full size as it arrives.
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(moveAnimator, widthAnimator, heightAnimator)
                animatorSet.setDuration(600)
                animatorSet.start()
            }
        }
        return false
    }

    override fun onDetach() {
    }

    /**
     * Fetches the current session from PartyChatManager and the mic layout from the board's root;
     * handleMessage needs both.
     */
    override fun bindViews() {
        partyManager = PartyChatManager.getInstance().session
        val view: View = createView()
        val animView: AnimView? =
            ViewBindings.findChildViewById<AnimView?>(view, R.id.anim_view)
        // An inflated layout without the anim view throws straight away, naming the missing id in
        // the message.
        if (animView == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(R.id.anim_view)
            )
        }
        binding = AnimationBinding(view as ConstraintLayout, animView)
        avatarLayout = boardContext.root.findViewById<PartyAvatarLayout?>(R.id.micLayout)
    }
}
