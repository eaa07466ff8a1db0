package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as OfoSuperLikeTipV2DialogBinding, but the root is a RelativeLayout, so code
 * expecting a ConstraintLayout root cannot take this one.
 */
public final class RelativeTwoTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public RelativeTwoTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.root = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
