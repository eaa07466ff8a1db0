/*
 * Binds a layout holding an avatar, level and wealth icons, a title row, role text and an
 * active-day area. bind walks the ids in one fixed nested order and builds the binding only after
 * every lookup succeeds; any null falls through to a single throw naming the id last tried.
 * Several children are only checked for presence and not kept, and the member_level_info and
 * merge_layout children are handed to their own binding classes. getFlActiveDay and getTvActiveDay
 * return the frame and activeDay fields under the layout's id names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

public final class FrameInfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * The fl_active_day container, also returned by getFlActiveDay.
     */
    @NonNull
    public final FrameLayout frame;
    /**
     * Nested binding for the member_level_info child.
     */
    @NonNull
    public final MemberHeaderBinding memberLevelInfo;
    /**
     * Found with the title id from com.appsflyer.R.
     */
    @NonNull
    public final TextView title;
    /**
     * The tv_active_day text, also returned by getTvActiveDay.
     */
    @NonNull
    public final AppCompatTextView activeDay;
    @NonNull
    public final WealthLevelIconView wealthIcon;

    public FrameInfoBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame, @NonNull MemberHeaderBinding memberLevelInfo, @NonNull TextView title, @NonNull AppCompatTextView activeDay, @NonNull WealthLevelIconView wealthIcon) {
        this.root = root;
        this.frame = frame;
        this.memberLevelInfo = memberLevelInfo;
        this.title = title;
        this.activeDay = activeDay;
        this.wealthIcon = wealthIcon;
    }

    // Binds the inflated view; every required child must be present.
    @NonNull
    public static FrameInfoBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so when any check fails it still holds the id that
        // failed; if avatar is found but fl_active_day is not, the message names fl_active_day.
        int i = R.id.avatar;
        if ((FrameAvatarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i) != null) {
            i = R.id.fl_active_day;
            FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (frameLayout != null) {
                i = R.id.iv_action;
                if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i) != null) {
                    i = R.id.join;
                    if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i) != null) {
                        i = R.id.level_icon;
                        if ((LevelIconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i) != null) {
                            i = R.id.ll_title;
                            if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i) != null) {
                                i = R.id.member_level_info;
                                View memberLevelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                if (memberLevelView != null) {
                                    // The nested binding is built as soon as its root view is
                                    // found, before merge_layout and the later ids are looked up.
                                    MemberHeaderBinding memberLevelInfoBind = MemberHeaderBinding.bind(memberLevelView);
                                    i = R.id.merge_layout;
                                    View mergeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                    if (mergeView != null) {
                                        // Bound only to check the merged layout's children.
                                        ContributeBinding.bind(mergeView);
                                        i = R.id.role;
                                        if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i) != null) {
                                            // This id comes from com.appsflyer.R rather than the
                                            // app's R class; the exception message names whichever
                                            // id i holds.
                                            i = com.appsflyer.R.id.title;
                                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                            if (textView != null) {
                                                i = R.id.tv_active_day;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                if (appCompatTextView != null) {
                                                    i = R.id.wealth_icon;
                                                    WealthLevelIconView wealthLevelIconView = (WealthLevelIconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                    if (wealthLevelIconView != null) {
                                                        // Reached only when every lookup above succeeded;
                                                        // the root cast throws ClassCastException if the
                                                        // layout's root is not a ConstraintLayout.
                                                        return new FrameInfoBinding((ConstraintLayout) rootView, frameLayout, memberLevelInfoBind, textView, appCompatTextView, wealthLevelIconView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The single exit for every failed lookup in the nesting above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** The active-day container (fl_active_day). */
    @NonNull
    public FrameLayout getFlActiveDay() {
        return frame;
    }

    /** The active-day text (tv_active_day). */
    @NonNull
    public AppCompatTextView getTvActiveDay() {
        return activeDay;
    }
}
