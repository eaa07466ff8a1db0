/*
 * Holds the redeem dialog's ConstraintLayout root, its product image and five TextViews, all
 * public. bind looks up each child once, inside a labeled block that it leaves at the first
 * missing view. At that point the id variable still holds the id that failed, and the code after
 * the block turns it into a name for the exception. bind returns from inside the block only when
 * all six views are found, so any run that reaches the code after the block had a missing view.
 * inflate builds the layout unattached, adds it to the parent only when asked, and then calls
 * bind.
 */
package app.ui.binding;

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
import com.sylabex.app.R;

/**
 * Binding of the redeem confirmation (dialog_party_daily_product_redeem): the product, its name, type
 * and price, and the cancel and confirm buttons.
 */
public final class DialogPartyDailyProductRedeemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final TextView tvRedeemGiftName;

    @NonNull
    public final TextView tvRedeemGiftType;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    public DialogPartyDailyProductRedeemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivProduct,
            @NonNull TextView tvRedeemGiftName,
            @NonNull TextView tvRedeemGiftType,
            @NonNull TextView tvPrice,
            @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.tvRedeemGiftName = tvRedeemGiftName;
        this.tvRedeemGiftType = tvRedeemGiftType;
        this.tvPrice = tvPrice;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartyDailyProductRedeemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartyDailyProductRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // Inflated against the parent only for layout params; the attach flag below decides
        // whether it is added.
        View root = inflater.inflate(R.layout.dialog_party_daily_product_redeem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static DialogPartyDailyProductRedeemBinding bind(@NonNull View rootView) {
        // Declared outside the block so the failing id survives the break and can be named
        // afterwards.
        int id;
        missingId: {
            // Each step stores the id before the lookup, so id always holds the view currently
            // being sought.
            id = R.id.iv_product;
            ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                // Skips all remaining lookups. Locals declared in the block go out of scope after
                // it, so only id carries information out.
                break missingId;
            }

            id = R.id.tv_redeem_gift_name;
            TextView tvRedeemGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemGiftName == null) {
                break missingId;
            }

            id = R.id.tv_redeem_gift_type;
            TextView tvRedeemGiftType = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemGiftType == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // This is the only normal exit from the block: it is reached once all six lookups are
            // non-null, and the root cast requires a ConstraintLayout root.
            return new DialogPartyDailyProductRedeemBinding((ConstraintLayout) rootView, ivProduct, tvRedeemGiftName, tvRedeemGiftType, tvPrice, tvCancel, tvConfirm);
        }
        // For example, if tv_price was missing, id still holds R.id.tv_price here, and its full
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
