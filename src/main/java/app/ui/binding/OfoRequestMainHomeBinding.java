/*
 * Groups a LinearLayout root with two FrameLayouts, a TabLayout and a ViewPager2, all given to the
 * constructor and held in final fields. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class OfoRequestMainHomeBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout fragmentFrame;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * view2 becomes fragmentFrame and view3 becomes secondFrame. Both are FrameLayouts, so
     * swapping them compiles but binds each to the other's field.
     */
    public OfoRequestMainHomeBinding(@NonNull LinearLayout rootView,
                             @NonNull FrameLayout view2,
                             @NonNull FrameLayout view3,
                             @NonNull TabLayout tabLayout,
                             @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.fragmentFrame = view2;
        this.secondFrame = view3;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
