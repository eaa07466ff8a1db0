package app.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows toggleView only while there is text; emptyStateViews are shown only while it is empty.
 */
public final class VisibilityTextWatcher implements TextWatcher {
    public View toggleView;
    public ArrayList emptyStateViews;
    public ArrayList filledStateViews;

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        List views = this.emptyStateViews;
        // Empty text: toggleView becomes GONE and emptyStateViews get their restored
        // visibility.
        if (count <= 0 && s.length() <= 0) {
            if (this.toggleView.getVisibility() != View.GONE) {
                this.toggleView.setVisibility(View.GONE);
            }

            // Each view gets back the visibility stored in its tag, or VISIBLE.
            for (View stateView : (List<View>) views) {
                Object tag = stateView.getTag();
                int targetInvisibility;
                // An Integer tag holds the visibility to restore, such as INVISIBLE; any
                // other tag gives VISIBLE.
                if (tag instanceof Integer) {
                    targetInvisibility = (Integer) tag;
                } else {
                    targetInvisibility = View.VISIBLE;
                }

                // setVisibility is called only when the value actually changes.
                if (stateView.getVisibility() != targetInvisibility) {
                    stateView.setVisibility(targetInvisibility);
                }
            }

        } else {
            // Non-empty text: toggleView becomes VISIBLE and every emptyStateViews entry
            // becomes GONE.
            if (this.toggleView.getVisibility() != View.VISIBLE) {
                this.toggleView.setVisibility(View.VISIBLE);
            }

            for (View v : (List<View>) views) {
                if (v.getVisibility() != View.GONE) {
                    v.setVisibility(View.GONE);
                }
            }

        }
    }
}
