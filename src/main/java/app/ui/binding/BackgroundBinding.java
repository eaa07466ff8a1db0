/*
 * Binds the board_background layout, which has a FrameLayout root, to a still image view and a PAG
 * animation view. bind checks both ids first and throws NullPointerException naming the first one
 * that is absent. It then fetches the two views again for the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import org.libpag.PAGView;

/** Binding for the room background board (R.layout.board_background): a still image and a PAG animation. */
public final class BackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final PAGView backgroundPag;

  private BackgroundBinding(@NonNull FrameLayout rootView, @NonNull ImageView background, @NonNull PAGView backgroundPag) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundPag = backgroundPag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // An unattached inflate hands bind the board's root; attaching, when asked, happens below.
    View root = inflater.inflate(R.layout.board_background, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static BackgroundBinding bind(@NonNull View rootView) {
    // Ids are checked in array order, so with both views absent the message names background.
    int[] ids = {R.id.background, R.id.background_pag};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each view is fetched again after the loop confirmed its id. A view of another type throws
    // ClassCastException at its cast, as does a root that is not a FrameLayout.
    return new BackgroundBinding((FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.background),
        (PAGView) rootView.findViewById(R.id.background_pag));
  }
}
