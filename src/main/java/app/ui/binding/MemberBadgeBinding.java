/*
 * Pairs a ConstraintLayout root with one TextView and a nested PartyMsgBadgeBinding, so the
 * badge's own views are reached through badge rather than as fields here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MemberBadgeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PartyMsgBadgeBinding badge;

  @NonNull
  public final TextView textView;

  public MemberBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull PartyMsgBadgeBinding badge,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.badge = badge;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
