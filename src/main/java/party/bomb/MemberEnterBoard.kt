/*
 * Queues members entering a party chat and shows them one at a time as a sliding banner with a
 * frame animation. Entries arrive from the view model's memberEnter stream in bindViews, and each
 * arrival calls playNextEnter. The playing flag lets only one entry be processed at a time. Outfit
 * or effect entries are also posted to the room helper and leave playing set until
 * play_next_enter_anim, a pause or onDetach clears it. Plain entries move the queue on themselves,
 * either at once when they get no banner or through MemberEnterAnimListener when the banner ends.
 */
package party.bomb

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.party.PartyChatManager
import app.party.view.RankBinder
import app.ui.binding.ContributeLevelBinding
import app.ui.binding.DualFrameBinding
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.party.message.handler.MemberEnterModel
import party.board.BaseBoard
import party.viewmodel.PartyChatModel
import java.util.LinkedList

class MemberEnterBoard : BaseBoard() {

    private var rootView: View? = null
    /**
     * Obtained from the activity's ViewModelProvider, so this board reads the same PartyChatModel
     * instance as other users of that activity.
     */
    private val viewModel by lazy { ViewModelProvider(boardContext.activity)[PartyChatModel::class.java] }

    private lateinit var binding: DualFrameBinding

    /**
     * While true, playNextEnter does nothing. It is cleared by play_next_enter_anim, by a pause,
     * by release, or after a plain entry, by the listener or when it shows no banner.
     */
    var playing = false

    /**
     * Kept so the next entry can stop the previous frame animation before the image background is
     * replaced.
     */
    private var enterDrawable: AnimationDrawable? = null
    private var enterAnimSet: AnimationSet? = null

    /**
     * pop takes from the head, so add(0, ...) makes an entry the next one shown and add(...) puts
     * it last.
     */
    private val pendingMembers = LinkedList<MemberEnterModel>()

    override fun getMessageTypes(): ArrayList<String> = arrayListOf(
        "play_next_enter_anim",
        "party_chat_on_pause",
    )

    override fun createView(): View {
        if (rootView == null) {
            rootView = LayoutInflater.from(boardContext.root.context)
                .inflate(R.layout.board_member_enter_anim, parentView, false)
        }
        return rootView!!
    }

    override fun bindViews() {
        binding = DualFrameBinding.bind(createView())
        // Each emission is queued and immediately tries to play; if an entry is already playing,
        // it waits in the queue.
        boardContext.activity.observe(viewModel.memberEnter) { enterEntity ->
            enterEntity!!.apply {
                // Members with an outfit or entry effect jump the queue.
                if (wearing_suit != null || current_used_resources?.effect != null) {
                    pendingMembers.add(0, this)
                } else {
                    pendingMembers.add(this)
                }
                playNextEnter()
            }
        }
    }

    override fun handleMessage(data: Any?, message: String): Boolean {
        // Only this message returns true; the pause and anything else return false.
        if (message == "play_next_enter_anim") {
            playing = false
            playNextEnter()
            return true
        }
        if (message == "party_chat_on_pause") {
            playing = false
            pendingMembers.clear()
            return false
        }
        return false
    }

    override fun onDetach() {
        playing = false
        pendingMembers.clear()
    }

    fun playNextEnter() {
        if (playing) return
        if (pendingMembers.isEmpty()) return

        // The entry is removed before any check, so one that gets no banner is dropped, not
        // retried.
        val user = pendingMembers.pop()
        playing = true
        // Posted only when roomHelper is non-null; the banner below is still chosen either way.
        if (user.wearing_suit != null || user.current_used_resources?.effect != null) {
            PartyChatManager.getInstance().roomHelper?.post(
                user,
                "show_outfit_enter_anim"
            )
        }
        val containerLayout = binding.flMemberEnter
        // Only plain entries continue the queue when their banner ends.
        val finishAnim = user.wearing_suit == null && user.current_used_resources?.effect == null

        // Hides the container and stops the previous frame animation before any new banner, even
        // when this entry ends up with none.
        containerLayout.visibility = View.GONE
        enterDrawable?.stop()
        val session = PartyChatManager.getInstance().session
        val animResId: Int? = when {
            // A host gets the month-top banner only when host_entry_effect is true; null or false
            // gives no banner, and medal rules are not checked for hosts.
            session != null && session.isHost(user.user_info?.virtual_uid) ->
                if (user.host_entry_effect == true) R.drawable.member_enter_month_top else null

            else -> run medal@{
                // A missing, inactive or low medal gives no banner. A plain entry then moves the
                // queue on; other entries wait for play_next_enter_anim, a pause or release.
                val groupMedal = user.user_info?.group_medal_info ?: return@medal null
                if (!groupMedal.in_group || groupMedal.inactive) return@medal null
                // Because lower levels give no banner, the medium range really covers levels 9 to
                // 14. Levels from 15 use the high-level banner.
                if (groupMedal.level < 9) return@medal null
                // Order decides the banner: total-first beats weekly-first, which beats level. For
                // example, a level 20 medal that is weekly first shows the week-top banner, not
                // the high-level one.
                when {
                    groupMedal.group_total_first -> R.drawable.member_enter_month_top
                    groupMedal.group_weekly_first -> R.drawable.member_enter_week_top
                    groupMedal.level in 7..14 -> R.drawable.member_enter_medium_level
                    groupMedal.level >= 15 -> R.drawable.member_enter_high_level
                    else -> null
                }
            }
        }
        // This recursion stops when the queue empties, an entry gets a banner, or a non-plain
        // entry sets playing.
        if (animResId == null && finishAnim) {
            playing = false
            playNextEnter()
            return
        }
        animResId?.let { resId ->
            containerLayout.visibility = View.VISIBLE
            val userNameTv = containerLayout.findViewById<TextView>(R.id.enter_user_name)
            userNameTv.text = user.user_info?.nicknameVirtualShow
            RankBinder.bindRankItemCompact(
                ContributeLevelBinding.bind(containerLayout.findViewById(R.id.member_enter_contribute)),
                user.user_info?.local_rank_info
            )
            containerLayout.findViewById<ImageView>(R.id.member_enter_anim_view)
                .setBackgroundResource(resId)
            // The background is read back after setBackgroundResource so the frame animation
            // started is the one just set; it is cast to AnimationDrawable.
            enterDrawable =
                containerLayout.findViewById<ImageView>(R.id.member_enter_anim_view).background as AnimationDrawable
            enterDrawable?.start()

            // Both moves share one set: slide in from one width to the right over 300 ms, then
            // slide out one width to the left starting at 4000 ms, so the set ends at 4300 ms.
            enterAnimSet = AnimationSet(true)
            val showGiftAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
            showGiftAnimation.duration = 300
            showGiftAnimation.interpolator = AccelerateDecelerateInterpolator()
            // Without fillAfter the view returns to its laid-out position when the set ends, at
            // which point the listener hides the container.
            enterAnimSet?.fillAfter = false
            enterAnimSet?.addAnimation(showGiftAnimation)
            val hideGiftAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                -1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
            hideGiftAnimation.duration = 300
            hideGiftAnimation.interpolator = AccelerateDecelerateInterpolator()
            hideGiftAnimation.startOffset = 4000
            enterAnimSet?.addAnimation(hideGiftAnimation)

            // The listener receives this board so that plain entries can clear playing and call
            // playNextEnter when the banner finishes.
            enterAnimSet?.setAnimationListener(
                MemberEnterAnimListener(
                    containerLayout,
                    finishAnim,
                    this
                )
            )
            containerLayout.startAnimation(enterAnimSet)
        }
    }

}
