package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the FrameLayout root, which getRoot returns typed as a plain View.
 */
public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public FrameContainerBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView iconView, @NonNull TextView hintText) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
