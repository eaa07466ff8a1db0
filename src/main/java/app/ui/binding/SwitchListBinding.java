/*
 * Binds a ConstraintLayout root to a text, a RecyclerView and a switch button. It exposes the text
 * again under one more field and the switch under two more. Every field is final, so each alias
 * stays on its view for the binding's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.widget.switchbutton.SwitchButton;

public final class SwitchListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchButton switchButton;

  /** The same views under the names SexualOrientationDialog and its click handlers use. */
  @NonNull
  public final TextView confirm;
  @NonNull
  public final SwitchButton checkBox;
  @NonNull
  public final SwitchButton sexualOrientationSwitch;

  /**
   * confirm holds the same TextView as textView, while checkBox and sexualOrientationSwitch both
   * hold switchButton. A change made through any of the three switch fields therefore shows on the
   * one SwitchButton.
   */
  public SwitchListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull RecyclerView recyclerView, @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
    this.confirm = textView;
    this.checkBox = switchButton;
    this.sexualOrientationSwitch = switchButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
