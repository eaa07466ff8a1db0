/*
 * Holds the views of an activity-center layout: a ConstraintLayout root, a view flipper and a
 * red-dot icon, so callers read them as fields instead of searching by id. The static bind method
 * looks the children up in a fixed order and hands the found views to the constructor. getRoot
 * returns the same root that was passed in. Each field is final and set once, so a binding always
 * points at the views of the one inflated tree it was built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

public final class ActivityCenterBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AdapterViewFlipper flipper;

    @NonNull
    public final ImageView redDotIcon;

    public ActivityCenterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AdapterViewFlipper flipper,
            @NonNull ImageView iconView
                                 ) {
        this.root = rootView;
        this.flipper = flipper;
        this.redDotIcon = iconView;
    }

    @NonNull
    public static ActivityCenterBinding bind(@NonNull View rootView) {

        // The id variable is reassigned before every lookup. Whichever lookup fails, the exception
        // message names the id being searched for at that moment.
        int id = R.id.avf_activity_center;
        AdapterViewFlipper flipper = (AdapterViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        if (flipper != null) {

            // The cast runs only after the flipper is found. A root that is not a ConstraintLayout
            // therefore throws ClassCastException rather than the missing-view exception.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.iv_activity_center;
            // The layout must also contain this icon and the text view looked up below; bind
            // throws when either is absent.
            ImageView iconView1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

            if (iconView1 != null) {

                id = R.id.iv_activity_center_red_dot;
                // This red-dot view, not the icon above, is the one passed to the constructor as
                // the third argument and stored as redDotIcon.
                ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                if (iconView != null) {

                    id = R.id.tv_activity_center;
                    TextView textView1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

                    if (textView1 != null) {
                        return new ActivityCenterBinding(layout,
                                                         flipper,
                                                         iconView);
                    } else
                        throw new NullPointerException(
                                "Missing required view with ID: " + rootView.getResources()
                                                                            .getResourceName(id));
                } else
                    throw new NullPointerException(
                            "Missing required view with ID: " + rootView.getResources()
                                                                        .getResourceName(id));
            } else
                throw new NullPointerException(
                        "Missing required view with ID: " + rootView.getResources()
                                                                    .getResourceName(id));
        } else
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources()
                                                                .getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
