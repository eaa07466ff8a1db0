/*
 * Inflates the verification code layout and binds its RelativeLayout root to an edit field, a
 * title text, a subtitle text and a toolbar. inflate looks up the four children in order and
 * throws a NullPointerException naming the first id it cannot find. Otherwise it returns a binding
 * whose final fields stay tied to that freshly inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;
import com.sylabex.compat.BaseToolbar;

public final class EditToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final BaseToolbar toolbar;

  public EditToolbarBinding(@NonNull RelativeLayout rootView, @NonNull EditText input,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull BaseToolbar toolbar) {
    this.rootView = rootView;
    this.input = input;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates the verification code screen (activity_verify_code) without a parent.
   */
  @NonNull
  public static EditToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater returns the layout's own root and does not attach it
    // anywhere. The caller must add the root to a container itself.
    View root = inflater.inflate(R.layout.activity_verify_code, null, false);
    int id;
    missingId: {
      id = R.id.input;
      // findChildViewById is generic, so its result takes the type of the variable it is assigned
      // to, with no explicit cast.
      EditText input = ViewBindings.findChildViewById(root, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      BaseToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout, so a layout whose root is of another class throws
      // ClassCastException here.
      return new EditToolbarBinding((RelativeLayout) root, input, titleText, subtitleText, toolbar);
    }
    // This line is reached only by a break. id then holds the last id tried; for example, it is
    // subtitle_text when input and title_text were both found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
