/*
 * Keeps a ConstraintLayout root, a nested PartyMsgBadgeBinding, a LinearLayout row and a title
 * TextView, all set once by the constructor; getRoot returns the root, and getContentLayout is a
 * second way to reach the container row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentPanelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final PartyMsgBadgeBinding contentPanel;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    /** The content row (cl_content) under the name the random wheel row reads. */
    @NonNull
    public LinearLayout getContentLayout() {
        return container;
    }

    public ContentPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull PartyMsgBadgeBinding contentPanel, @NonNull LinearLayout container, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.contentPanel = contentPanel;
        this.container = container;
        this.title = title;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
