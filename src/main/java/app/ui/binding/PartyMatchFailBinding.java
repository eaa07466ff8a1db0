/*
 * Holds the five child views and the ConstraintLayout root of the match-fail dialog as passed to
 * its public constructor. There is no inflate or bind, so nothing here looks up or checks any
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of dialog_party_match_fail.xml, built by PartyMatchFailDialog from the views it looks up. */
public final class PartyMatchFailBinding implements ViewBinding {
  @NonNull
  public final ImageView ivRadar;

  @NonNull
  public final TextView tvAdjust;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvGoRoom;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rootView comes last here, and four TextViews are positional, so the argument order alone must
   * match them to their fields.
   */
  public PartyMatchFailBinding(@NonNull ImageView ivRadar, @NonNull TextView tvAdjust, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc2, @NonNull TextView tvGoRoom, @NonNull ConstraintLayout rootView) {
    this.ivRadar = ivRadar;
    this.tvAdjust = tvAdjust;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvGoRoom = tvGoRoom;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
