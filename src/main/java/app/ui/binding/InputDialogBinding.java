package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.input.v2.SelectionEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root holding an input field and a hint text.
 */
public final class InputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SelectionEditText inputEdit;

  @NonNull
  public final TextView hintText;

  /**
   * There is no factory here, so the caller must build the views first.
   */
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
}
