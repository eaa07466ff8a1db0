package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.sylabex.ofo.business.views.ShineTextView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.MaxHeightFlexboxLayout;
import com.sylabex.party.view.PartyUserHeadZoomScrollView;
import com.sylabex.party.view.WealthLevelIconView;
import com.sylabex.ui.common.CircleIndicator2;

/**
 * Holds every view of the profile layout, including three nested section bindings and a gender
 * binding. Every field is final and is set only by the constructor.
 */
public final class UserProfileBinding implements ViewBinding {

    /**
     * This is what getRoot returns, not the root of any nested section.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameAvatarView avatar;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final LinearLayout tagRow;

    @NonNull
    public final ConstraintLayout followPanel;

    @NonNull
    public final ConstraintLayout giftPanel;

    @NonNull
    public final ConstraintLayout moneyPanel;

    @NonNull
    public final ConstraintLayout rankPanel;

    @NonNull
    public final ConstraintLayout levelPanel;

    @NonNull
    public final ConstraintLayout mediaPanel;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView idText;

    /**
     * This is a binding, not a view. Its views are reached through its own fields.
     */
    @NonNull
    public final GenderAgeBinding genderView;

    /**
     * On a ConstraintLayout Group, visibility changes apply to the views it references. The Group
     * itself draws nothing.
     */
    @NonNull
    public final Group hiddenGroup;

    @NonNull
    public final LinearLayout headerRow;

    /**
     * Once a ViewStub is inflated it leaves the hierarchy, so this field then refers to a detached
     * stub. The inflated view must be reached another way.
     */
    @NonNull
    public final ViewStub extraStub;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final CircleIndicator2 pageIndicator;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView markImage;

    @NonNull
    public final ImageView tagImage;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final ImageView decorImage;

    @NonNull
    public final LevelIconView levelIcon;

    @NonNull
    public final LinearLayout levelRow;

    @NonNull
    public final LinearLayout badgeRow;

    @NonNull
    public final LinearLayout statsRow;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final LinearLayout labelRow;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ShineTextView shineText;

    @NonNull
    public final PartyUserHeadZoomScrollView headScrollView;

    /**
     * The three section fields are nested bindings; their views are reached through their own
     * fields.
     */
    @NonNull
    public final ProfileHeaderBinding headerSection;

    @NonNull
    public final ProfileBodyBinding bodySection;

    @NonNull
    public final ProfileFooterBinding footerSection;

    @NonNull
    public final TextView descText;

    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final ImageView editImage;

    /**
     * AppCompatImageView extends ImageView, so it could also fill an ImageView parameter, but the
     * reverse does not compile. The same holds for statText and TextView.
     */
    @NonNull
    public final AppCompatImageView frameImage;

    @NonNull
    public final ConstraintLayout infoPanel;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ConstraintLayout headerPanel;

    @NonNull
    public final TextView countText;

    @NonNull
    public final MaxHeightFlexboxLayout tagFlexbox;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final AppCompatTextView statText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ImageView wealthImage;

    @NonNull
    public final WealthLevelIconView wealthLevelIcon;

    /**
     * Many neighbouring parameters share a type: seven ConstraintLayout panels in a row, six
     * ImageViews from shareButton to decorImage, and five LinearLayout rows. A shifted argument
     * can compile and bind the wrong view, so keep call sites in this exact order.
     */
    public UserProfileBinding(@NonNull ConstraintLayout root, @NonNull FrameAvatarView avatar,
                              @NonNull ImageView badgeImage, @NonNull ImageView coverImage,
                              @NonNull View divider, @NonNull TextView nameText,
                              @NonNull LinearLayout infoRow, @NonNull LinearLayout tagRow,
                              @NonNull ConstraintLayout followPanel, @NonNull ConstraintLayout giftPanel,
                              @NonNull ConstraintLayout moneyPanel, @NonNull ConstraintLayout rankPanel,
                              @NonNull ConstraintLayout levelPanel, @NonNull ConstraintLayout mediaPanel,
                              @NonNull ConstraintLayout bottomPanel,
                              @NonNull FrameLayout frameContainer, @NonNull LinearLayout actionRow,
                              @NonNull ImageView closeButton, @NonNull TextView idText,
                              @NonNull GenderAgeBinding genderView, @NonNull Group hiddenGroup,
                              @NonNull LinearLayout headerRow, @NonNull ViewStub extraStub,
                              @NonNull ImageView moreButton, @NonNull CircleIndicator2 pageIndicator,
                              @NonNull ImageView shareButton, @NonNull ImageView iconImage,
                              @NonNull ImageView markImage, @NonNull ImageView tagImage,
                              @NonNull ImageView statusImage, @NonNull ImageView decorImage,
                              @NonNull LevelIconView levelIcon, @NonNull LinearLayout levelRow,
                              @NonNull LinearLayout badgeRow, @NonNull LinearLayout statsRow,
                              @NonNull LinearLayout buttonRow, @NonNull LinearLayout labelRow,
                              @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ShineTextView shineText,
                              @NonNull PartyUserHeadZoomScrollView headScrollView,
                              @NonNull ProfileHeaderBinding headerSection,
                              @NonNull ProfileBodyBinding bodySection,
                              @NonNull ProfileFooterBinding footerSection,
                              @NonNull TextView descText, @NonNull RecyclerView tagList,
                              @NonNull ImageView editImage, @NonNull AppCompatImageView frameImage,
                              @NonNull ConstraintLayout infoPanel, @NonNull ImageView arrowImage,
                              @NonNull ConstraintLayout headerPanel, @NonNull TextView countText,
                              @NonNull MaxHeightFlexboxLayout tagFlexbox,
                              @NonNull TextView infoText, @NonNull AppCompatTextView statText,
                              @NonNull TextView extraText, @NonNull TextView noteText,
                              @NonNull ImageView bgImage, @NonNull View bottomDivider,
                              @NonNull ViewPager2 pager, @NonNull ImageView wealthImage,
                              @NonNull WealthLevelIconView wealthLevelIcon) {
        this.root = root;
        this.avatar = avatar;
        this.badgeImage = badgeImage;
        this.coverImage = coverImage;
        this.divider = divider;
        this.nameText = nameText;
        this.infoRow = infoRow;
        this.tagRow = tagRow;
        this.followPanel = followPanel;
        this.giftPanel = giftPanel;
        this.moneyPanel = moneyPanel;
        this.rankPanel = rankPanel;
        this.levelPanel = levelPanel;
        this.mediaPanel = mediaPanel;
        this.bottomPanel = bottomPanel;
        this.frameContainer = frameContainer;
        this.actionRow = actionRow;
        this.closeButton = closeButton;
        this.idText = idText;
        this.genderView = genderView;
        this.hiddenGroup = hiddenGroup;
        this.headerRow = headerRow;
        this.extraStub = extraStub;
        this.moreButton = moreButton;
        this.pageIndicator = pageIndicator;
        this.shareButton = shareButton;
        this.iconImage = iconImage;
        this.markImage = markImage;
        this.tagImage = tagImage;
        this.statusImage = statusImage;
        this.decorImage = decorImage;
        this.levelIcon = levelIcon;
        this.levelRow = levelRow;
        this.badgeRow = badgeRow;
        this.statsRow = statsRow;
        this.buttonRow = buttonRow;
        this.labelRow = labelRow;
        this.shimmerLayout = shimmerLayout;
        this.shineText = shineText;
        this.headScrollView = headScrollView;
        this.headerSection = headerSection;
        this.bodySection = bodySection;
        this.footerSection = footerSection;
        this.descText = descText;
        this.tagList = tagList;
        this.editImage = editImage;
        this.frameImage = frameImage;
        this.infoPanel = infoPanel;
        this.arrowImage = arrowImage;
        this.headerPanel = headerPanel;
        this.countText = countText;
        this.tagFlexbox = tagFlexbox;
        this.infoText = infoText;
        this.statText = statText;
        this.extraText = extraText;
        this.noteText = noteText;
        this.bgImage = bgImage;
        this.bottomDivider = bottomDivider;
        this.pager = pager;
        this.wealthImage = wealthImage;
        this.wealthLevelIcon = wealthLevelIcon;
    }

    /**
     * Returns the outer ConstraintLayout given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
