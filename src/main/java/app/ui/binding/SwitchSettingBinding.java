/*
 * Holds a settings row's ConstraintLayout root, its SwitchCompat and two TextViews, with each
 * child reachable through two field names; callers construct it directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchSettingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchSw;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /** The same views under the names LocationConfigFragment uses. */
  @NonNull
  public final SwitchCompat toggleSwitch;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  public SwitchSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchSw, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.switchSw = switchSw;
    this.title = title;
    this.value = value;
    // Each alias is the same object as its counterpart: toggleSwitch is switchSw, titleText is
    // title and subtitleText is value, so changes made through either name show on one view.
    this.toggleSwitch = switchSw;
    this.titleText = title;
    this.subtitleText = value;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
