/*
 * Holds a message row's root, top image and label, plus a nested PartyMsgBadgeBinding for its tag.
 * icon and ivTopImage hold the same image, set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPartyKeepTimeMessageBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView ivTopImage;

  @NonNull public final TextView label;

  /**
   * tagView is a binding object rather than a view, so its views are reached through that
   * binding's own fields.
   */
  @NonNull public final PartyMsgBadgeBinding tagView;

  /** ivTopImage under the name the keep-time row reads. */
  @NonNull public final ImageView icon;

  public ViewPartyKeepTimeMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PartyMsgBadgeBinding tagView, @NonNull ImageView ivTopImage,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.ivTopImage = ivTopImage;
    this.icon = ivTopImage;
    this.label = label;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
