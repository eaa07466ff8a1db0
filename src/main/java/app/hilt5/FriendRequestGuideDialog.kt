/*
 * Shows a dialog that previews up to four blurred, circle-cropped requester avatars, an
 * extra-count label and a title with the unread count highlighted. onCreateView inflates the
 * layout, looks up every required view (throwing if any is missing) and stores them in binding;
 * onViewCreated then reads "userInfoList" and "unreadNum" from the arguments, fills the avatars,
 * label and title, attaches the two click listeners and logs an impression event. binding must be
 * set by onCreateView before onViewCreated reads it. The companion flag isShowing is set true once
 * the arguments are valid and false in onDismiss, which also posts FriendRequestGuideDismissEvent
 * on the default EventBus.
 */
package app.hilt5

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.text.style.TypefaceSpan
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CornersTransformation
import app.clicks.ClickDispatcher
import org.greenrobot.eventbus.EventBus
import app.glide.BlurTransformation
import transformation.ImageTransformation
import app.ui.binding.FriendRequestGuideBinding
import app.ui2.loadImageWithTransforms
import app.base.ext.ScreenUtils as DensityUtils
import analytics.GAEvent
import com.applovin.mediation.nativeAds.a_2
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo

class FriendRequestGuideDialog : HiltFragmentBase() {

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FriendRequestGuideBinding

    /**
     * Style 0 is Typeface.NORMAL; this face is applied to the title and the give-up button.
     */
    @JvmField
    val mediumTypeface: Typeface = Typeface.create("sans-serif-medium", 0)

    /**
     * Style 1 is Typeface.BOLD; it is used only for the count span in the title on API 28 and up.
     */
    @JvmField
    val boldTypeface: Typeface = Typeface.create("sans-serif", 1)
    /**
     * Filled in onViewCreated from the "userInfoList" argument by an unchecked cast.
     */
    lateinit var userList: List<UserInfo>

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached; the returned root is attached by the fragment
        // machinery.
        val rootView = inflater.inflate(R.layout.dialog_friend_request_guide, null, false)
        // Each lookup throws a NullPointerException naming the missing id's resource, so a layout
        // lacking any of these views fails here rather than later.
        val avatar1 = rootView.findViewById<LitCornerImageView>(R.id.avatar1) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.avatar1)}")
        val avatar2 = rootView.findViewById<LitCornerImageView>(R.id.avatar2) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.avatar2)}")
        val avatar3 = rootView.findViewById<LitCornerImageView>(R.id.avatar3) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.avatar3)}")
        val avatar4 = rootView.findViewById<LitCornerImageView>(R.id.avatar4) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.avatar4)}")
        // cl_avatar is only checked for presence and is not kept in the binding.
        rootView.findViewById<ConstraintLayout>(R.id.cl_avatar) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.cl_avatar)}")
        val flAvatar1 = rootView.findViewById<FrameLayout>(R.id.fl_avatar1) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.fl_avatar1)}")
        val flAvatar2 = rootView.findViewById<FrameLayout>(R.id.fl_avatar2) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.fl_avatar2)}")
        val flAvatar3 = rootView.findViewById<FrameLayout>(R.id.fl_avatar3) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.fl_avatar3)}")
        val flAvatar4 = rootView.findViewById<FrameLayout>(R.id.fl_avatar4) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.fl_avatar4)}")
        val giveUp = rootView.findViewById<TextView>(R.id.give_up) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.give_up)}")
        val tvLiked = rootView.findViewById<TextView>(R.id.tv_liked) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.tv_liked)}")
        val tvNum = rootView.findViewById<TextView>(R.id.tv_num) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.tv_num)}")
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_title) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.tv_title)}")
        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException.
        val rootConstraintLayout = rootView as ConstraintLayout
        val binding = FriendRequestGuideBinding(rootConstraintLayout, avatar1, avatar2, avatar3, avatar4, flAvatar1, flAvatar2, flAvatar3, flAvatar4, giveUp, tvLiked, tvNum, tvTitle)
        this.binding = binding
        return rootConstraintLayout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        EventBus.getDefault().post(FriendRequestGuideDismissEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle, key or non-List value dismisses at once and returns before
        // isShowing is set, leaving the views unfilled.
        val paramUserInfoList = arguments?.getSerializable("userInfoList") as? List<*> ?: return run {
            dismissAllowingStateLoss()
        }
        @Suppress("UNCHECKED_CAST")
        userList = paramUserInfoList as List<UserInfo>
        isShowing = true
        // getInt yields 0 for a missing key, and a null arguments bundle also gives 0.
        val paramUnreadNum = arguments?.getInt("unreadNum") ?: 0
        val avatarFrames = listOf<Pair<FrameLayout, ImageView>>(
            binding.flAvatar1 to binding.avatar1,
            binding.flAvatar2 to binding.avatar2,
            binding.flAvatar3 to binding.avatar3,
            binding.flAvatar4 to binding.avatar4
        )
        // Only the first four users get a frame; later ones are ignored. Each shown frame except
        // the last user's gets a 50dp end margin, e.g. with three users frames 1 and 2 get it and
        // frame 3 does not.
        for ((index, userInfo) in userList.withIndex()) {
            if (index < avatarFrames.size) {
                avatarFrames[index].first.visibility = View.VISIBLE
                if (index != userList.size - 1) {
                    val avatarView = avatarFrames[index].first
                    val layoutParams = avatarView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginEnd = DensityUtils.dpToPx(50.0f)
                    avatarView.layoutParams = layoutParams
                }
                // Every avatar is loaded with the same blur plus Glide's circle crop, through the
                // loadImageWithTransforms extension.
                val blurOneDp = BlurTransformation(12, 1)
                val cornersTransformation = CornersTransformation()
                val transformations = arrayOf<ImageTransformation>(blurOneDp, cornersTransformation)
                avatarFrames[index].second.loadImageWithTransforms(userInfo.avatar, transformations)
            }
        }
        // With more than three unread and at least three users, frame 4 shows the remainder and
        // frame 3 gets the margin it skipped as the last one. Example: unreadNum 10 and three
        // users put "7" into request_unread_num.
        if (paramUnreadNum > 3 && userList.size >= 3) {
            binding.tvNum.text = getString(R.string.request_unread_num, (paramUnreadNum - 3).toString())
            binding.flAvatar4.visibility = View.VISIBLE
            avatarFrames[2].first.apply {
                val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginEnd = DensityUtils.dpToPx(50.0f)
                this.layoutParams = layoutParams
            }
        }
        val personText: String
        // One is R.string.person; any other count, including 0, is R.string.people.
        if (paramUnreadNum == 1) {
            personText = getString(R.string.person)
        } else {
            personText = getString(R.string.people)
        }
        // The title is formatted with the count and the word chosen above; the count's digits are
        // then located in the result to style them.
        val titleString = getString(R.string.friend_request_title, paramUnreadNum.toString(), personText)
        var spannedTitle: CharSequence = titleString
        // indexOf finds the first occurrence of the digits, so if the same digits appear earlier
        // in the template, that earlier spot is styled.
        val matchIndex = titleString.indexOf(paramUnreadNum.toString(), startIndex = 0, ignoreCase = false)
        binding.tvTitle.setTypeface(mediumTypeface)
        binding.giveUp.setTypeface(mediumTypeface)
        // A count not found (-1) or found at position 0 leaves the title unstyled.
        if (matchIndex > 0) {
            val spannable = SpannableStringBuilder(titleString)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#13BC8A"))
            // The span covers exactly the digits: for count 12 found at index 9 it spans 9 to 11.
            spannable.setSpan(colorSpan, matchIndex, matchIndex + paramUnreadNum.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The bold typeface span is added only on API 28 and up. Below that, the
            // count is only colored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The TypefaceSpan(Typeface) constructor exists only from API 28, which is why
                // this is behind the version check.
                val fontFamilyBold = TypefaceSpan(boldTypeface)
                spannable.setSpan(fontFamilyBold, matchIndex, matchIndex + paramUnreadNum.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            spannedTitle = spannable
        }
        binding.tvTitle.setText(spannedTitle)
        binding.tvLiked.setOnClickListener(a_2(this, 8))
        binding.giveUp.setOnClickListener(ClickDispatcher(this, 8))
        // An impression is logged each time the view is set up, with page
        // "friend_request_reminder" and campaign "im".
        GAEvent("impr").apply {
            setPageName("friend_request_reminder")
            setCampaign("im")
        }.track2()
    }

    companion object {
        /**
         * Static, so it is shared by every instance and reflects only whether some instance
         * reached a valid onViewCreated and has not been dismissed.
         */
        @JvmField
        var isShowing: Boolean = false
    }
}
