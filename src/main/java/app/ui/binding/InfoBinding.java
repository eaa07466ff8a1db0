package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * getRoot returns the ConstraintLayout root; divider is typed as a plain View, so it works with
 * any view class in the layout.
 */
public final class InfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    public InfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
            @NonNull View divider, @NonNull LitCornerImageView cornerImage,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
