/*
 * Binds one greeting tag view: inflate creates it from a layout, finds the frame and its label
 * under the root, and fails with the missing id if either is absent; getTvContent returns the
 * label again under another name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView label;

  public FrameTextBinding(@NonNull FrameLayout root, @NonNull FrameLayout frame,
      @NonNull TextView label) {
    this.root = root;
    this.frame = frame;
    this.label = label;
  }

  /** The label under the name the greeting tags read. */
  @NonNull
  public TextView getTvContent() {
    return label;
  }

  /** One greeting tag (item_new_friend_dailog_tag): the frame fl_content around the text tv_content. */
  @NonNull
  public static FrameTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the layout's root without parent LayoutParams, so
    // whoever attaches it must supply them.
    View root = inflater.inflate(R.layout.item_new_friend_dailog_tag, null, false);
    FrameLayout frame = ViewBindings.findChildViewById(root, R.id.fl_content);
    TextView label = ViewBindings.findChildViewById(root, R.id.tv_content);
    if (frame == null || label == null) {
      // When both are missing, fl_content is the one named, since the frame is tested first in the
      // ternary.
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(frame == null ? R.id.fl_content : R.id.tv_content));
    }
    return new FrameTextBinding((FrameLayout) root, frame, label);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
