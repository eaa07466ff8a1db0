/*
 * Holds a panel's root ConstraintLayout with a text view and an AnimView. There is no bind or
 * inflate here, so whoever builds the layout must pass in views already found in it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qgame.animplayer.AnimView;

import androidx.viewbinding.ViewBinding;

public final class AnimPanelBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final TextView textView;
  @NonNull public final AnimView animView;

  public AnimPanelBinding(@NonNull ConstraintLayout root, @NonNull TextView textView,
      @NonNull AnimView animView) {
    this.root = root;
    this.textView = textView;
    this.animView = animView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
