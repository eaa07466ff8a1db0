package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * Holds the dialog's message field, avatar and two name labels. All references are final and fixed
 * at construction.
 */
public final class InputDialogBinding2 implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final EditText etMsg;

  @NonNull public final LitCornerImageView ivAvatar;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvTargetName;

  public InputDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull EditText etMsg,
      @NonNull LitCornerImageView ivAvatar, @NonNull TextView tvName,
      @NonNull TextView tvTargetName) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTargetName = tvTargetName;
  }

  /**
   * Always returns the constraint layout given to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
