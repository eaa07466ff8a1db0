/*
 * Holds a history header, a result body, a search EditText, a Flexbox of tags, three icons, a
 * TabLayout, two texts and a ViewPager2, all passed in through the constructor. A set of getters
 * returns each field under its layout id name, so screen code reads them by those names while the
 * fields keep generic ones. getEtSearch and getSearchInput both return the same input field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class InputTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final EditText input;

    @NonNull
    public final FlexboxLayout tagsFlex;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ViewPager2 pager;

    public InputTabsBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull EditText input,
            @NonNull FlexboxLayout tagsFlex,
            @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond,
            @NonNull ImageView iconThird,
            @NonNull TabLayout tabs,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ViewPager2 pager) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.input = input;
        this.tagsFlex = tagsFlex;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.tabs = tabs;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    // The party search screen (activity_party_home_search) reads these views by their layout names.

    @NonNull
    public ConstraintLayout getClHistory() {
        // The getters map fields to ids as follows: headerLayout is cl_history, bodyLayout is
        // cl_search_result, input is et_search and tagsFlex is flex_box.
        return headerLayout;
    }

    @NonNull
    public ConstraintLayout getClSearchResult() {
        return bodyLayout;
    }

    @NonNull
    public EditText getEtSearch() {
        return input;
    }

    @NonNull
    public FlexboxLayout getFlexBox() {
        return tagsFlex;
    }

    /**
     * The three icons map in order: iconFirst to iv_back, iconSecond to iv_history_delete and
     * iconThird to iv_search_clean; swapping constructor arguments would swap what these names
     * return too.
     */
    @NonNull
    public ImageView getIvBack() {
        return iconFirst;
    }

    @NonNull
    public ImageView getIvHistoryDelete() {
        return iconSecond;
    }

    @NonNull
    public ImageView getIvSearchClean() {
        return iconThird;
    }

    @NonNull
    public TabLayout getTab() {
        return tabs;
    }

    /**
     * titleText is read as tv_history and subtitleText as tv_search.
     */
    @NonNull
    public TextView getTvHistory() {
        return titleText;
    }

    @NonNull
    public TextView getTvSearch() {
        return subtitleText;
    }

    /**
     * Returns pager; linking it to tabs, for example through a TabLayoutMediator, is left to the
     * caller.
     */
    @NonNull
    public ViewPager2 getViewPager() {
        return pager;
    }

    /** The search box under the name the search screen reads it by. */
    public EditText getSearchInput() {
        // Returns the same input field as getEtSearch, so text set through one is seen through the
        // other.
        return input;
    }
}
