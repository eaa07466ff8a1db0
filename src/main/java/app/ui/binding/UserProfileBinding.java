/*
 * Gives typed access to a large view tree whose root is a ConstraintLayout, with 61 children found
 * by id. inflate creates the tree from the layout resource and hands it to bind. bind walks the
 * ids in a fixed order inside one labelled block and passes some children to nested bind methods.
 * It then either builds the instance or throws a NullPointerException naming the first id it could
 * not find. The constructor only stores its arguments, so after bind returns every field refers to
 * a view of that same tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.sylabex.app.R;
import com.sylabex.ofo.business.views.ShineTextView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.MaxHeightFlexboxLayout;
import com.sylabex.party.view.PartyUserHeadZoomScrollView;
import com.sylabex.party.view.WealthLevelIconView;
import com.sylabex.ui.common.CircleIndicator2;

/**
 * Binding of the party user detail page (fragment_party_user_detail): the views that
 * PartyUserDetailFragment reads, four of them nested section bindings (gender, cp avatar, party
 * entry, party title). Every field is final and is set only by the constructor.
 */
public final class UserProfileBinding implements ViewBinding {

    /**
     * This is the root handed to bind or created by inflate. bind casts it to ConstraintLayout to
     * fill this field, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameAvatarView avatar;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView backEmpty;
    @NonNull
    public final TextView bio;
    @NonNull
    public final LinearLayout bottomActionBar;
    @NonNull
    public final LinearLayout chat;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ConstraintLayout clEditCover;
    @NonNull
    public final ConstraintLayout clEmpty;
    @NonNull
    public final ConstraintLayout clMemberBadge;
    @NonNull
    public final ConstraintLayout clSingleAvatar;
    @NonNull
    public final FrameLayout flBan;
    @NonNull
    public final LinearLayout follow;
    @NonNull
    public final ImageView followIv;
    @NonNull
    public final TextView followText;
    /**
     * This is a nested binding built from the child with id gender, not that child View itself;
     * the section's own views are reached through it.
     */
    @NonNull
    public final GenderAgeBinding gender;
    /**
     * A ConstraintLayout Group is a helper View that references other views by id rather than
     * containing them; bind still requires it to be in the tree under gift_group.
     */
    @NonNull
    public final Group giftGroup;
    @NonNull
    public final ConstraintLayout giftGroupLayout;
    /**
     * Typed as a plain View, so bind accepts any widget class under gift_received_vs.
     */
    @NonNull
    public final View giftReceivedVs;
    @NonNull
    public final ImageView icCopyUserId;
    @NonNull
    public final CircleIndicator2 indicator;
    @NonNull
    public final ImageView ivAgent;
    @NonNull
    public final ImageView ivBanBack;
    @NonNull
    public final ImageView ivEmptyMemberBadge;
    @NonNull
    public final ImageView ivMoreAction;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ImageView ivSingleOnlineAnim;
    @NonNull
    public final LevelIconView levelIcon;
    @NonNull
    public final LinearLayout levelLayout;
    @NonNull
    public final LinearLayout llEditProfile;
    @NonNull
    public final LinearLayout llMemberBadge;
    @NonNull
    public final LinearLayout llSingleRoomStatus;
    @NonNull
    public final LinearLayout llUserId;
    /**
     * A ShimmerFrameLayout from the Facebook shimmer library, which draws a shimmer effect over
     * its children while that effect is running.
     */
    @NonNull
    public final ShimmerFrameLayout loading;
    @NonNull
    public final ShineTextView name;
    @NonNull
    public final PartyUserHeadZoomScrollView nestedScrollView;
    /**
     * Built from the party_cp_avatar child through CpAvatarBinding.bind, so its fields come from
     * that child's subtree.
     */
    @NonNull
    public final CpAvatarBinding partyCpAvatar;
    /**
     * Built from the party_entry child through PartyEntryBinding.bind.
     */
    @NonNull
    public final PartyEntryBinding partyEntry;
    /**
     * Built from the party_title child through PartyTitleBinding.bind.
     */
    @NonNull
    public final PartyTitleBinding partyTitle;
    @NonNull
    public final TextView receiveLevelTitle;
    /**
     * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerViewGiftReceived;
    @NonNull
    public final ImageView settingEmpty;
    @NonNull
    public final ImageView statusArrow;
    @NonNull
    public final ConstraintLayout statusBubbleRoundRectLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final MaxHeightFlexboxLayout tagsFlex;
    @NonNull
    public final TextView tagsHideTip;
    @NonNull
    public final TextView tvTitleGiftReceived;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final ImageView vClubIcon;
    /**
     * Typed as a plain View, so any widget with id view_bottom_placeholder passes the lookup.
     */
    @NonNull
    public final View viewBottomPlaceholder;
    /**
     * Held without an adapter; this class does not attach one to the pager.
     */
    @NonNull
    public final ViewPager2 viewPagerCover;
    /**
     * Typed as a plain View like the bottom placeholder, so its widget class can change without
     * touching bind.
     */
    @NonNull
    public final View viewpagerShadowBottom;
    @NonNull
    public final WealthLevelIconView wealthIcon;

    /**
     * bind looks up this field and the three after it last, following wealth_icon, rather than in
     * the alphabetical run used for the fields above.
     */
    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView ribbonIcon;

    @NonNull
    public final ImageView crownIcon;
    /**
     * The parameters run in the same order as the fields, and bind passes them in that order. With
     * 62 arguments, adding a view means editing the field, this list, the assignments and the call
     * in bind together; a swap between two parameters of the same type would compile silently. No
     * check runs here.
     */
    public UserProfileBinding(@NonNull ConstraintLayout root,
            @NonNull FrameAvatarView avatar,
            @NonNull ImageView back,
            @NonNull ImageView backEmpty,
            @NonNull TextView bio,
            @NonNull LinearLayout bottomActionBar,
            @NonNull LinearLayout chat,
            @NonNull ConstraintLayout clContainer,
            @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clEditCover,
            @NonNull ConstraintLayout clEmpty,
            @NonNull ConstraintLayout clMemberBadge,
            @NonNull ConstraintLayout clSingleAvatar,
            @NonNull FrameLayout flBan,
            @NonNull LinearLayout follow,
            @NonNull ImageView followIv,
            @NonNull TextView followText,
            @NonNull GenderAgeBinding gender,
            @NonNull Group giftGroup,
            @NonNull ConstraintLayout giftGroupLayout,
            @NonNull View giftReceivedVs,
            @NonNull ImageView icCopyUserId,
            @NonNull CircleIndicator2 indicator,
            @NonNull ImageView ivAgent,
            @NonNull ImageView ivBanBack,
            @NonNull ImageView ivEmptyMemberBadge,
            @NonNull ImageView ivMoreAction,
            @NonNull ImageView ivSetting,
            @NonNull ImageView ivSingleOnlineAnim,
            @NonNull LevelIconView levelIcon,
            @NonNull LinearLayout levelLayout,
            @NonNull LinearLayout llEditProfile,
            @NonNull LinearLayout llMemberBadge,
            @NonNull LinearLayout llSingleRoomStatus,
            @NonNull LinearLayout llUserId,
            @NonNull ShimmerFrameLayout loading,
            @NonNull ShineTextView name,
            @NonNull PartyUserHeadZoomScrollView nestedScrollView,
            @NonNull CpAvatarBinding partyCpAvatar,
            @NonNull PartyEntryBinding partyEntry,
            @NonNull PartyTitleBinding partyTitle,
            @NonNull TextView receiveLevelTitle,
            @NonNull RecyclerView recyclerViewGiftReceived,
            @NonNull ImageView settingEmpty,
            @NonNull ImageView statusArrow,
            @NonNull ConstraintLayout statusBubbleRoundRectLayout,
            @NonNull ImageView statusIcon,
            @NonNull LinearLayout statusLayout,
            @NonNull TextView statusText,
            @NonNull MaxHeightFlexboxLayout tagsFlex,
            @NonNull TextView tagsHideTip,
            @NonNull TextView tvTitleGiftReceived,
            @NonNull TextView tvUserId,
            @NonNull ImageView vClubIcon,
            @NonNull View viewBottomPlaceholder,
            @NonNull ViewPager2 viewPagerCover,
            @NonNull View viewpagerShadowBottom,
            @NonNull WealthLevelIconView wealthIcon,
            @NonNull ConstraintLayout bottomPanel,
            @NonNull ImageView badgeImage,
            @NonNull ImageView ribbonIcon,
            @NonNull ImageView crownIcon) {
        this.root = root;
        this.avatar = avatar;
        this.back = back;
        this.backEmpty = backEmpty;
        this.bio = bio;
        this.bottomActionBar = bottomActionBar;
        this.chat = chat;
        this.clContainer = clContainer;
        this.clContent = clContent;
        this.clEditCover = clEditCover;
        this.clEmpty = clEmpty;
        this.clMemberBadge = clMemberBadge;
        this.clSingleAvatar = clSingleAvatar;
        this.flBan = flBan;
        this.follow = follow;
        this.followIv = followIv;
        this.followText = followText;
        this.gender = gender;
        this.giftGroup = giftGroup;
        this.giftGroupLayout = giftGroupLayout;
        this.giftReceivedVs = giftReceivedVs;
        this.icCopyUserId = icCopyUserId;
        this.indicator = indicator;
        this.ivAgent = ivAgent;
        this.ivBanBack = ivBanBack;
        this.ivEmptyMemberBadge = ivEmptyMemberBadge;
        this.ivMoreAction = ivMoreAction;
        this.ivSetting = ivSetting;
        this.ivSingleOnlineAnim = ivSingleOnlineAnim;
        this.levelIcon = levelIcon;
        this.levelLayout = levelLayout;
        this.llEditProfile = llEditProfile;
        this.llMemberBadge = llMemberBadge;
        this.llSingleRoomStatus = llSingleRoomStatus;
        this.llUserId = llUserId;
        this.loading = loading;
        this.name = name;
        this.nestedScrollView = nestedScrollView;
        this.partyCpAvatar = partyCpAvatar;
        this.partyEntry = partyEntry;
        this.partyTitle = partyTitle;
        this.receiveLevelTitle = receiveLevelTitle;
        this.recyclerViewGiftReceived = recyclerViewGiftReceived;
        this.settingEmpty = settingEmpty;
        this.statusArrow = statusArrow;
        this.statusBubbleRoundRectLayout = statusBubbleRoundRectLayout;
        this.statusIcon = statusIcon;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.tagsFlex = tagsFlex;
        this.tagsHideTip = tagsHideTip;
        this.tvTitleGiftReceived = tvTitleGiftReceived;
        this.tvUserId = tvUserId;
        this.vClubIcon = vClubIcon;
        this.viewBottomPlaceholder = viewBottomPlaceholder;
        this.viewPagerCover = viewPagerCover;
        this.viewpagerShadowBottom = viewpagerShadowBottom;
        this.wealthIcon = wealthIcon;
        this.bottomPanel = bottomPanel;
        this.badgeImage = badgeImage;
        this.ribbonIcon = ribbonIcon;
        this.crownIcon = crownIcon;
    }

    /**
     * Returns the same ConstraintLayout object that bind received or that inflate created.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root's layout parameters are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it receives the inflated root
     * through addView.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is the view bind needs; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_party_user_detail, parent, false);
        // parent is touched only when attachToParent is true, so the one-argument form's null
        // parent is never dereferenced.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh tree, so a layout resource lacking any required id fails here
        // with NullPointerException before the caller gets a binding.
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static UserProfileBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup under way; a break out of missingId jumps past the
        // return to the throw with that value.
        int id;
        // Lookups run alphabetically by id from avatar to wealth_icon, then bottom_panel,
        // badge_image, ribbon_icon and crown_icon. Only the first missing id is reported: for
        // example, with both back and crown_icon absent, the message names back.
        missingId: {
            id = R.id.avatar;
            // findChildViewById is generic, so the target type comes from the assignment. A view
            // of another class under this id throws ClassCastException here, not the
            // NullPointerException below.
            FrameAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_empty;
            ImageView backEmpty = ViewBindings.findChildViewById(rootView, id);
            if (backEmpty == null) {
                break missingId;
            }

            id = R.id.bio;
            TextView bio = ViewBindings.findChildViewById(rootView, id);
            if (bio == null) {
                break missingId;
            }

            id = R.id.bottom_action_bar;
            LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionBar == null) {
                break missingId;
            }

            id = R.id.chat;
            LinearLayout chat = ViewBindings.findChildViewById(rootView, id);
            if (chat == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_edit_cover;
            ConstraintLayout clEditCover = ViewBindings.findChildViewById(rootView, id);
            if (clEditCover == null) {
                break missingId;
            }

            id = R.id.cl_empty;
            ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clEmpty == null) {
                break missingId;
            }

            id = R.id.cl_member_badge;
            ConstraintLayout clMemberBadge = ViewBindings.findChildViewById(rootView, id);
            if (clMemberBadge == null) {
                break missingId;
            }

            id = R.id.cl_single_avatar;
            ConstraintLayout clSingleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (clSingleAvatar == null) {
                break missingId;
            }

            id = R.id.fl_ban;
            FrameLayout flBan = ViewBindings.findChildViewById(rootView, id);
            if (flBan == null) {
                break missingId;
            }

            id = R.id.follow;
            LinearLayout follow = ViewBindings.findChildViewById(rootView, id);
            if (follow == null) {
                break missingId;
            }

            id = R.id.follow_iv;
            ImageView followIv = ViewBindings.findChildViewById(rootView, id);
            if (followIv == null) {
                break missingId;
            }

            id = R.id.follow_text;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = R.id.gender;
            // Found as a plain View, because only the nested binding built from it is kept.
            View genderView = ViewBindings.findChildViewById(rootView, id);
            if (genderView == null) {
                break missingId;
            }
            // If GenderAgeBinding.bind throws, that exception leaves this method, and none of the
            // later ids are checked.
            GenderAgeBinding gender = GenderAgeBinding.bind(genderView);

            id = R.id.gift_group;
            // The Group is found like any other view, so removing it from the layout makes bind
            // fail with its id.
            Group giftGroup = ViewBindings.findChildViewById(rootView, id);
            if (giftGroup == null) {
                break missingId;
            }

            id = R.id.gift_group_layout;
            ConstraintLayout giftGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (giftGroupLayout == null) {
                break missingId;
            }

            id = R.id.gift_received_vs;
            // The result is typed View, so any widget class under this id passes.
            View giftReceivedVs = ViewBindings.findChildViewById(rootView, id);
            if (giftReceivedVs == null) {
                break missingId;
            }

            id = R.id.ic_copy_user_id;
            ImageView icCopyUserId = ViewBindings.findChildViewById(rootView, id);
            if (icCopyUserId == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_agent;
            ImageView ivAgent = ViewBindings.findChildViewById(rootView, id);
            if (ivAgent == null) {
                break missingId;
            }

            id = R.id.iv_ban_back;
            ImageView ivBanBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBanBack == null) {
                break missingId;
            }

            id = R.id.iv_empty_member_badge;
            ImageView ivEmptyMemberBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyMemberBadge == null) {
                break missingId;
            }

            id = R.id.iv_more_action;
            ImageView ivMoreAction = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreAction == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_single_online_anim;
            ImageView ivSingleOnlineAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivSingleOnlineAnim == null) {
                break missingId;
            }

            id = R.id.level_icon;
            // LevelIconView is the assignment's target type, so the view under level_icon must be
            // that class or a subclass.
            LevelIconView levelIcon = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = R.id.level_layout;
            LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            id = R.id.ll_edit_profile;
            LinearLayout llEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (llEditProfile == null) {
                break missingId;
            }

            id = R.id.ll_member_badge;
            LinearLayout llMemberBadge = ViewBindings.findChildViewById(rootView, id);
            if (llMemberBadge == null) {
                break missingId;
            }

            id = R.id.ll_single_room_status;
            LinearLayout llSingleRoomStatus = ViewBindings.findChildViewById(rootView, id);
            if (llSingleRoomStatus == null) {
                break missingId;
            }

            id = R.id.ll_user_id;
            LinearLayout llUserId = ViewBindings.findChildViewById(rootView, id);
            if (llUserId == null) {
                break missingId;
            }

            id = R.id.loading;
            // The shimmer container is checked for presence only; this class does not start or
            // stop its effect.
            ShimmerFrameLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.name;
            ShineTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            PartyUserHeadZoomScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.party_cp_avatar;
            // The same pattern as gender: find the included child as a plain View, then bind its
            // subtree.
            View partyCpAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (partyCpAvatarView == null) {
                break missingId;
            }
            // An exception from CpAvatarBinding.bind stops this method before party_entry is
            // looked up.
            CpAvatarBinding partyCpAvatar = CpAvatarBinding.bind(partyCpAvatarView);

            id = R.id.party_entry;
            View partyEntryView = ViewBindings.findChildViewById(rootView, id);
            if (partyEntryView == null) {
                break missingId;
            }
            // An exception from PartyEntryBinding.bind stops this method before party_title is
            // looked up.
            PartyEntryBinding partyEntry = PartyEntryBinding.bind(partyEntryView);

            id = R.id.party_title;
            View partyTitleView = ViewBindings.findChildViewById(rootView, id);
            if (partyTitleView == null) {
                break missingId;
            }
            // An exception from PartyTitleBinding.bind stops this method before
            // receive_level_title and the ids after it are looked up.
            PartyTitleBinding partyTitle = PartyTitleBinding.bind(partyTitleView);

            id = R.id.receive_level_title;
            TextView receiveLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (receiveLevelTitle == null) {
                break missingId;
            }

            id = R.id.recycler_view_gift_received;
            RecyclerView recyclerViewGiftReceived = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewGiftReceived == null) {
                break missingId;
            }

            id = R.id.setting_empty;
            ImageView settingEmpty = ViewBindings.findChildViewById(rootView, id);
            if (settingEmpty == null) {
                break missingId;
            }

            id = R.id.status_arrow;
            ImageView statusArrow = ViewBindings.findChildViewById(rootView, id);
            if (statusArrow == null) {
                break missingId;
            }

            id = R.id.status_bubble_round_rect_layout;
            ConstraintLayout statusBubbleRoundRectLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusBubbleRoundRectLayout == null) {
                break missingId;
            }

            id = R.id.status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.status_layout;
            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tags_flex;
            MaxHeightFlexboxLayout tagsFlex = ViewBindings.findChildViewById(rootView, id);
            if (tagsFlex == null) {
                break missingId;
            }

            id = R.id.tags_hide_tip;
            TextView tagsHideTip = ViewBindings.findChildViewById(rootView, id);
            if (tagsHideTip == null) {
                break missingId;
            }

            id = R.id.tv_title_gift_received;
            TextView tvTitleGiftReceived = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleGiftReceived == null) {
                break missingId;
            }

            id = R.id.tv_user_id;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            id = R.id.v_club_icon;
            ImageView vClubIcon = ViewBindings.findChildViewById(rootView, id);
            if (vClubIcon == null) {
                break missingId;
            }

            id = R.id.view_bottom_placeholder;
            // Typed View, so only presence is checked for view_bottom_placeholder.
            View viewBottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomPlaceholder == null) {
                break missingId;
            }

            id = R.id.view_pager_cover;
            ViewPager2 viewPagerCover = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerCover == null) {
                break missingId;
            }

            id = R.id.viewpager_shadow_bottom;
            // Typed View, so only presence is checked for viewpager_shadow_bottom.
            View viewpagerShadowBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerShadowBottom == null) {
                break missingId;
            }

            id = R.id.wealth_icon;
            WealthLevelIconView wealthIcon = ViewBindings.findChildViewById(rootView, id);
            if (wealthIcon == null) {
                break missingId;
            }

            // These last four lookups sit after wealth_icon rather than in their alphabetical
            // places; moving them changes which id is reported when several are missing at once.
            id = R.id.bottom_panel;
            ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.ribbon_icon;
            ImageView ribbonIcon = ViewBindings.findChildViewById(rootView, id);
            if (ribbonIcon == null) {
                break missingId;
            }

            id = R.id.crown_icon;
            ImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
            if (crownIcon == null) {
                break missingId;
            }

            // Reached only when all 61 lookups succeed. The root cast happens here, so a root that
            // is not a ConstraintLayout throws ClassCastException only after every child is found.
            // The arguments follow the constructor's parameter order exactly.
            return new UserProfileBinding((ConstraintLayout) rootView, avatar, back, backEmpty, bio, bottomActionBar, chat, clContainer, clContent, clEditCover, clEmpty, clMemberBadge, clSingleAvatar, flBan, follow, followIv, followText, gender, giftGroup, giftGroupLayout, giftReceivedVs, icCopyUserId, indicator, ivAgent, ivBanBack, ivEmptyMemberBadge, ivMoreAction, ivSetting, ivSingleOnlineAnim, levelIcon, levelLayout, llEditProfile, llMemberBadge, llSingleRoomStatus, llUserId, loading, name, nestedScrollView, partyCpAvatar, partyEntry, partyTitle, receiveLevelTitle, recyclerViewGiftReceived, settingEmpty, statusArrow, statusBubbleRoundRectLayout, statusIcon, statusLayout, statusText, tagsFlex, tagsHideTip, tvTitleGiftReceived, tvUserId, vClubIcon, viewBottomPlaceholder, viewPagerCover, viewpagerShadowBottom, wealthIcon, bottomPanel, badgeImage, ribbonIcon, crownIcon);
        }
        // getResourceName turns the int id into its package:type/name form, so the message names
        // the layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
