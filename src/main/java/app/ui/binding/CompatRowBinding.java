/*
 * Groups a LinearLayoutCompat row with its icon, frame and text views as a ViewBinding; it has no
 * bind or inflate, so the caller must look up all four views and pass them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class CompatRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Stores the references as given; nothing here checks that they sit under root.
   */
  public CompatRowBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView icon,
      @NonNull FrameLayout frame, @NonNull AppCompatTextView text) {
    this.root = root;
    this.icon = icon;
    this.frame = frame;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
