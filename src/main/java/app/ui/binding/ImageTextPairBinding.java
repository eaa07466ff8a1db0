package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numPlayed;

  /**
   * rootView comes last here, unlike most bindings. name and numPlayed share a type, so swapping
   * them still compiles.
   */
  public ImageTextPairBinding(@NonNull ImageView icon, @NonNull TextView name,
      @NonNull TextView numPlayed, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.numPlayed = numPlayed;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
