/*
 * Holds a ConstraintLayout root with a KonfettiView, a title and two side icons as a ViewBinding,
 * built only by the caller passing each view to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import nl.dionsegijn.konfetti.KonfettiView;

public final class KonfettiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final KonfettiView konfetti;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * leftIcon and rightIcon share a type, so swapping them compiles; the order here decides which
   * field each one lands in.
   */
  public KonfettiBinding(@NonNull ConstraintLayout root, @NonNull KonfettiView konfetti,
      @NonNull TextView title, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
    this.root = root;
    this.konfetti = konfetti;
    this.title = title;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
