/*
 * Holds the views of the user information screen as public final fields that are filled only
 * through the constructor. Nothing here inflates or looks anything up: the caller supplies all
 * sixty-nine views, root first, and the constructor stores each argument in the field of the same
 * name. getRoot returns the stored FrameLayout root. The fields carry no nullability annotations
 * and the constructor performs no checks, so a null argument is kept as it is.
 */
package databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.flexbox.FlexboxLayout;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.profile.views.InterestsView;
import com.sylabex.ui.common.CircleIndicator2;
import com.valdator.app.widget.corner.LitCornerImageView;
import org.libpag.PAGImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of new_activity_user_info. NewUserInformationActivity looks each one up and passes them in
 * this order.
 */
public final class NewActivityUserInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is also public, so callers can reach the root without going through
     * the interface.
     */
    public final FrameLayout rootView;
    public final ImageView accost;
    public final LinearLayout actionLl;
    public final ImageView anim;
    public final ImageView authentication;
    public final ImageView back;
    public final ImageView bgPartyEntryShadow;
    public final ImageView bgSayHiShadow;
    public final TextView bio;
    public final TextView bioTitle;
    public final ImageView chatIv;
    public final ImageView check;
    public final LinearLayout checkLl;
    public final ConstraintLayout clParty;
    public final ConstraintLayout clRoot;
    public final ConstraintLayout clSayHi;
    public final ConstraintLayout countryCl;
    public final ImageView delete;
    public final LinearLayout deleteLl;
    public final TextView detailAge;
    public final TextView detailCountry;
    public final TextView detailName;
    public final TextView distance;
    /**
     * Typed as plain View, so the caller may pass a view of any class here.
     */
    public final View divider;
    public final FrameLayout fakeToolBar;
    public final FrameLayout flBan;
    public final FrameLayout flSayHiHand;
    public final FrameLayout flUserDetail;
    public final TextView gender;
    public final CircleIndicator2 indicator;
    public final LinearLayout informationContent;
    public final TextView interestsTitle;
    public final InterestsView interestsView;
    public final ImageView ivActionBg;
    /**
     * ivAvatar and ivAvatarBg are the two LitCornerImageView fields and sit next to each other in
     * the argument list, so only their position tells them apart.
     */
    public final LitCornerImageView ivAvatar;
    public final LitCornerImageView ivAvatarBg;
    public final ImageView ivBanBack;
    public final ImageView ivOnline;
    public final ImageView ivSayHiFive;
    public final TextView leaveMessage;
    public final OfoAvatarView meAvatar;
    public final TextView newOnlineStatus;
    public final OfoAvatarView otherAvatar;
    public final PAGImageView pagHand;
    /**
     * Holds the ViewStub itself; once a caller inflates the stub, the stub is replaced in the
     * hierarchy by the inflated layout, and this field keeps pointing at the detached stub rather
     * than the new view.
     */
    public final ViewStub partyTagVs;
    public final ImageView petAvatar;
    public final LinearLayout petInfoLl;
    public final TextView petNickname;
    public final TextView petTitle;
    public final ImageView report;
    public final LinearLayout roomTv;
    /**
     * sameInterestsFlexBox and selectTagsFlexBox are both FlexboxLayout containers; this class
     * adds no children to either one.
     */
    public final FlexboxLayout sameInterestsFlexBox;
    public final TextView sameInterestsTitle;
    public final NestedScrollView scrollView;
    public final FlexboxLayout selectTagsFlexBox;
    public final TextView sexualOrientationTv;
    public final ConstraintLayout starCl;
    public final ImageView starIv;
    public final TextView starName;
    public final ImageView starRightBg;
    public final TextView startTitle;
    public final LinearLayout superLike;
    public final ConstraintLayout superLikeCl;
    public final TextView toolbarName;
    public final ImageView topBg;
    /**
     * viewPager and indicator are separate fields, and nothing here links them; any connection is
     * made by the caller.
     */
    public final ViewPager2 viewPager;
    public final ImageView whiteBack;
    public final ImageView whiteReport;
    /**
     * The fields and the parameters both follow alphabetical order by name, e.g. starRightBg
     * before startTitle, so a new view belongs at its sorted place in the fields, the parameters
     * and the caller's argument list alike.
     */
    public final FrameLayout whiteToolBar;

    /**
     * The arguments are positional and follow the field order. Since most neighbours share
     * ImageView, TextView or LinearLayout, a caller that swaps two of the same type compiles
     * without error and binds the wrong view.
     */
    public NewActivityUserInfoBinding(FrameLayout rootView, ImageView accost, LinearLayout actionLl, ImageView anim, ImageView authentication, ImageView back, ImageView bgPartyEntryShadow, ImageView bgSayHiShadow, TextView bio, TextView bioTitle, ImageView chatIv, ImageView check, LinearLayout checkLl, ConstraintLayout clParty, ConstraintLayout clRoot, ConstraintLayout clSayHi, ConstraintLayout countryCl, ImageView delete, LinearLayout deleteLl, TextView detailAge, TextView detailCountry, TextView detailName, TextView distance, View divider, FrameLayout fakeToolBar, FrameLayout flBan, FrameLayout flSayHiHand, FrameLayout flUserDetail, TextView gender, CircleIndicator2 indicator, LinearLayout informationContent, TextView interestsTitle, InterestsView interestsView, ImageView ivActionBg, LitCornerImageView ivAvatar, LitCornerImageView ivAvatarBg, ImageView ivBanBack, ImageView ivOnline, ImageView ivSayHiFive, TextView leaveMessage, OfoAvatarView meAvatar, TextView newOnlineStatus, OfoAvatarView otherAvatar, PAGImageView pagHand, ViewStub partyTagVs, ImageView petAvatar, LinearLayout petInfoLl, TextView petNickname, TextView petTitle, ImageView report, LinearLayout roomTv, FlexboxLayout sameInterestsFlexBox, TextView sameInterestsTitle, NestedScrollView scrollView, FlexboxLayout selectTagsFlexBox, TextView sexualOrientationTv, ConstraintLayout starCl, ImageView starIv, TextView starName, ImageView starRightBg, TextView startTitle, LinearLayout superLike, ConstraintLayout superLikeCl, TextView toolbarName, ImageView topBg, ViewPager2 viewPager, ImageView whiteBack, ImageView whiteReport, FrameLayout whiteToolBar) {
        // Each assignment stores the reference as given and no argument is checked, so a null view
        // only shows up when a caller first uses that field.
        this.rootView = rootView;
        this.accost = accost;
        this.actionLl = actionLl;
        this.anim = anim;
        this.authentication = authentication;
        this.back = back;
        this.bgPartyEntryShadow = bgPartyEntryShadow;
        this.bgSayHiShadow = bgSayHiShadow;
        this.bio = bio;
        this.bioTitle = bioTitle;
        this.chatIv = chatIv;
        this.check = check;
        this.checkLl = checkLl;
        this.clParty = clParty;
        this.clRoot = clRoot;
        this.clSayHi = clSayHi;
        this.countryCl = countryCl;
        this.delete = delete;
        this.deleteLl = deleteLl;
        this.detailAge = detailAge;
        this.detailCountry = detailCountry;
        this.detailName = detailName;
        this.distance = distance;
        this.divider = divider;
        this.fakeToolBar = fakeToolBar;
        this.flBan = flBan;
        this.flSayHiHand = flSayHiHand;
        this.flUserDetail = flUserDetail;
        this.gender = gender;
        this.indicator = indicator;
        this.informationContent = informationContent;
        this.interestsTitle = interestsTitle;
        this.interestsView = interestsView;
        this.ivActionBg = ivActionBg;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBg = ivAvatarBg;
        this.ivBanBack = ivBanBack;
        this.ivOnline = ivOnline;
        this.ivSayHiFive = ivSayHiFive;
        this.leaveMessage = leaveMessage;
        this.meAvatar = meAvatar;
        this.newOnlineStatus = newOnlineStatus;
        this.otherAvatar = otherAvatar;
        this.pagHand = pagHand;
        this.partyTagVs = partyTagVs;
        this.petAvatar = petAvatar;
        this.petInfoLl = petInfoLl;
        this.petNickname = petNickname;
        this.petTitle = petTitle;
        this.report = report;
        this.roomTv = roomTv;
        this.sameInterestsFlexBox = sameInterestsFlexBox;
        this.sameInterestsTitle = sameInterestsTitle;
        this.scrollView = scrollView;
        this.selectTagsFlexBox = selectTagsFlexBox;
        this.sexualOrientationTv = sexualOrientationTv;
        this.starCl = starCl;
        this.starIv = starIv;
        this.starName = starName;
        this.starRightBg = starRightBg;
        this.startTitle = startTitle;
        this.superLike = superLike;
        this.superLikeCl = superLikeCl;
        this.toolbarName = toolbarName;
        this.topBg = topBg;
        this.viewPager = viewPager;
        this.whiteBack = whiteBack;
        this.whiteReport = whiteReport;
        this.whiteToolBar = whiteToolBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the first constructor argument unchanged.
        return this.rootView;
    }
}
