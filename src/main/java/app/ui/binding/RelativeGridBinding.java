/*
 * Holds a label, a content ConstraintLayout and three RelativeLayout cells under a FrameLayout
 * root, as a ViewBinding built from views the caller has already found. getRoot returns the
 * FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeGridBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final RelativeLayout cell1;

    @NonNull
    public final RelativeLayout cell2;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RelativeLayout cell3;

    /**
     * Argument order sets the field: tip becomes labelText, host becomes cell1, callGroup becomes
     * cell2, callLayout becomes contentLayout and callHost becomes cell3. The three
     * RelativeLayouts share a type, so swapping them still compiles.
     */
    public RelativeGridBinding(@NonNull FrameLayout frameLayout,
            @NonNull TextView tip, @NonNull RelativeLayout host,
            @NonNull RelativeLayout callGroup, @NonNull ConstraintLayout callLayout,
            @NonNull RelativeLayout callHost) {
        this.root = frameLayout;
        this.labelText = tip;
        this.cell1 = host;
        this.cell2 = callGroup;
        this.contentLayout = callLayout;
        this.cell3 = callHost;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
