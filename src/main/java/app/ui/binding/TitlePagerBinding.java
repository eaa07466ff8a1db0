/*
 * Holds a LinearLayout root, a title TextView and a ViewPager2 as final fields that the
 * constructor sets once; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class TitlePagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView title;

    /**
     * The title comes before the pager in the parameters, the reverse of the field order.
     */
    public TitlePagerBinding(@NonNull LinearLayout root, @NonNull TextView title,
                             @NonNull ViewPager2 pager) {
        this.root = root;
        this.title = title;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
