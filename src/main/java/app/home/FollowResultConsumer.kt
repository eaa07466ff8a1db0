/*
 * Reacts to a follow result on the home screen in a fixed order. In one experiment variant it
 * first shows a timed guidance bubble over whichever accost button is visible. Super-like sources
 * play a send animation for the top card and can end invoke early; other non-default sources are
 * broadcast on the event bus. A mutual-friend result shows a new-friend window or dialog and
 * refreshes the view model. Photo state, abnormal pictures and boost guidance are then updated,
 * and right swipes may be counted toward a verification prompt.
 */
package app.home

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.animation.addListener

import com.cpiz.android.bubbleview.BubblePopupWindow
import com.cpiz.android.bubbleview.BubbleRelativeLayout
import com.cpiz.android.bubbleview.RelativePos
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.UserInfo

import app.ui.LiteEyeUtils
import app.ui.binding.BubbleBinding
import app.ui2.playPagViewAnimation
import app.ui2.showFragment
import app.core2.ThreadUtils
import app.util3.JsonUtils
import app.util3.MmkvStore
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.inject.GetNewFriendDialog
import app.dialog.home.RealPersonAuthDialog
import app.profile.rerank.ProfileDialogManager
import friendrequest.FriendRequestNotifier
import common.bundle.BundleUtils
import app.base.ext.ScreenUtils
import im.model.UserInfoHolder
import app.base.ext.ScreenUtils as DensityUtils
import org.greenrobot.eventbus.EventBus as EventDispatcher
import androidx.viewbinding.ViewBindings

import io.rong.imkit.userinfo.RongUserInfoManager

class FollowResultConsumer(val fragment: HomeFragment) : Function1<FollowResult, Unit> {
    override fun invoke(it: FollowResult) {
        // Every return@apply leaves only this bubble block, so the rest of invoke still runs.
        if (fragment.isSwipeRightExpVariantA()) {
            fragment.apply {
                val accostGuidedBubble = it.accost_guided_bubble
                if (accostGuidedBubble == null || accostGuidedBubble.length <= 0) {
                    return@apply
                }
                if (binding.accost1.visibility != View.VISIBLE && binding.accost2.visibility != View.VISIBLE) {
                    return@apply
                }
                if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
                    return@apply
                }
                // accost1 wins when both buttons are visible. The chosen view is kept in the
                // fragment's animatorView as the arrow anchor and for the background change.
                animatorView = if (binding.accost1.visibility == View.VISIBLE) {
                    binding.accost1
                } else {
                    binding.accost2
                }

                val tipsView = layoutInflater.inflate(
                    R.layout.accost_pop_bubble_down,
                    null,
                    false
                )
                // The inflated root serves as both the bubble layout and the binding root. A
                // missing tv child throws here at once.
                val tipsLayout = tipsView as BubbleRelativeLayout
                val tipsText = ViewBindings.findChildViewById(tipsView, R.id.tv) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + tipsView.resources.getResourceName(R.id.tv)
                    )
                val bindingTips = BubbleBinding(tipsLayout, tipsLayout, tipsText)
                bindingTips.tv.text = it.accost_guided_bubble
                bubbleView = com.cpiz.android.bubbleview.c_2(tipsLayout, tipsLayout)

                bubbleView?.apply {
                    b(false)
                    setOutsideTouchable(false)
                    setFocusable(false)
                    setCancelOnLater(3000L)
                    b = ScreenUtils.dp2px(OfoApp.getContext(), 30.0f)
                }
                try {
                    // Anchors the arrow to the accost button with offsets of -7 dp and 8 dp. If
                    // anything in this try block throws, the exception is ignored and the
                    // background change is skipped.
                    bubbleView?.showArrowTo(
                        animatorView,
                        RelativePos(4, 1),
                        -ScreenUtils.dp2px(OfoApp.getContext(), 7.0f),
                        ScreenUtils.dp2px(OfoApp.getContext(), 8.0f)
                    )
                    // The main-thread callback dismisses the bubble 3000 ms after it is shown.
                    ThreadUtils.runOnMainThreadDelayed(3000L) {
                        bubbleView?.dismiss()
                    }
                    animatorView!!.setBackgroundResource(R.drawable.ofo_home_action_accost)
                } catch (e: Exception) {
                }

            }
        }
        // A null guided_popup leaves any earlier pending value on the fragment unchanged.
        if (it.guided_popup != null) {
            fragment.pendingSuperLike = it.guided_popup
        }
        if (it.fromSource != SuperLikeSource.DEFAULT) {
            if (it.fromSource == SuperLikeSource.SLIDE_SUPER_LIKE ||
                it.fromSource == SuperLikeSource.REMINDER_POPUP ||
                it.fromSource == SuperLikeSource.SEND_CONFIRMATION
            ) {
                val adapter = fragment.adapter
                val size = adapter.items.size
                val position = fragment.currentPosition
                // When the current position is in range, invoke returns below even if the top card
                // is a different user. In that case neither the event post nor any later step
                // runs.
                if (position >= 0 && position < size) {
                    val topUser = adapter.items[fragment.currentPosition]
                    if (topUser is UserInfo) {
                        // The animation runs only if the top card is a UserInfo with the same
                        // user_id as the result.
                        if (TextUtils.equals(topUser.user_id, it.userInfo.user_id)) {
                            // SuperLikeAnimListener swipes the card away (through
                            // onSuperLikeEvent) when the PAG animation ends.
                            fragment.superLikeSent = true
                            val userInfo = it.userInfo
                            fragment.positionSuperLikeButton()
                            val binding = fragment.binding
                            binding.pagSuperLike.addListener(SuperLikeAnimListener(fragment, userInfo))
                            binding.pagSuperLike.playPagViewAnimation("send_super_like.pag", repeatCount = 1)
                            // The icon rises 50 dp while scaling from 0 to 1 over 1000 ms. At the
                            // end, both the icon and the PAG view are hidden.
                            val animator = ObjectAnimator.ofPropertyValuesHolder(
                                binding.superLikeIcon,
                                PropertyValuesHolder.ofFloat(
                                    "translationY",
                                    0.0f,
                                    -DensityUtils.dp2px(50.0f).toFloat()
                                ), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f),
                                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f)
                            )
                            animator.duration = 1000
                            animator.addListener(
                                onEnd = {
                                    binding.superLikeIcon.visibility = View.GONE
                                    binding.pagSuperLike.visibility = View.GONE
                                }
                            )
                            animator.start()
                        }
                    }
                    return
                }
            }
            // Reached for non-super-like sources, and for super likes when the current position is
            // out of range.
            EventDispatcher.getDefault().post(UserInfoHolder(it.userInfo))
        }
        if (it.is_friend_and_not_receive) {
            // showCounter is reset while holding ProfileDialogManager.lock, the same lock other
            // users of the counter can take.
            synchronized(ProfileDialogManager.lock) {
                ProfileDialogManager.showCounter = 0
            }
            FriendRequestNotifier.removeUser(it.userInfo)
            // Nullable text fields become empty strings. user_group falls back to the result's own
            // user_group when the user has none.
            val msg = FirebaseMsgBean(
                friend_nickname = it.userInfo.nickname ?: "",
                friend_age = it.userInfo.age.toString(),
                friend_country = it.userInfo.country ?: "",
                friend_country_name = it.userInfo.country_name ?: "",
                friend_photo = it.userInfo.avatar,
                friend_gened_id = it.userInfo.gened_id,
                user_group = it.userInfo.user_group ?: it.user_group,
                localPhotos = it.userInfo.photos,
                tags = it.userInfo.tags,
                onlineStatus = it.userInfo.online_status,
                zodiacIndex = it.userInfo.zodiac_index,
            )
            // With the flag on, the new-friend screen is launched and RongUserInfoManager is asked
            // to refresh this user's cached entry, with the full user JSON as extra; failures
            // there are ignored. With the flag off, a dialog is shown on the top activity, or
            // nothing if there is none.
            if (ConfigCache.getBoolean("enableBigWindowMessage", false)) {
                GetNewFriendActivity2.launchByPopupType(msg)
                val userInfo = io.rong.imlib.model.UserInfo(
                    it.userInfo.gened_id,
                    it.userInfo.nickname,
                    Uri.parse(it.userInfo.avatar ?: "")
                )
                userInfo.setExtra(JsonUtils.toJson2(it.userInfo))
                try {
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
                } catch (e: java.lang.Exception) {
                }
            } else {
                ActivityHolder.getTopActivity()?.let { activity ->
                    GetNewFriendDialog().apply {
                        arguments = BundleUtils.bundleOf("data" to msg)
                    }.also { showFragment(activity, it) }
                }
            }
            fragment.viewModel.refresh()
        }
        // A null fileid becomes an empty avatar here.
        if (!it.has_first_photo) {
            LoginModel.currentUser.has_first_photo = false
            LoginModel.currentUser.avatar = it.fileid ?: ""
        }
        val abnormal = it.users_who_deal_with_abnormal_pictures
        fragment.applyPicturesAbnormal(abnormal)
        BoostHelper.showGuidance(it.boost_exposure, fragment.adapter)

        // Mutual-friend results are left out of the verification swipe count.
        val isFbM = it.is_friend_and_not_receive
        if (
            AsrConfig.getInt(
                "verification_strong_guide_experiment",
                0
            ) != 0
        ) {
            // Counting happens only for a non-fake, uncertified user whose create_time is at most
            // 259200 seconds (3 days) before now, and only while home_auth_guide_time is unset.
            if (!isFbM &&
                !LoginModel.currentUser.fake &&
                LoginModel.currentUser.certified != true &&
                System.currentTimeMillis() / 1000 - LoginModel.currentUser.create_time <= 60 * 60 * 24 * 3 &&
                !MmkvStore.getUserBoolean(
                    "home_auth_guide_time",
                    false
                )
            ) {
                var slideRightTimes = MmkvStore.getUserInt(
                    "auth_guide_right_slide_times"
                )
                slideRightTimes += 1
                MmkvStore.putUserInt(
                    slideRightTimes,
                    "auth_guide_right_slide_times"
                )
                // The dialog appears only on exactly the 6th counted swipe. Later swipes keep
                // raising the stored count without showing it again.
                if (slideRightTimes == 6) {
                    LiteEyeUtils.showDialogSafely(ActivityHolder.getTopActivity(), RealPersonAuthDialog())
                }
            }
        }
    }
}
