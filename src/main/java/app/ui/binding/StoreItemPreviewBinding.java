/*
 * Binds the root of the store item preview dialog and its five children, two images and three
 * texts, to public fields. inflate creates the tree detached, can add it to a parent, and then
 * calls bind. bind looks up each child once inside a labeled block and builds the binding only if
 * all five were found. Because the constructor is public, callers may also build it from views
 * they found themselves.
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
 * Binding of the store item preview (dialog_party_store_item_preview): the product, its name, type and
 * price, and the close button.
 */
public final class StoreItemPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final TextView tvRedeemGiftName;

    @NonNull
    public final TextView tvRedeemGiftType;

    @NonNull
    public final TextView tvPrice;

    public StoreItemPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivProduct,
            @NonNull TextView tvRedeemGiftName,
            @NonNull TextView tvRedeemGiftType,
            @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivProduct = ivProduct;
        this.tvRedeemGiftName = tvRedeemGiftName;
        this.tvRedeemGiftType = tvRedeemGiftType;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No container is given, so the root's layout_ attributes are not applied until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreItemPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView, after
        // inflation has already run.
        View root = inflater.inflate(R.layout.dialog_party_store_item_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static StoreItemPreviewBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds exactly the id whose lookup
        // returned null.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_product;
            ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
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

            // Reached only after all five lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new StoreItemPreviewBinding((ConstraintLayout) rootView, ivClose, ivProduct, tvRedeemGiftName, tvRedeemGiftType, tvPrice);
        }
        // For example, with iv_close and iv_product present but tv_redeem_gift_name absent, the
        // third check breaks and its name is reported. The later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
