package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.compat.BaseToolbar;

/**
 * Holds the views of one toolbar layout with a text field. Every field is set once in the
 * constructor and never reassigned.
 */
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

  /**
   * Nothing here checks the arguments for null. The annotations only guide tooling.
   */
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
}
