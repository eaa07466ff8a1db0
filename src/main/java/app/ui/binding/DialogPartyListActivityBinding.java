/*
 * Holds a ConstraintLayout root and one corner-image view, both given to the constructor and kept
 * in final fields. getRoot returns the root. No lookup happens here, so the caller supplies views
 * already found in the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class DialogPartyListActivityBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LitCornerImageView cornerImage;

    public DialogPartyListActivityBinding(@NonNull ConstraintLayout rootView,
                                @NonNull LitCornerImageView imageView
                               ) {
        this.root = rootView;
        this.cornerImage = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
