/*
 * Holds the views of a panel with a rolling number text, an inner content layout, a PAG animation
 * and three text views in a ConstraintLayout root. The constructor stores each view as given, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yy.mobile.rollingtextview.RollingTextView;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGImageView;

public final class RollingTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final RollingTextView rollingText;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final PAGImageView animView;
  @NonNull
  public final TextView textOne;
  @NonNull
  public final TextView textTwo;
  @NonNull
  public final TextView textThree;

  /**
   * Arguments are placed by position; textOne, textTwo and textThree share a type, so swapping
   * them compiles but swaps the fields.
   */
  public RollingTextBinding(@NonNull ConstraintLayout rootView, @NonNull RollingTextView rollingText,@NonNull ConstraintLayout contentLayout,
                            @NonNull PAGImageView animView, @NonNull TextView textOne,
                            @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.rollingText = rollingText;
    this.contentLayout = contentLayout;
    this.animView = animView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;

  }

  /**
   * Returns the outer root, not contentLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
