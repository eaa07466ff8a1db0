/*
 * Holds the views of a tabbed panel under a ConstraintLayout root: an upper ConstraintLayout,
 * header and footer views, a LinearLayout tab row, a TabLayout, three text views and a ViewPager2.
 * Every reference is final and set once by the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PartyInfoBottomDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clUpper;

    @NonNull
    public final View headerView;

    @NonNull
    public final LinearLayout tabRow;

    @NonNull
    public final View footerLine;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ViewPager2 pager;

    /**
     * The second parameter is named content but is stored as clUpper; the other parameters keep
     * their names. No lookup or null check runs here, so the caller must pass the views of the
     * same tree in this exact order.
     */
    public PartyInfoBottomDialogBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
                                        @NonNull View headerView, @NonNull LinearLayout tabRow,
                                        @NonNull View footerLine, @NonNull TabLayout tabs,
                                        @NonNull TextView titleText, @NonNull TextView subtitleText,
                                        @NonNull TextView hintText, @NonNull ViewPager2 pager) {
        this.root = root;
        this.clUpper = content;
        this.headerView = headerView;
        this.tabRow = tabRow;
        this.footerLine = footerLine;
        this.tabs = tabs;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
