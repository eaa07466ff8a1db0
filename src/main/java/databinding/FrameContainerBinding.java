/*
 * Binds activity_frame_container, whose only exposed child is the FrameLayout fl_container. Both
 * inflate overloads end in bind, which casts the root to FrameLayout and lets the private
 * constructor look up fl_container through find, throwing if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of a screen that only hosts one fragment in fl_container (activity_frame_container).
 */
public final class FrameContainerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout flContainer;

  private FrameContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Resolved through find before the constructor returns, so any instance that exists holds a
    // non-null container.
    flContainer = find(rootView, R.id.fl_container);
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent only informs the layout params and receives the view when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_frame_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    return new FrameContainerBinding((FrameLayout) rootView);
  }
}
