/*
 * Holds a SelectionEditText and a hint text under a ConstraintLayout root. bind looks both up with
 * findViewById, which also checks the root itself, and throws one NullPointerException if either
 * is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.input.v2.SelectionEditText;

import androidx.viewbinding.ViewBinding;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SelectionEditText inputEdit;

  @NonNull
  public final TextView hintText;

  public InputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectionEditText inputEdit, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds the amount input (R.layout.dialog_gift_send_num_input): input_edit and hint_text. */
  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    SelectionEditText inputEdit = rootView.findViewById(com.sylabex.app.R.id.input_edit);
    TextView hintText = rootView.findViewById(com.sylabex.app.R.id.hint_text);
    // Both lookups run before this check. The message does not say which view is missing, unlike
    // the other bind methods in this package, which name the id.
    if (inputEdit == null || hintText == null) {
      throw new NullPointerException("Missing required view in dialog_gift_send_num_input");
    }
    // The root is cast to ConstraintLayout, so another root type throws ClassCastException.
    return new InputDialogBinding((ConstraintLayout) rootView, inputEdit, hintText);
  }
}
