/*
 * Binds a gift-recipient layout: a ConstraintLayout root holding a background, charm and diamond
 * values, a coin icon, a gift image and name, a target value, a divider and a line. bind searches
 * for fifteen children in a fixed chain; each must exist, and a missing one throws
 * NullPointerException naming its id. Ten of the found views, root included, go to the
 * constructor, which stores them in final fields; getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.sylabex.party.gift.CountTextView;

public final class GiftRecipientBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * The child under id bg, typed only as View, so any view class placed under that id fits.
     */
    @NonNull
    public final View bgView;

    /**
     * Holds the view found under chr_val.
     */
    @NonNull
    public final TextView charmText;

    @NonNull
    public final ImageView coinIcon;

    /**
     * Holds the view found under id diamonds.
     */
    @NonNull
    public final TextView diamondText;

    /**
     * Found under the divider id resolved through the separate R class noted in bind, typed as a
     * plain View.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final TextView giftNameText;

    /**
     * Holds the view found under view_line, typed as a plain View.
     */
    @NonNull
    public final View lineView;

    /**
     * Holds the view found under tv_to_target.
     */
    @NonNull
    public final TextView targetText;

    /**
     * The last two parameters come in the order target text, then line, while the fields declare
     * lineView before targetText. The constructor maps by parameter, so callers must follow the
     * parameter order.
     */
    public GiftRecipientBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View bgView,
            @NonNull TextView chrValText,
            @NonNull ImageView coinIconView,
            @NonNull TextView diamondText,
            @NonNull View divider,
            @NonNull ImageView giftImage,
            @NonNull TextView nameText,
            @NonNull TextView toTargetValText,
            @NonNull View lineView) {
        this.root = rootView;
        this.bgView = bgView;
        this.charmText = chrValText;
        this.coinIcon = coinIconView;
        this.diamondText = diamondText;
        this.dividerView = divider;
        this.giftImage = giftImage;
        this.giftNameText = nameText;
        this.targetText = toTargetValText;
        this.lineView = lineView;
    }

    @NonNull
    public static GiftRecipientBinding bind(@NonNull View rootView) {

        // id is reassigned before every lookup, so each else branch reports the id being searched
        // when the chain stopped. For example, if coin_icon is absent, the first four checks pass,
        // id then equals R.id.coin_icon, and the message reads "Missing required view with ID: "
        // followed by that id's full resource name.
        int id = R.id.bg;
        View bgView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        // Each found view opens the next nested check, and the else at the same depth throws. The
        // branches therefore unwind in reverse order of the lookups.
        if (bgView != null) {

            id = R.id.chr_val;
            // An explicit cast throws ClassCastException if the view under this id has another
            // type; a null result passes the cast and reaches the null check.
            TextView chrValText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

            if (chrValText != null) {

                id = R.id.cl_bg;
                // cl_bg must be present for bind to succeed, but the binding's root is rootView
                // itself, cast on the next step.
                ConstraintLayout rootView1 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                if (rootView1 != null) {

                    // The root cast sits after three lookups, so a missing bg, chr_val or cl_bg is
                    // reported before a wrong root type would be.
                    ConstraintLayout layout = (ConstraintLayout) rootView;

                    id = R.id.cl_recipient_got;
                    // cl_recipient_got must be present; bind throws without it, the same as for
                    // every other id in the chain.
                    ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                    if (constraintLayout != null) {

                        id = R.id.coin_icon;
                        ImageView coinIconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                        if (coinIconView != null) {

                            id = R.id.count_view;
                            // The cast requires the view under count_view to be a CountTextView or
                            // a subclass of it.
                            CountTextView countTextView = (CountTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                            if (countTextView != null) {

                                id = R.id.diamonds;
                                TextView diamondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                                if (diamondText != null) {

                                    // This id comes from io.rong.imlib.R, unlike the others, which
                                    // come from com.sylabex.app.R. The R reference decides which
                                    // constant is resolved.
                                    id = io.rong.imlib.R.id.divider;
                                    View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                                    if (divider != null) {

                                        id = R.id.iv_charm;
                                        // iv_charm must be present and be an ImageView for the
                                        // chain to continue.
                                        ImageView ivCharm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                                        if (ivCharm != null) {

                                            id = R.id.iv_gift;
                                            ImageView giftImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                                            if (giftImage != null) {

                                                id = R.id.ll_recipient_got_value;
                                                // ll_recipient_got_value must be a LinearLayout;
                                                // another view class under that id throws
                                                // ClassCastException.
                                                LinearLayout valueLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                                                if (valueLayout != null) {

                                                    id = R.id.tv_gift_name;
                                                    TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                                                    if (nameText != null) {

                                                        id = R.id.tv_recipient_got;
                                                        // tv_recipient_got must be present and be a TextView
                                                        // before the target and line are searched.
                                                        TextView gotText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                                                        if (gotText != null) {

                                                            id = R.id.tv_to_target;
                                                            TextView toTargetValText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                                                            if (toTargetValText != null) {

                                                                id = R.id.view_line;
                                                                // view_line is the last lookup, so the constructor
                                                                // runs only when all fifteen children were found.
                                                                View lineView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                                                                if (lineView != null) {
                                                                    // Arguments follow the constructor order: root,
                                                                    // background, charm, coin, diamonds, divider, gift
                                                                    // image, name, target, line.
                                                                    return new GiftRecipientBinding(
                                                                            layout,
                                                                            bgView,
                                                                            chrValText,
                                                                            coinIconView,
                                                                            diamondText,
                                                                            divider,
                                                                            giftImage,
                                                                            nameText,
                                                                            toTargetValText,
                                                                            lineView);
                                                                } else
                                                                    throw new NullPointerException(
                                                                            "Missing required view with ID: " + rootView.getResources()
                                                                                                                        .getResourceName(id));
                                                            } else
                                                                throw new NullPointerException(
                                                                        "Missing required view with ID: " + rootView.getResources()
                                                                                                                    .getResourceName(id));
                                                        } else
                                                            throw new NullPointerException(
                                                                    "Missing required view with ID: " + rootView.getResources()
                                                                                                                .getResourceName(id));
                                                    } else
                                                        throw new NullPointerException(
                                                                "Missing required view with ID: " + rootView.getResources()
                                                                                                            .getResourceName(id));
                                                } else
                                                    throw new NullPointerException(
                                                            "Missing required view with ID: " + rootView.getResources()
                                                                                                        .getResourceName(id));
                                            } else
                                                throw new NullPointerException(
                                                        "Missing required view with ID: " + rootView.getResources()
                                                                                                    .getResourceName(id));
                                        } else
                                            throw new NullPointerException(
                                                    "Missing required view with ID: " + rootView.getResources()
                                                                                                .getResourceName(id));
                                    } else
                                        throw new NullPointerException(
                                                "Missing required view with ID: " + rootView.getResources()
                                                                                            .getResourceName(id));
                                } else
                                    throw new NullPointerException(
                                            "Missing required view with ID: " + rootView.getResources()
                                                                                        .getResourceName(id));
                            } else
                                throw new NullPointerException(
                                        "Missing required view with ID: " + rootView.getResources()
                                                                                    .getResourceName(id));
                        } else
                            throw new NullPointerException(
                                    "Missing required view with ID: " + rootView.getResources()
                                                                                .getResourceName(id));
                    } else
                        throw new NullPointerException(
                                "Missing required view with ID: " + rootView.getResources()
                                                                            .getResourceName(id));
                } else
                    throw new NullPointerException(
                            "Missing required view with ID: " + rootView.getResources()
                                                                        .getResourceName(id));
            } else
                throw new NullPointerException(
                        "Missing required view with ID: " + rootView.getResources()
                                                                    .getResourceName(id));
        } else
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources()
                                                                .getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
