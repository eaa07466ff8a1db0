/*
 * Binds the view_detail_tag layout, whose root is a DetailTagView, to its FlexboxLayout of tags
 * and its icon. inflate inflates without a parent and delegates to bind. bind looks up the content
 * child and then the icon, throwing on the first one absent. The content child becomes tagList and
 * the icon becomes categoryIcon.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.appsflyer.R;
import com.google.android.flexbox.FlexboxLayout;
import com.sylabex.ofo.business.profile.views.DetailTagView;

public final class DetailTagBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final DetailTagView rootView;

    @NonNull
    public final FlexboxLayout tagList;

    @NonNull
    public final ImageView categoryIcon;

    public DetailTagBinding(@NonNull DetailTagView rootView, @NonNull FlexboxLayout tags,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.tagList = tags;
        this.categoryIcon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates view_detail_tag without a parent and binds it.
     */
    @NonNull
    public static DetailTagBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes in the XML are not applied.
        return bind(inflater.inflate(com.sylabex.app.R.layout.view_detail_tag, null, false));
    }

    @NonNull
    public static DetailTagBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            FlexboxLayout content = (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content);
            if (content == null) {
                id = R.id.content;
                break missingId;
            }

            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                id = R.id.icon;
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a DetailTagView, and it runs
            // only after both children were found.
            return new DetailTagBinding((DetailTagView) rootView, content, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
