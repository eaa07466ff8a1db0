/*
 * Wraps a LinearLayout item root passed in by the caller and returns it from getRoot. No views are
 * looked up here, and only the root is kept as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;

public final class LinearItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LinearItemBinding(@NonNull LinearLayout rootView, @NonNull LitCornerImageView iconImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
