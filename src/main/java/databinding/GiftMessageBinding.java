/*
 * Binds view_party_message_gift2 and exposes fifteen views of a gift message row plus a nested
 * badge binding. The single inflate method inflates the layout detached and passes the root to
 * bind. bind looks up each id in a fixed order inside a labelled block, and the first absent id
 * breaks out and is reported by name. The badge container is found as a plain View and handed to
 * PartyMsgBadgeBinding.bind. All fields, the root included, are public and final.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.PartyMsgBadgeBinding;
import com.sylabex.app.R;
import com.sylabex.ofo.business.views.ShineTextView;
import com.sylabex.party.FrameAvatarView;

/**
 * Binding of the gift row in the party chat (view_party_message_gift2): sender, gift, recipients, the
 * recipient's gains and the return-gift button. The sender badge is a nested PartyMsgBadgeBinding.
 */
public final class GiftMessageBinding implements ViewBinding {
    /**
     * The root is public here, so callers can read it directly as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameAvatarView avatar;

    @NonNull
    public final ShineTextView name;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Built during this class's bind by PartyMsgBadgeBinding.bind from the view found under
     * badge_layout.
     */
    @NonNull
    public final PartyMsgBadgeBinding badgeLayout;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvToTarget;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView tvRecipientAdditionalRewards;

    @NonNull
    public final TextView tvMagicGiftTime;

    @NonNull
    public final ConstraintLayout clRecipientGot;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView diamonds;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final TextView chrVal;

    @NonNull
    public final ImageView ivReturn;

    /**
     * Assigns the arguments without checks. The parameter order matches bind's final call, and
     * many neighbouring parameters share a type, so swapping two TextViews would still compile.
     */
    public GiftMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameAvatarView avatar,
            @NonNull ShineTextView name,
            @NonNull ConstraintLayout clContent,
            @NonNull PartyMsgBadgeBinding badgeLayout,
            @NonNull ImageView ivGift,
            @NonNull TextView tvGiftName,
            @NonNull TextView tvToTarget,
            @NonNull TextView count,
            @NonNull TextView tvRecipientAdditionalRewards,
            @NonNull TextView tvMagicGiftTime,
            @NonNull ConstraintLayout clRecipientGot,
            @NonNull TextView tvDetail,
            @NonNull TextView diamonds,
            @NonNull ImageView coinIcon,
            @NonNull TextView chrVal,
            @NonNull ImageView ivReturn) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.name = name;
        this.clContent = clContent;
        this.badgeLayout = badgeLayout;
        this.ivGift = ivGift;
        this.tvGiftName = tvGiftName;
        this.tvToTarget = tvToTarget;
        this.count = count;
        this.tvRecipientAdditionalRewards = tvRecipientAdditionalRewards;
        this.tvMagicGiftTime = tvMagicGiftTime;
        this.clRecipientGot = clRecipientGot;
        this.tvDetail = tvDetail;
        this.diamonds = diamonds;
        this.coinIcon = coinIcon;
        this.chrVal = chrVal;
        this.ivReturn = ivReturn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument overload exists; pass null and false to inflate without a parent.
     * parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static GiftMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_party_message_gift2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static GiftMessageBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so after a break it holds the missing view's id; e.g.
        // with tv_detail absent, id is R.id.tv_detail, and diamonds, coin_icon, chr_val and
        // iv_return are never searched.
        missingId: {
            id = R.id.avatar;
            FrameAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name;
            ShineTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.badge_layout;
            // Fetched as a plain View because only its presence is checked here; its typed
            // children come from the nested binding.
            View badgeLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (badgeLayoutView == null) {
                break missingId;
            }
            // Runs before iv_gift is looked up, so any exception from the nested bind propagates
            // ahead of a missing-id error further down the list.
            PartyMsgBadgeBinding badgeLayout = PartyMsgBadgeBinding.bind(badgeLayoutView);

            id = R.id.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tv_to_target;
            TextView tvToTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvToTarget == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.tv_recipient_additional_rewards;
            TextView tvRecipientAdditionalRewards = ViewBindings.findChildViewById(rootView, id);
            if (tvRecipientAdditionalRewards == null) {
                break missingId;
            }

            id = R.id.tv_magic_gift_time;
            TextView tvMagicGiftTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMagicGiftTime == null) {
                break missingId;
            }

            id = R.id.cl_recipient_got;
            ConstraintLayout clRecipientGot = ViewBindings.findChildViewById(rootView, id);
            if (clRecipientGot == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.diamonds;
            TextView diamonds = ViewBindings.findChildViewById(rootView, id);
            if (diamonds == null) {
                break missingId;
            }

            id = R.id.coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.chr_val;
            TextView chrVal = ViewBindings.findChildViewById(rootView, id);
            if (chrVal == null) {
                break missingId;
            }

            id = R.id.iv_return;
            ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
            if (ivReturn == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new GiftMessageBinding((ConstraintLayout) rootView, avatar, name, clContent, badgeLayout, ivGift, tvGiftName, tvToTarget, count, tvRecipientAdditionalRewards, tvMagicGiftTime, clRecipientGot, tvDetail, diamonds, coinIcon, chrVal, ivReturn);
        }
        // getResourceName gives the full package:type/name form of the id, and that text becomes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
