/*
 * Binds a ConstraintLayout layout to a share container, a divider, a corner image and four
 * TextViews. bind looks each child up through find, which throws on the first id it cannot find,
 * and passes the results straight to the constructor. Java evaluates arguments left to right, so
 * the lookups run in the listed order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.app.R;

public final class InfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    // The other views, kept under the names the screen reads.
    @NonNull public final ConstraintLayout clShare;
    @NonNull public final LitCornerImageView ivPoster;
    @NonNull public final TextView tvDesc;
    @NonNull public final TextView tvFollowed;
    @NonNull public final TextView tvShare;
    @NonNull public final TextView tvTime;

    /**
     * Parameters map by position: content to clShare, cornerImage to ivPoster, and firstText
     * through fourthText to tvDesc, tvFollowed, tvShare and tvTime.
     */
    public InfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
            @NonNull View divider, @NonNull LitCornerImageView cornerImage,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.divider = divider;
        this.clShare = content;
        this.ivPoster = cornerImage;
        this.tvDesc = firstText;
        this.tvFollowed = secondText;
        this.tvShare = thirdText;
        this.tvTime = fourthText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Binds the inflated layout; a missing view throws, naming it. */
    @NonNull
    public static InfoBinding bind(@NonNull View rootView) {
        // The root cast is the first argument, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is looked up.
        return new InfoBinding(
            (ConstraintLayout) rootView,
            find(rootView, R.id.cl_share),
            find(rootView, R.id.divider),
            find(rootView, R.id.iv_poster),
            find(rootView, R.id.tv_desc),
            find(rootView, R.id.tv_followed),
            find(rootView, R.id.tv_share),
            find(rootView, R.id.tv_time));
    }

    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the constructor parameter at each call. A view of the wrong class
        // therefore fails with ClassCastException in bind, not inside this method.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
