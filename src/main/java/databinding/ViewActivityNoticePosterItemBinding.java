/*
 * Binds one poster choice layout. inflate builds it under a ConstraintLayout root and bind casts
 * that root. The constructor then finds the poster image and the selected frame, throwing with the
 * resource name if either is missing. Both children are looked up once, so later code reads the
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of one poster choice, with the selected frame (view_activity_notice_poster_item).
 */
public final class ViewActivityNoticePosterItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivPoster;
  @NonNull public final ConstraintLayout clSelected;

  private ViewActivityNoticePosterItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // ivPoster is looked up before clSelected, so a layout missing both reports iv_poster.
    ivPoster = find(rootView, R.id.iv_poster);
    clSelected = find(rootView, R.id.cl_selected);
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityNoticePosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityNoticePosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only for layout params; attaching is done by hand below so both
    // paths reach bind with the same root.
    View root = inflater.inflate(R.layout.view_activity_notice_poster_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityNoticePosterItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ViewActivityNoticePosterItemBinding((ConstraintLayout) rootView);
  }
}
