/*
 * Holds a ConstraintLayout root with a banner image, a TabLayout and a ViewPager2, all set once by
 * the constructor and kept in final fields. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerImageBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ConstraintLayout root;

    /**
     * The root comes first in the argument list, unlike the field order, where it is declared
     * last.
     */
    public TabPagerImageBinding(@NonNull ConstraintLayout root,
                                 @NonNull ImageView imageView,
                                 @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager2) {
        this.ivBanner = imageView;
        this.tab = tabLayout;
        this.viewPager = pager2;
        this.root = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
