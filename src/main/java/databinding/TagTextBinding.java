/*
 * Wraps the tag_text layout, whose root is itself the TextView, so the one field is also what
 * getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;

/** tag_text: one tag, the text view is the root. */
public final class TagTextBinding implements ViewBinding {
    public final TextView tagText;

    public TagTextBinding(TextView tagText) {
        this.tagText = tagText;
    }

    @NonNull
    public static TagTextBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.tag_text, null, false);
        // No parent is given, so the root's XML size is not applied as layout params; the cast
        // fails if the root is not a TextView.
        return new TagTextBinding((TextView) view);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.tagText;
    }
}
