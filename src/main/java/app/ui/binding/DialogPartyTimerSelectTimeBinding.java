/*
 * Gives typed access to the timer picker sheet's container frame and its two text buttons.
 * Inflation goes through inflate into bind, which verifies all three child ids before calling the
 * private constructor. Callers therefore receive either a complete binding or a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the room timer picker sheet (R.layout.dialog_party_timer_select_time): the frame the picker is placed in, and the two buttons. */
public final class DialogPartyTimerSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only locates this frame; it adds no child to it.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private DialogPartyTimerSelectTimeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyTimerSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyTimerSelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand, so attachToParent true with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_party_timer_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyTimerSelectTimeBinding bind(@NonNull View rootView) {
    // Checked in this order, so a layout lacking both primary_text and secondary_text reports
    // primary_text.
    int[] ids = {R.id.frame_container, R.id.primary_text, R.id.secondary_text};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Views are fetched again after the check; a wrong widget class, or a root other than
    // LinearLayout, throws ClassCastException.
    return new DialogPartyTimerSelectTimeBinding((LinearLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.frame_container),
        (TextView) rootView.findViewById(R.id.primary_text),
        (TextView) rootView.findViewById(R.id.secondary_text));
  }
}
