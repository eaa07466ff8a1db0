/*
 * Shows a centered confirmation dialog before a super like is sent, with the other user's avatar,
 * the current user's avatar and the remaining super like count. Callers fill userInfo,
 * superLikeTimes, type, source and position through show, and the dialog closes at once if
 * userInfo is missing. setupUI wires the buttons and then registers handlers on the
 * activity-scoped OfoHomeModel. Those handlers share the loading flag and the binding with this
 * class, and a follow or self-user emission that comes while loading saves the reminder choice and
 * dismisses the dialog.
 */
package app.superlike

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.ui.binding.DialogSuperLikeConfirmBinding
import app.ui2.loadImage
import app.ui2.observe
import app.ui2.showFragment
import app.util3.write
import com.applovin.impl.mediation.debugger.ui.testmode.ScreenClickListener
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.home.view.TopCropWidthImageView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import app.base.ext.ScreenUtils
import home.viewmodel.OfoHomeModel
import ofo.ui.click.MultiClickListener
import ui.click.SwitchClickListener

/**
 * 超级心动-二次确认弹窗
 */
class SuperLikeConfirmDialog : ComponentSheetFragment() {
    /**
     * Assigned in onCreateView before it returns, so it can be read only from onViewCreated
     * onward; the handlers read ivRemind through it.
     */
    lateinit var binding: DialogSuperLikeConfirmBinding

    /** 用户信息：点击超级喜欢的用户信息 */
    var userInfo: UserInfo? = null
    /**
     * Guard shared by HideLoadingOnError, FollowSuccessHandler and UserInfoHandler. Each one acts
     * only while this is true and clears it first, so only the first emission after a request ends
     * the loading state.
     */
    var loading = false

    /** 超级心动剩余次数 */
    var superLikeTimes: Int = 0

    /** 点击超级喜欢位置 */
    var position: Int = 0

    /**
     * Scoped to the host activity, so the dialog observes the same model instance, and the same
     * emissions, as the activity that shows it.
     */
    val homeModel: OfoHomeModel by activityViewModels()

    var type = 1

    /**
     * superLikeTimes (the photo page shown), type (the photo count) and position under the names
     * the home card's super like button sets them by.
     */
    var currentItem: Int get() = superLikeTimes; set(value) { superLikeTimes = value }
    var photoCount: Int get() = type; set(value) { type = value }
    var mode: Int get() = position; set(value) { position = value }

    /**
     * Starts as DEFAULT; show overwrites it with the caller's source.
     */
    var source: SuperLikeSource = SuperLikeSource.DEFAULT

    /**
     * Styles the window before inflating the layout. The background and decor are transparent, the
     * content behind is dimmed by half, and the dialog is centered, screen width minus 30dp wide,
     * with a height that wraps its content.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val dialog = getDialog()
        if (dialog != null) {
            dialog.requestWindowFeature(1)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.decorView.setBackgroundColor(Color.TRANSPARENT)
                window.setDimAmount(0.5f)
                val dialog2 = getDialog()
                window.attributes = dialog2?.window?.attributes?.apply {
                    // For example, a 1080px screen at density 3 gives 1080 - 90 = 990px, which
                    // leaves 15dp on each side.
                    width = ScreenUtils.screenWidth(OfoApp.getAppContext().baseContext) - ScreenUtils.dpToPx(OfoApp.getAppContext(), 30.0f)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                }
            }
        }
        // Each required view is looked up in turn, and missingId tracks the id being checked so
        // the exception names the first missing one.
        val inflate = layoutInflater.inflate(R.layout.dialog_super_like_confirm, null, false)
        var missingId = R.id.avatar_left
        val avatarLeft = inflate.findViewById<OfoAvatarView>(R.id.avatar_left)
        if (avatarLeft != null) {
            missingId = R.id.avatar_right
            val avatarRight = inflate.findViewById<OfoAvatarView>(R.id.avatar_right)
            if (avatarRight != null) {
                missingId = R.id.desc
                val desc = inflate.findViewById<TextView>(R.id.desc)
                if (desc != null) {
                    missingId = R.id.icon
                    val icon = inflate.findViewById<TopCropWidthImageView>(R.id.icon)
                    if (icon != null) {
                        missingId = R.id.iv_remind
                        val ivRemind = inflate.findViewById<ImageView>(R.id.iv_remind)
                        if (ivRemind != null) {
                            missingId = R.id.iv_super_like_count
                            val ivSuperLikeCount = inflate.findViewById<ImageView>(R.id.iv_super_like_count)
                            if (ivSuperLikeCount != null) {
                                missingId = R.id.no_thanks
                                val noThanks = inflate.findViewById<TextView>(R.id.no_thanks)
                                if (noThanks != null) {
                                    missingId = R.id.send_one
                                    val sendOne = inflate.findViewById<TextView>(R.id.send_one)
                                    if (sendOne != null) {
                                        missingId = R.id.tv_remind
                                        val tvRemind = inflate.findViewById<TextView>(R.id.tv_remind)
                                        if (tvRemind != null) {
                                            missingId = R.id.tv_super_like_count
                                            val tvSuperLikeCount = inflate.findViewById<TextView>(R.id.tv_super_like_count)
                                            if (tvSuperLikeCount != null) {
                                                missingId = R.id.tv_title
                                                val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
                                                if (tvTitle != null) {
                                                    // All eleven lookups succeeded. The root is cast to
                                                    // ConstraintLayout, so a layout with any other root
                                                    // type fails here.
                                                    val root = inflate as ConstraintLayout
                                                    // The binding keeps the root and six views; desc,
                                                    // icon, the count image, tv_remind and tv_title must
                                                    // exist but are not kept.
                                                    this.binding = DialogSuperLikeConfirmBinding(root, avatarLeft, avatarRight, ivRemind, noThanks, sendOne, tvSuperLikeCount)
                                                    return root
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
        // Reached only when a lookup returned null, and missingId still holds that view's id.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Taps outside the window do not close it. userInfo lives in a field rather than in arguments,
     * so a fragment the system recreates also finds it null and closes itself.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val dialog = getDialog()
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
        }
        if (this.userInfo == null) {
            dismissAllowingStateLoss()
        } else {
            setupUI()
        }
    }

    /**
     * Called from setupUI after the binding exists, because FollowSuccessHandler and
     * UserInfoHandler read binding.ivRemind. An error only ends the loading state, while a follow
     * or self-user result also saves the choice and closes the dialog.
     */
    private fun observeViewModel() {
        val viewModel = this.homeModel
        observe(this, viewModel.errors, HideLoadingOnError(this))
        observe(this, viewModel.followLive, FollowSuccessHandler(this))
        observe(this, viewModel.selfUserLive, UserInfoHandler(this))
    }

    private fun setupUI() {
        // The message always contains its fixed prefix and the tag is a non-empty literal, so both
        // emptiness checks pass and the line is always written.
        val str = "setupUI: otherUserInfo.avatar = " + this.userInfo?.avatar + ", LoginModel.userInfo.avatar = " + LoginModel.currentUser.avatar
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(str)) {
            sb.append(str)
        }
        val sb2 = sb.toString()
        if (!TextUtils.isEmpty("SuperLikeConfirmDialog")) {
            if (!TextUtils.isEmpty(sb2)) {
                write(2, "SuperLikeConfirmDialog", sb2)
            }
        }
        loadImage(this.binding.avatarLeft, this.userInfo?.avatar)
        loadImage(this.binding.avatarRight, LoginModel.currentUser.avatar)
        // Starts unselected, so unless the user taps ivRemind the handlers store true for
        // show_super_like_confirm_dialog.
        this.binding.ivRemind.isSelected = false
        this.binding.sendOne.setOnClickListener(MultiClickListener(this, 20))
        this.binding.noThanks.setOnClickListener(SwitchClickListener(this, 29))
        this.binding.ivRemind.setOnClickListener(ScreenClickListener(this.binding, 20))
        observeViewModel()
        // The count comes from LoginModel.currentUser, not from the superLikeTimes passed to show;
        // for example, 3 remaining times display as "3".
        this.binding.tvSuperLikeCount.text = LoginModel.currentUser.superlike_remaining_times.toString()
    }

    companion object {
        /**
         * Does nothing when ActivityHolder has no current base activity. Otherwise it builds a new
         * dialog, copies every argument onto its fields and shows it on that activity.
         */
        fun show(userInfo: UserInfo, superLikeTimes: Int, type: Int, source: SuperLikeSource, position: Int) {
            val baseActivity = ActivityHolder.getCurrentBaseActivity()
            if (baseActivity != null) {
                val superLikeConfirmDialog = SuperLikeConfirmDialog()
                superLikeConfirmDialog.userInfo = userInfo
                superLikeConfirmDialog.superLikeTimes = superLikeTimes
                superLikeConfirmDialog.type = type
                superLikeConfirmDialog.source = source
                superLikeConfirmDialog.position = position
                showFragment(baseActivity, superLikeConfirmDialog)
            }
        }
    }
}
