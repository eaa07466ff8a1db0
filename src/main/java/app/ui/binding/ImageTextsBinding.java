/*
 * Binds a layout whose ConstraintLayout root holds a red-dot image and four texts: title,
 * description, action and coin number. bind runs find once per child and passes the results
 * straight to the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

public final class ImageTextsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    // The other views, kept under the names the screen reads.
    @NonNull public final ImageView ivRedDot;
    @NonNull public final TextView title;
    @NonNull public final TextView des;
    @NonNull public final TextView actionText;
    @NonNull public final TextView coinNumber;

    public ImageTextsBinding(
            @NonNull ImageView iconView,
            @NonNull TextView titleText,
            @NonNull TextView infoText,
            @NonNull TextView explainText,
            @NonNull TextView countView,
            @NonNull ConstraintLayout rootView
                             ) {
        this.root = rootView;
        this.ivRedDot = iconView;
        this.title = titleText;
        this.des = infoText;
        this.actionText = explainText;
        this.coinNumber = countView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** Binds the inflated layout; a missing view throws, naming it. */
    @NonNull
    public static ImageTextsBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so iv_red_dot is checked first and the first
        // missing id, in this order, is the one named. The root cast runs last, after all five
        // lookups.
        return new ImageTextsBinding(
            find(rootView, R.id.iv_red_dot),
            find(rootView, R.id.title),
            find(rootView, R.id.des),
            find(rootView, R.id.action_text),
            find(rootView, R.id.coin_number),
            (ConstraintLayout) rootView);
    }

    /**
     * The return type T is inferred from the parameter it is passed to. A view of the wrong class
     * therefore surfaces as ClassCastException in bind, not inside this helper.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
