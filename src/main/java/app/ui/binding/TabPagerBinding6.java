/*
 * Holds a title, a divider, a second text, a TabLayout and a ViewPager2 under a ConstraintLayout
 * root, as a ViewBinding made from views the caller supplies. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding6 implements ViewBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Argument position sets the field: tvCancel is stored as subtitleText and tabs as tabLayout,
     * so the two TextView arguments must keep their order.
     */
    public TabPagerBinding6(@NonNull ConstraintLayout constraintLayout,
            @NonNull TextView titleTextView, @NonNull View view,
            @NonNull TextView tvCancel, @NonNull TabLayout tabs,
            @NonNull ViewPager2 viewPager) {
        this.root = constraintLayout;
        this.titleText = titleTextView;
        this.divider = view;
        this.subtitleText = tvCancel;
        this.tabLayout = tabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
