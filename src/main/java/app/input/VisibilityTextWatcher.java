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
        // Empty text: toggleView becomes GONE (8) and emptyStateViews get their restored
        // visibility.
        if (count <= 0 && s.length() <= 0) {
            if (this.toggleView.getVisibility() != 8) {
                this.toggleView.setVisibility(8);
            }

            // Each view gets back the visibility stored in its tag, or VISIBLE.
            for (View stateView : (List<View>) views) {
                Object tag = stateView.getTag();
                int targetInvisibility;
                // An Integer tag holds the visibility to restore, such as 4 for INVISIBLE; any
                // other tag gives 0.
                if (tag instanceof Integer) {
                    targetInvisibility = (Integer) tag;
                } else {
                    targetInvisibility = 0;
                }

                // setVisibility is called only when the value actually changes.
                if (stateView.getVisibility() != targetInvisibility) {
                    stateView.setVisibility(targetInvisibility);
                }
            }

        } else {
            // Non-empty text: toggleView becomes VISIBLE (0) and every emptyStateViews entry
            // becomes GONE (8).
            if (this.toggleView.getVisibility() != 0) {
                this.toggleView.setVisibility(0);
            }

            for (View v : (List<View>) views) {
                if (v.getVisibility() != 8) {
                    v.setVisibility(8);
                }
            }

        }
    }
}
