package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * Holds the share dialog's input field, poster, room id and share button. All references are final and fixed
 * at construction.
 */
public final class DialogPartyActivityNoticeShareBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final EditText et;

  /** The text field under the name the share click listener reads it by. */
  @NonNull
  public final EditText input;

  @NonNull public final LitCornerImageView ivPoster;

  @NonNull public final TextView tvRoomId;

  @NonNull public final TextView tvShare;

  public DialogPartyActivityNoticeShareBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMsg,
      @NonNull LitCornerImageView ivAvatar, @NonNull TextView tvName,
      @NonNull TextView tvTargetName) {
    this.rootView = rootView;
    this.et = etMsg;
    this.input = this.et;
    this.ivPoster = ivAvatar;
    this.tvRoomId = tvName;
    this.tvShare = tvTargetName;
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
