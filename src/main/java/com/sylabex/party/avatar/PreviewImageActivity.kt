/*
 * Shows a zoomable preview of an image given by URL, optionally with an in-room status bar and a
 * like panel for an AI avatar. Launcher packs the URL, like data, room flag, user info and source
 * into the intent. onCreate reads them back and picks the visible sections from inRoom and from
 * whether likeAvatar is present. Likes and unlikes go through AvatarViewModel requests, and the
 * view model's status, liked and unliked data are observed only when the like panel is shown.
 * Clicks and impressions are sent as tracking events.
 */
package com.sylabex.party.avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.EventBuilders
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.loadImage
import app.text2.observe
import com.github.chrisbanes.photoview.PhotoView
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.ofo.business.login.entity.LikeAvatarBean
import com.sylabex.ofo.business.login.entity.UserInfo
import androidx.viewbinding.ViewBindings
import anim.ViewAnimator
import java.io.Serializable
import app.profile.OnClickDispatcher
import app.ui.binding.ProfilePhotoBinding
import app.profile2.ClickListener
import app.avatar.AvatarViewModel
import app.avatar.LikeAvatarCall
import app.avatar.LikeAvatarHandler
import app.avatar.LikeAvatarSuccessHandler
import app.avatar.UnlikeAvatarCall
import app.avatar.UnlikeAvatarHandler
import app.avatar.UnlikeAvatarSuccessHandler
import analytics.GAEvent as TrackEvents

class PreviewImageActivity : Hilt_PreviewImageActivity<ProfilePhotoBinding>() {

    companion object {

        @JvmStatic
        fun trackClick(pageElement: String, otherUserId: String?) {
            val tracker = EventBuilders.eventWithTwo(pageElement, "page_element", "click", "page_name", "avatar_detail")
            tracker.putString("page_element", pageElement)
            if (otherUserId != null && otherUserId.length > 0) {
                tracker.putString("other_user_id", otherUserId)
            }
            tracker.track()
        }
    }

    /**
     * Read from the intent in onCreate; null means the like panel stays hidden and no view-model
     * observers are registered.
     */
    var likeAvatar: LikeAvatarBean? = null
    private val viewModel: AvatarViewModel by viewModels()
    /**
     * Wraps the already resolved view model, so reading it creates the view model if needed.
     */
    val viewModelDelegate: Lazy<AvatarViewModel> get() = lazyOf(viewModel)
    private var inRoom: Boolean = false
    var userInfo: UserInfo? = null
    /**
     * Empty when the intent has no "from" extra.
     */
    var fromSource: String = ""

    override fun inflateBinding(layoutInflater: LayoutInflater): ProfilePhotoBinding {
        // Inflated without a parent; the root is cast to ConstraintLayout for the binding.
        val view = layoutInflater.inflate(R.layout.activity_preview_image, null, false)
        // Id of the view that is looked up, reported if it is missing
        var id = R.id.ai_avatar
        val aiAvatar = ViewBindings.findChildViewById(view, R.id.ai_avatar) as OfoAvatarView?
        if (aiAvatar != null) {
            id = R.id.ai_manage_cl
            val aiManageCl = ViewBindings.findChildViewById(view, R.id.ai_manage_cl) as ConstraintLayout?
            if (aiManageCl != null) {
                id = R.id.anim
                val anim = ViewBindings.findChildViewById(view, R.id.anim) as ImageView?
                if (anim != null) {
                    id = io.rong.imlib.R.id.divider
                    val divider = ViewBindings.findChildViewById<View>(view, io.rong.imlib.R.id.divider)
                    if (divider != null) {
                        id = R.id.iv_like
                        val ivLike = ViewBindings.findChildViewById(view, R.id.iv_like) as ImageView?
                        if (ivLike != null) {
                            id = R.id.like_cl
                            val likeCl = ViewBindings.findChildViewById(view, R.id.like_cl) as ConstraintLayout?
                            if (likeCl != null) {
                                id = R.id.more
                                // more and pre_icon must exist but are only checked, not passed
                                // into the binding.
                                if (ViewBindings.findChildViewById(view, R.id.more) as ImageView? != null) {
                                    id = R.id.online_status_cl
                                    val onlineStatusCl =
                                            ViewBindings.findChildViewById(view, R.id.online_status_cl) as ConstraintLayout?
                                    if (onlineStatusCl != null) {
                                        id = R.id.online_tv
                                        val onlineTv = ViewBindings.findChildViewById(view, R.id.online_tv) as TextView?
                                        if (onlineTv != null) {
                                            id = R.id.photo_view
                                            val photoView = ViewBindings.findChildViewById(view, R.id.photo_view) as PhotoView?
                                            if (photoView != null) {
                                                id = R.id.pre_icon
                                                if (ViewBindings.findChildViewById(view, R.id.pre_icon) as LitCornerImageView? != null) {
                                                    id = R.id.toolbar
                                                    val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as BaseToolbar?
                                                    if (toolbar != null) {
                                                        id = R.id.tv_ai_avatar
                                                        val tvAiAvatar =
                                                                ViewBindings.findChildViewById(view, R.id.tv_ai_avatar) as TextView?
                                                        if (tvAiAvatar != null) {
                                                            return ProfilePhotoBinding(view as ConstraintLayout, aiAvatar,
                                                                    aiManageCl, anim, divider, ivLike, likeCl,
                                                                    onlineStatusCl, onlineTv, photoView, toolbar,
                                                                    tvAiAvatar)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view whose lookup failed, since each lookup runs only after the
        // previous one succeeded.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.attachToActivity(this)
        // The url extra may be missing, in which case loadImage receives null.
        loadImage(binding.photoView, intent.getStringExtra("url"))

        inRoom = intent.getBooleanExtra("inRoom", false)
        // as? turns a missing or differently typed extra into null instead of throwing.
        likeAvatar = intent.getSerializableExtra("likeAvatarBean") as? LikeAvatarBean
        userInfo = intent.getSerializableExtra("info") as? UserInfo
        fromSource = intent.getStringExtra("from") ?: ""
        // In the room, the status bar is shown and its animation started; onDestroy stops it
        // again.
        if (inRoom) {
            binding.onlineStatusCl.visibility = View.VISIBLE
            (binding.anim.drawable as AnimationDrawable).start()
            // Text and click handler are set only when gender is non-empty; "boy" formats the
            // string with "He", and any other value formats it with "She".
            if (userInfo?.gender.isNullOrEmpty().not()) {
                binding.onlineTv.text = if (userInfo?.gender == "boy") {
                    getString(R.string.s_is_in_the_room_now).format("He")
                } else {
                    getString(R.string.s_is_in_the_room_now).format("She")
                }
                binding.onlineStatusCl.setOnClickListener(OnClickDispatcher(this, 12))
            }
            // Sent on every in-room open, even without a gender; party_id and other_user_id may be
            // null.
            val tracker = TrackEvents.build("impr", "homepage", "avatar_identity_homepage", "party")
            tracker.putString("party_id", userInfo?.new_party)
            tracker.putString("other_user_id", userInfo?.real_uid)
            tracker.track()
        }
        // The like panel replaces the back arrow with a close icon and shows the same URL in the
        // small avatar.
        if (likeAvatar != null) {
            binding.toolbar.setNavigationIcon(R.mipmap.menu_close)
            binding.likeCl.visibility = View.VISIBLE
            loadImage(binding.aiAvatar, intent.getStringExtra("url"))
            binding.aiManageCl.visibility =
                    if (!UserUtils.currentUser.virtual_user_info.purchased_avatar && likeAvatar?.avatar_type == 3) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            // Only "girl" selects the she text; any other or null gender gets the he text.
            binding.tvAiAvatar.text = if (likeAvatar?.gender == "girl") {
                getString(R.string.she_is_using_ai_manga_avatar)
            } else {
                getString(R.string.he_is_using_ai_manga_avatar)
            }
            // A null liked_avatar counts as not liked.
            binding.ivLike.isSelected = likeAvatar?.liked_avatar == true
            binding.aiManageCl.setOnClickListener(ClickListener(this, 14))
            binding.ivLike.setOnClickListener {
                // Clicks are ignored while isClickable is false, so at most one request is sent
                // per 500 ms.
                if (!it.isClickable) return@setOnClickListener
                it.isClickable = false
                ViewAnimator.shake(it)
                // This listener never changes likeAvatar or the selection itself; the next tap
                // branches on liked_avatar as it then stands.
                if (likeAvatar?.liked_avatar == true) {
                    val avatar = likeAvatar!!.avatar ?: ""
                    val targetUserId = likeAvatar!!.target_user_id ?: ""
                    // A null avatar or target id is sent as an empty string.
                    viewModel.request(
                            UnlikeAvatarCall(viewModel, avatar, targetUserId, null),
                            UnlikeAvatarSuccessHandler(viewModel, targetUserId, avatar),
                            null
                    )
                    trackClick("cancel_like", likeAvatar!!.target_user_id ?: "")
                } else {
                    val avatar = likeAvatar!!.avatar ?: ""
                    val targetUserId = likeAvatar!!.target_user_id ?: ""
                    viewModel.request(
                            LikeAvatarCall(viewModel, avatar, targetUserId, null),
                            LikeAvatarSuccessHandler(viewModel, targetUserId, avatar),
                            null
                    )
                    trackClick("like", likeAvatar!!.target_user_id ?: "")
                }
                // Re-enables clicks 500 ms after this tap.
                it.postDelayed(
                        {
                            it.isClickable = true
                        },
                        500L
                )
            }
            // Registered with this activity as owner, and only when likeAvatar is present.
            with(viewModel) {
                observe(
                        this@PreviewImageActivity,
                        avatarStatus,
                        AvatarStatusAction(this@PreviewImageActivity)
                )
                observe(this@PreviewImageActivity, likedAvatar, LikeAvatarHandler(this@PreviewImageActivity))
                observe(this@PreviewImageActivity, unlikedAvatar, UnlikeAvatarHandler(this@PreviewImageActivity))
            }
        } else {
            // Plain previews keep a back arrow.
            binding.toolbar.setNavigationIcon(R.mipmap.menu_back)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding.anim.drawable as AnimationDrawable).stop()
    }

    object Launcher {
        @JvmStatic
        fun start(
                context: Context,
                url: String,
                likeAvatarBean: LikeAvatarBean?,
                inRoom: Boolean,
                userInfo: UserInfo?,
                from: String?,
        ) {
            // The extra keys must match those read in onCreate.
            val intent = Intent(context, PreviewImageActivity::class.java)
            intent.putExtra("url", url)
            // Read back with getSerializableExtra in onCreate.
            intent.putExtra("likeAvatarBean", likeAvatarBean)
            intent.putExtra("inRoom", inRoom)
            // A UserInfo that isn't Serializable is stored as null, so onCreate then reads no
            // info.
            intent.putExtra("info", userInfo as? Serializable)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Activity, url: String) {
            // Short form: no like panel, not in a room and an empty source, so only the image and
            // a back arrow show.
            start(context, url, null, false, null, "")
        }

        @JvmStatic
        fun startFrom(context: Activity, url: String) = start(context, url)
    }

}
