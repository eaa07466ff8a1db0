/*
 * Holds a RelativeLayout root with a title text, a toolbar and a footer text, all stored as
 * passed. getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseToolbar;

public final class ToolbarPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final TextView footerText;

    /**
     * titleText and footerText share a type, so their argument order alone decides which field
     * gets which view.
     */
    public ToolbarPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
            @NonNull BaseToolbar toolbar, @NonNull TextView footerText) {
        this.root = rootView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
