/*
 * Holds a bio-editing dialog's root, title, content frame, hint and input views; the input and
 * both TextViews are also reachable under a second field name. It has no inflate or bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogEditBioBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout vContent;

  @NonNull
  public final TextView vHint;

  @NonNull
  public final EditText vInput;

  /** The same views under the names BioEditDialog uses. */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView countText;

  /**
   * Parameters run input, content, title, hint, root, which is not the field order. title and
   * vHint are both TextViews, so swapping them compiles.
   */
  public DialogEditBioBinding(@NonNull EditText vInput, @NonNull FrameLayout vContent,
      @NonNull TextView title, @NonNull TextView vHint, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.title = title;
    this.vContent = vContent;
    this.vHint = vHint;
    this.vInput = vInput;
    this.editText = vInput;
    // confirm and title are one TextView, so text or a listener set through either name acts on
    // the same view.
    this.confirm = title;
    this.countText = vHint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
