/*
 * Holds the views of a contribution layout and builds them from an inflated view in bind, which
 * looks up the value frame, the moon-or-sun image and the level text in that order. The root view
 * serves as both root and ivContent, so callers reach the same ConstraintLayout through either
 * field. A missing child stops the lookup and throws a NullPointerException naming the id that
 * failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContributeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout ivContent;

    @NonNull
    public final FrameLayout ivContributeValue;

    @NonNull
    public final AppCompatImageView ivMoonOrSun;

    @NonNull
    public final AppCompatTextView tvContributeLevel;

    public ContributeBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout content,
            @NonNull FrameLayout contributeValue,
            @NonNull AppCompatImageView moonOrSun,
            @NonNull AppCompatTextView contributeLevel) {
        this.root = root;
        this.ivContent = content;
        this.ivContributeValue = contributeValue;
        this.ivMoonOrSun = moonOrSun;
        this.tvContributeLevel = contributeLevel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ContributeBinding bind(@NonNull View view) {
        // The cast throws ClassCastException before any lookup if the given view is not a
        // ConstraintLayout.
        ConstraintLayout frameLayout = (ConstraintLayout) view;
        // id always holds the id being searched, so after a failed lookup it names the missing
        // view; for example, if the frame is found but the image is not, id is iv_moon_or_sun when
        // the throw is reached.
        int id = R.id.fl_contribute_value;
        FrameLayout contributeValue = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_contribute_value);
        if (contributeValue != null) {
            id = R.id.iv_moon_or_sun;
            AppCompatImageView moonOrSun = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_moon_or_sun);
            if (moonOrSun != null) {
                id = R.id.tv_contribute_level;
                AppCompatTextView contributeLevel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_contribute_level);
                if (contributeLevel != null) {
                    // The root is passed twice, filling both root and ivContent.
                    return new ContributeBinding(frameLayout, frameLayout, contributeValue, moonOrSun, contributeLevel);
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
