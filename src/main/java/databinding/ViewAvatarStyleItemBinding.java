/*
 * Binds one avatar style layout. inflate builds it under a LinearLayout root and bind casts that
 * root. The constructor resolves the style icon, the style name and the club mark, in that order.
 * A missing child throws with its resource name, so a constructed binding always holds all three
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of one avatar style: its icon, its name and the V Club mark (view_avatar_style_item).
 */
public final class ViewAvatarStyleItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivStyle;
  @NonNull public final TextView tvStyle;
  @NonNull public final ImageView ivClub;

  private ViewAvatarStyleItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups run icon, name, club; with several ids absent, the first in this order is the one
    // named in the exception.
    ivStyle = find(rootView, R.id.iv_style);
    tvStyle = find(rootView, R.id.tv_style);
    ivClub = find(rootView, R.id.iv_club);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarStyleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent, but the view is not attached here, so attachToParent alone
    // decides whether addView runs.
    View root = inflater.inflate(R.layout.view_avatar_style_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarStyleItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ViewAvatarStyleItemBinding((LinearLayout) rootView);
  }
}
