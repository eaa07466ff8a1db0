/*
 * Binds an interest tag whose root is a RelativeLayout holding one TextView. inflate creates
 * R.layout.item_interest_label and hands the tree to bind, which finds tag_name and throws a
 * NullPointerException naming it when absent. Each view is stored under two field names: rootView
 * and rootLayout are the same object, as are tagName and label.
 */
package app.ui.binding;

import com.sylabex.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeLabelBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final TextView tagName;

  /** rootView and tagName under the names the tag click handler uses. */
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final TextView label;

  public RelativeLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.tagName = label;
    this.rootLayout = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    @NonNull
    public static RelativeLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root carries no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the item's own root. When
        // attachToParent is set, the root is added afterwards, carrying layout params the inflater
        // built from parent.
        View root = inflater.inflate(R.layout.item_interest_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id (layout item_interest_label); the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static RelativeLabelBinding bind(@NonNull View rootView) {
        TextView tagName = ViewBindings.findChildViewById(rootView, R.id.tag_name);
        if (tagName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tag_name));
        }
        RelativeLayout root = (RelativeLayout) rootView;
        return new RelativeLabelBinding(root, tagName);
    }
}
