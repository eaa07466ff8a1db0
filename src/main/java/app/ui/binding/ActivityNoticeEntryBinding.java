/*
 * Wraps the views of an activity-notice entry: bind looks up the iv image and the tv_num text
 * under the given root, then builds the binding from the root, which must be a PartyANEntryView,
 * and the text view, and getRoot returns that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.party.activitynotice.PartyANEntryView;

public final class ActivityNoticeEntryBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final PartyANEntryView entry;
    @NonNull
    public final TextView text;

    public ActivityNoticeEntryBinding(@NonNull PartyANEntryView entry, @NonNull TextView text) {
        this.entry = entry;
        this.text = text;
    }

    // Binds the inflated view; every required child must be present.
    @NonNull
    public static ActivityNoticeEntryBinding bind(@NonNull View rootView) {
        // i always holds the id currently being looked up, so the exception at the end names the
        // first child that was not found.
        int i = R.id.iv;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.tv_num;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                // The iv image must exist but is not kept; the cast throws ClassCastException if
                // the root is another view type.
                return new ActivityNoticeEntryBinding((PartyANEntryView) rootView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.entry;
    }

}
