/*
 * Wraps a RelativeLayout root. The constructor also takes two TextViews but stores only the root,
 * so those texts are reached only by looking them up under getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public RelativeBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
