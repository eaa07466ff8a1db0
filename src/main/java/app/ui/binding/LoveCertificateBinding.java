/*
 * Wraps the views of a two-person certificate screen. These are a down and a close image, a left
 * and a right avatar each with a text under it, a ring image and an info text, all under a
 * ConstraintLayout root. inflate builds fragment_love_certificate and passes it to bind. bind
 * looks the eight children up one at a time and stops at the first one missing. Only when all are
 * present does it call the public constructor.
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
 * Binding of the lovers' certificate (fragment_love_certificate): both users, the ring and the
 * wedding date line.
 */
public final class LoveCertificateBinding implements ViewBinding {
    /**
     * Public and final, so callers can read the root directly; getRoot returns the same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLeftAvatar;

    @NonNull
    public final TextView tvLeftFrom;

    @NonNull
    public final ImageView ivRing;

    @NonNull
    public final ImageView ivRightAvatar;

    @NonNull
    public final TextView tvRightFrom;

    @NonNull
    public final TextView tvInfo;

    /**
     * Public, so code that has its own references can build the binding without going through bind
     * and its checks.
     */
    public LoveCertificateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDown,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivLeftAvatar,
            @NonNull TextView tvLeftFrom,
            @NonNull ImageView ivRing,
            @NonNull ImageView ivRightAvatar,
            @NonNull TextView tvRightFrom,
            @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.ivDown = ivDown;
        this.ivClose = ivClose;
        this.ivLeftAvatar = ivLeftAvatar;
        this.tvLeftFrom = tvLeftFrom;
        this.ivRing = ivRing;
        this.ivRightAvatar = ivRightAvatar;
        this.tvRightFrom = tvRightFrom;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoveCertificateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoveCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching happens
        // below. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_love_certificate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static LoveCertificateBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so at the throw it still holds the id that came back null.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw.
        missingId: {
            // The lookups run in this order. For example, if iv_ring and tv_info are both absent,
            // the loop stops at iv_ring, and the message names it.
            id = R.id.iv_down;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_left_avatar;
            ImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftAvatar == null) {
                break missingId;
            }

            id = R.id.tv_left_from;
            TextView tvLeftFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftFrom == null) {
                break missingId;
            }

            id = R.id.iv_ring;
            ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
            if (ivRing == null) {
                break missingId;
            }

            id = R.id.iv_right_avatar;
            ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivRightAvatar == null) {
                break missingId;
            }

            id = R.id.tv_right_from;
            TextView tvRightFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvRightFrom == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root must be a ConstraintLayout,
            // or the cast throws.
            return new LoveCertificateBinding((ConstraintLayout) rootView, ivDown, ivClose, ivLeftAvatar, tvLeftFrom, ivRing, ivRightAvatar, tvRightFrom, tvInfo);
        }
        // The local reuses the label's name; labels have their own namespace, so this compiles.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
