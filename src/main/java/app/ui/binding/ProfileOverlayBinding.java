/*
 * Exposes the ConstraintLayout root of a profile overlay through the root field and getRoot. The
 * constructor's first argument becomes that root. The nine arguments after it are one inner
 * ConstraintLayout, four ImageViews and four TextViews, all annotated non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileOverlayBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public ProfileOverlayBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout constraintLayout,
                                 @NonNull ImageView backBtn,
                                 @NonNull ImageView backView,
                                 @NonNull ImageView leftView,
                                 @NonNull ImageView moreView,
                                 @NonNull TextView nameText,
                                 @NonNull TextView namePlaceholderText,
                                 @NonNull TextView extraText,
                                 @NonNull TextView placeholderText) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
