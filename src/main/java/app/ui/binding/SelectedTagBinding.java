/*
 * Inflates item_selected_tag without a parent and binds its LinearLayout root, a cancel image, a
 * tag name text and a zodiac image. The three lookups run in that order, and the first one not
 * found ends inflate with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectedTagBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final TextView tagName;

    @NonNull
    public final ImageView zodiac;

    public SelectedTagBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView cancel,
            @NonNull TextView tagName,
            @NonNull ImageView zodiac) {
        this.root = root;
        this.cancel = cancel;
        this.tagName = tagName;
        this.zodiac = zodiac;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SelectedTagBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until a container
        // adds the view with its own params.
        View view = inflater.inflate(R.layout.item_selected_tag, /* root= */ null, /* attachToRoot= */ false);
        // id tracks the lookup in progress; for example, if cancel and tag_name are found but
        // zodiac_iv is not, the message names zodiac_iv.
        int id = R.id.cancel;
        ImageView cancel = (ImageView) ViewBindings.findChildViewById(view, R.id.cancel);
        if (cancel != null) {
            id = R.id.tag_name;
            TextView tagName = (TextView) ViewBindings.findChildViewById(view, R.id.tag_name);
            if (tagName != null) {
                id = R.id.zodiac_iv;
                ImageView zodiac = (ImageView) ViewBindings.findChildViewById(view, R.id.zodiac_iv);
                if (zodiac != null) {
                    // The root must be a LinearLayout, or the cast throws ClassCastException after
                    // all three children were found.
                    return new SelectedTagBinding((LinearLayout) view, cancel, tagName, zodiac);
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
