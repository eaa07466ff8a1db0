/*
 * Holds typed references to a card's views. The constructor only stores what it is given, and
 * there is no inflate or bind, so any check that a view exists and has the right class must happen
 * before construction. Callers read the public fields directly, and getRoot satisfies ViewBinding
 * with rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_app_notification_quick_match.xml (the quick-match card), built by
 * QuickMatchNotificationDialog from the views it looks up.
 */
public final class EvbeRoUpdateEvent implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView bio;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView goSayHi;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView statusOnline;

  public EvbeRoUpdateEvent(@NonNull ConstraintLayout rootView, @NonNull TextView age, @NonNull ImageView avatar,
      @NonNull TextView bio, @NonNull ImageView close, @NonNull TextView country, @NonNull TextView goSayHi,
      @NonNull TextView name, @NonNull ConstraintLayout root, @NonNull ImageView statusOnline) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.bio = bio;
    this.close = close;
    this.country = country;
    this.goSayHi = goSayHi;
    this.name = name;
    this.root = root;
    this.statusOnline = statusOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView, not the public root field. The constructor takes the two as separate
    // arguments, and nothing here makes them the same view.
    return rootView;
  }
}
