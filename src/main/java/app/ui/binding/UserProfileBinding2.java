/*
 * Holds the views of a user profile screen under a LinearLayoutCompat root as a ViewBinding. These
 * include name, id, gender, age and country texts, level and VIP icons, two avatars, tag layouts,
 * fans, likes, visitors and gifts counters, a guest list, a progress ring, rank texts, an empty
 * state and a scroll view. The caller finds every view first and passes all forty-four to the
 * constructor, which stores each one in one field. Nothing is looked up or checked here, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.views.AuthenticationTipView;
import com.sylabex.ui.common.SimpleRoundProgress;

public final class UserProfileBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView countryText;

    @NonNull
    public final LinearLayout tagsLayout;

    /**
     * levelIcon, vipIcon and coverImage are all ImageViews, so those three arguments are told
     * apart only by their position.
     */
    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final ImageView vipIcon;

    /**
     * signatureText and bioText are the only AppCompatTextView fields. The compiler can tell them
     * apart from the TextView slots but not from each other.
     */
    @NonNull
    public final AppCompatTextView signatureText;

    @NonNull
    public final AuthenticationTipView authenticationTip;

    @NonNull
    public final OfoAvatarView avatarView;

    @NonNull
    public final TextView followText;

    @NonNull
    public final FlowLayout tagFlowLayout;

    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final AppCompatTextView bioText;

    @NonNull
    public final ImageView coverImage;

    /**
     * A ConstraintLayout Group holds no views of its own. Setting its visibility applies to the
     * views it references, so showing or hiding it changes all of them at once.
     */
    @NonNull
    public final Group statsGroup;

    /**
     * fansText and fansLayout are separate arguments, and the binding does not check that one sits
     * inside the other.
     */
    @NonNull
    public final TextView fansText;

    @NonNull
    public final LinearLayout fansLayout;

    @NonNull
    public final TextView likesText;

    @NonNull
    public final TextView visitorsText;

    @NonNull
    public final TextView giftsText;

    @NonNull
    public final LinearLayout giftsLayout;

    @NonNull
    public final TextView giftCountText;

    @NonNull
    public final TextView giftLabelText;

    /**
     * This is a second OfoAvatarView besides avatarView. Both share a type, so their argument
     * slots, the thirteenth and the twenty-eighth, must not be swapped.
     */
    @NonNull
    public final OfoAvatarView guestAvatarView;

    @NonNull
    public final TextView guestNameText;

    /**
     * A RecyclerView shows nothing until it has a layout manager and an adapter, and this binding
     * sets neither.
     */
    @NonNull
    public final RecyclerView guestList;

    @NonNull
    public final TextView guestCountText;

    @NonNull
    public final TextView guestLabelText;

    @NonNull
    public final SimpleRoundProgress progressRing;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView rankLabelText;

    /**
     * Like statsGroup, this is a Group whose visibility change carries over to every view it
     * references.
     */
    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView emptyHintText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final LinearLayoutCompat root;

    /**
     * The forty-four arguments, mostly TextViews, are bound by position only, so a swap between
     * two TextView arguments compiles and binds the wrong view. bioText comes before tagFlowLayout
     * and infoContainer here, unlike the field order, so follow the parameter list, not the
     * declarations.
     */
    public UserProfileBinding2(@NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull LinearLayout tagContainer, @NonNull TextView nameText,
            @NonNull TextView idText, @NonNull TextView tagsText, @NonNull TextView infoText,
            @NonNull TextView countryText, @NonNull LinearLayout tagsLayout,
            @NonNull ImageView levelIcon, @NonNull ImageView vipIcon,
            @NonNull AppCompatTextView signatureText,
            @NonNull AuthenticationTipView authenticationTip,
            @NonNull OfoAvatarView avatarView, @NonNull TextView followText,
            @NonNull AppCompatTextView bioText, @NonNull FlowLayout tagFlowLayout,
            @NonNull ConstraintLayout infoContainer, @NonNull ImageView coverImage,
            @NonNull Group statsGroup, @NonNull TextView fansText,
            @NonNull LinearLayout fansLayout,
            @NonNull TextView likesText, @NonNull TextView visitorsText,
            @NonNull TextView giftsText,
            @NonNull LinearLayout giftsLayout, @NonNull TextView giftCountText,
            @NonNull TextView giftLabelText, @NonNull OfoAvatarView guestAvatarView,
            @NonNull TextView guestNameText, @NonNull RecyclerView guestList,
            @NonNull TextView guestCountText, @NonNull TextView guestLabelText,
            @NonNull SimpleRoundProgress progressRing, @NonNull TextView progressText,
            @NonNull LinearLayout progressLayout, @NonNull TextView rankText,
            @NonNull TextView rankLabelText, @NonNull Group emptyGroup,
            @NonNull TextView emptyText,
            @NonNull TextView emptyHintText, @NonNull LinearLayout footerLayout,
            @NonNull NestedScrollView scrollView, @NonNull TextView bottomActionText,
            @NonNull TextView statusText) {
        this.root = linearLayoutCompat;
        // tagContainer is stored as headerLayout.
        this.headerLayout = tagContainer;
        this.nameText = nameText;
        this.idText = idText;
        // tagsText and infoText, the fifth and sixth arguments, become genderText and ageText.
        this.genderText = tagsText;
        this.ageText = infoText;
        this.countryText = countryText;
        this.tagsLayout = tagsLayout;
        this.levelIcon = levelIcon;
        this.vipIcon = vipIcon;
        this.signatureText = signatureText;
        this.authenticationTip = authenticationTip;
        this.avatarView = avatarView;
        this.followText = followText;
        this.bioText = bioText;
        this.tagFlowLayout = tagFlowLayout;
        this.infoContainer = infoContainer;
        this.coverImage = coverImage;
        this.statsGroup = statsGroup;
        this.fansText = fansText;
        this.fansLayout = fansLayout;
        this.likesText = likesText;
        this.visitorsText = visitorsText;
        this.giftsText = giftsText;
        this.giftsLayout = giftsLayout;
        this.giftCountText = giftCountText;
        this.giftLabelText = giftLabelText;
        this.guestAvatarView = guestAvatarView;
        this.guestNameText = guestNameText;
        this.guestList = guestList;
        this.guestCountText = guestCountText;
        this.guestLabelText = guestLabelText;
        this.progressRing = progressRing;
        this.progressText = progressText;
        this.progressLayout = progressLayout;
        this.rankText = rankText;
        this.rankLabelText = rankLabelText;
        this.emptyGroup = emptyGroup;
        this.emptyText = emptyText;
        this.emptyHintText = emptyHintText;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        // bottomActionText becomes actionText, and statusText, the last argument, becomes
        // extraText.
        this.actionText = bottomActionText;
        this.extraText = statusText;
    }

    /**
     * Returns the LinearLayoutCompat passed first, typed as View to satisfy ViewBinding.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
