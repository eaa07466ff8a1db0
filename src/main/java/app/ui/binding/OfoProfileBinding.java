/*
 * Holds the two images, TabLayout and ViewPager2 of a profile screen under a ConstraintLayout
 * root, and exposes the first image a second time as back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class OfoProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    /** The same views under the names ProfileFragment uses. */
    @NonNull
    public final ImageView back;

    public OfoProfileBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond,
            @NonNull TabLayout tabs,
            @NonNull ViewPager2 pager) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.tabs = tabs;
        this.pager = pager;
        // back is the same object as imageFirst, so hiding it or setting a click listener through
        // either name affects one view; imageSecond has no such alias.
        this.back = imageFirst;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
