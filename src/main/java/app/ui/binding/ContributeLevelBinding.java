/*
 * Looks up the contribute-level views under a ConstraintLayout root and holds them as a
 * ViewBinding. bind casts the given view to ConstraintLayout, then finds three children by id in a
 * fixed order. It stops at the first one that ChildViews.find gives as null and throws
 * NullPointerException naming that id. The same root view is stored twice, as root and as
 * clContribute.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ChildViews;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;

public final class ContributeLevelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clContribute;

    @NonNull
    public final FrameLayout ivContributeValue;

    @NonNull
    public final AppCompatImageView ivMoonOrSun;

    @NonNull
    public final AppCompatTextView tvContributeLevel;

    @NonNull
    public final ConstraintLayout root;

    public ContributeLevelBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatTextView appCompatTextView) {
        this.root = constraintLayout;
        this.clContribute = constraintLayout2;
        this.ivContributeValue = frameLayout;
        this.ivMoonOrSun = appCompatImageView;
        this.tvContributeLevel = appCompatTextView;
    }

    @NonNull
    public static ContributeLevelBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when all three children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id tracks the view being looked up, for the error message
        int id = R.id.fl_contribute_value;
        FrameLayout frameLayout = (FrameLayout) ChildViews.find(R.id.fl_contribute_value, view);
        if (frameLayout != null) {
            id = R.id.iv_moon_or_sun;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ChildViews.find(R.id.iv_moon_or_sun, view);
            if (appCompatImageView != null) {
                id = R.id.tv_contribute_level;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ChildViews.find(R.id.tv_contribute_level, view);
                if (appCompatTextView != null) {
                    return new ContributeLevelBinding(constraintLayout, constraintLayout,
                            frameLayout, appCompatImageView, appCompatTextView);
                }
            }
        }
        // Reached only when a lookup returned null, and id is then the last id tried. For example,
        // if the FrameLayout is found but the image is not, id is R.id.iv_moon_or_sun and the
        // message names it.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
