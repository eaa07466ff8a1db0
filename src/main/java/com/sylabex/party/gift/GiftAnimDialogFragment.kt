/*
 * Fragment that plays one gift's animation inside a container view, reading the gift, sender and
 * receiver that the caller sets before the view is created. onViewCreated checks the gift and
 * either starts playback or goes straight to showSuitGiftDialog, which serves as the exit path.
 * That exit hands control back to the shared GiftAnimQueue, removes this fragment when nothing
 * follows, and can open the profile dialog for outfit gifts.
 */
package com.sylabex.party.gift

import com.blankj.utilcode.util.ActivityUtils
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.showDialogSafely
import app.ui.binding.SimpleContainerBinding
import app.util3.logMessage as log
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.Gift
import app.base.ext.BaseFragment
import party.dialog.PartyProfileDialog
import party.gift2.GiftAnimQueue
import androidx.core.os.bundleOf
import yt.e_2

open class GiftAnimDialogFragment : BaseFragment() {
    interface GiftPlayCallback {

    }

    /**
     * Assigned in onCreateView; the fragment lifecycle runs that before onViewCreated reads it.
     */
    lateinit var binding: SimpleContainerBinding
    var gift: Gift? = null
    var sender: UserInfo? = null
    var receiver: UserInfo? = null
    private val handler = Handler()

    fun showSuitGiftDialog() {
        // With no host activity, neither the queue nor the fragment is touched.
        val topActivity = activity ?: return
        // Clears the shared playing flag before asking the queue for the next item. Only when
        // playNext returns false is this fragment removed, and commitAllowingStateLoss avoids the
        // exception a normal commit throws after state is saved.
        GiftAnimQueue.isPlaying = false
        if (!GiftAnimQueue.playNext()) {
            topActivity.supportFragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }
        val gift = gift
        val cTopActivity = ActivityUtils.getTopActivity()
        // The profile dialog opens only for a gift with current_suit and showOutfit set, while
        // PartyChatActivity is on top; it shows the logged-in user's virtual_uid and is skipped
        // when that id is empty.
        if (gift != null && gift.current_suit != null && gift.showOutfit && cTopActivity != null && cTopActivity is PartyChatActivity) {
            //显示切换套装功能
            val uid = LoginModel.userInfo.virtual_uid
            val suitInfo = gift.current_suit

            if (!TextUtils.isEmpty(uid)) {
                val fragment = PartyProfileDialog()
                fragment.arguments = bundleOf(
                    "id" to uid, "showAction" to false,
                    "currentSuit" to suitInfo, "source" to ""
                )
                cTopActivity.showDialogSafely(fragment)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.dialog_party_gift_anim, null, false)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        // The cast requires the layout root to be a ConstraintLayout; anything else throws
        // ClassCastException.
        val containerView = rootView as ConstraintLayout
        val simpleContainerBinding = SimpleContainerBinding(containerView)
        binding = simpleContainerBinding
        return containerView
    }

    override fun onDestroyView() {
        // Drops every pending callback so none runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gift = gift
        // A missing gift, a "frame" gift or an empty fileid each skip playback and go straight to
        // the exit path.
        if (gift == null) {
            showSuitGiftDialog()
            return
        }
        if ("frame" == gift.gift_type) {
            showSuitGiftDialog()
            return
        }
        if (TextUtils.isEmpty(gift.fileid)) {
            showSuitGiftDialog()
            return
        }
        val giftPlayView: GiftAnimationPlayCompatView = binding.rootLayout.findViewById(R.id.gift_play_view)
        // Outside PartyChatActivity the backdrop is faded in over 400 ms.
        if (ActivityHolder.getCurrentBaseActivity() !is PartyChatActivity) {
            val bg = binding.rootLayout.findViewById<View>(R.id.bg)
            bg.animate().alpha(1.0f).setDuration(400).start()
            bg.visibility = View.VISIBLE
        }
        val callback = GiftPlayCallbackImpl(this)
        if (!gift.isPlayAnimType()) {
            log(TAG, "GiftAnimationPlay >> can't play anim, cause gift type doesn't match >> " + gift.gift_type)
            showSuitGiftDialog()
        } else {
            // Type 0 plays directly. Other blind types first play a bundled asset, with 2 using
            // the middle clip and any other value, such as 1, using the mini clip. The listener
            // carries the same arguments playGift takes.
            if (gift.blind_gift_type == 0) {
                giftPlayView.playGift(gift, sender, receiver, callback)
                return
            }
            giftPlayView.binding.animView.setAnimListener(
                GiftPlayFallbackListener(
                    giftPlayView,
                    gift,
                    sender,
                    receiver,
                    callback
                )
            )
            giftPlayView.binding.animView.setScaleType(e_2.CENTER_CROP)
            giftPlayView.binding.animView.setFetchResource(EmptyFetchResourceCallback())
            giftPlayView.binding.animView.visibility = View.VISIBLE
            giftPlayView.binding.animView.c(
                giftPlayView.context.assets,
                if (gift.blind_gift_type == 2) "vap_party_blind_gift_anim_middle.mp4" else "vap_party_blind_gift_anim_mini.mp4"
            )
        }
    }

    companion object {
        private const val TAG = "GiftAnimationPlay"
    }
}
