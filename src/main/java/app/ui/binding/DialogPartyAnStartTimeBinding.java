/*
 * Holds the start-time layout's ConstraintLayout root, the FrameLayout found by fl_content, and
 * two TextViews. A caller may pass views it found itself to the public constructor, or use inflate
 * or bind, which check all three ids before reading them. In bind, the title field receives the
 * tv_cancel view and subtitle receives tv_confirm, so code using these two fields acts on those
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the activity start-time picker (R.layout.dialog_party_an_select_start_time): the frame the picker goes in, and the cancel and confirm texts; StartTimeDialog builds it from its own lookups. */
public final class DialogPartyAnStartTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Public and unchecked: a caller building the binding itself must pass the views in the same
   * order bind uses, container first, then the views bind maps to title and subtitle.
   */
  public DialogPartyAnStartTimeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyAnStartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyAnStartTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached against the parent, so any attaching happens only through the flag
    // below.
    View root = inflater.inflate(R.layout.dialog_party_an_select_start_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyAnStartTimeBinding bind(@NonNull View rootView) {
    // Checked in the order fl_content, tv_cancel, tv_confirm; the first missing id is the one
    // named.
    int[] ids = {R.id.fl_content, R.id.tv_cancel, R.id.tv_confirm};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The argument order maps tv_cancel to title and tv_confirm to subtitle. Both are TextViews,
    // so swapping the two lookups would still compile and quietly exchange them.
    return new DialogPartyAnStartTimeBinding((ConstraintLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.fl_content),
        (TextView) rootView.findViewById(R.id.tv_cancel),
        (TextView) rootView.findViewById(R.id.tv_confirm));
  }
}
