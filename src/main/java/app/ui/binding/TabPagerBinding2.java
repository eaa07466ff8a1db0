/*
 * Holds a title, a divider, a TabLayout and a ViewPager2 under a ConstraintLayout root, all stored
 * as passed. No code here connects the TabLayout to the ViewPager2; the class only keeps the
 * references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    /**
     * The divider is typed as a plain View, so any view class can be passed for it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull View divider, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
