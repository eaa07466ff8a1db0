/*
 * Holds a ConstraintLayout root with a PAGImageView, an icon, two LinearLayouts and three
 * TextViews as a ViewBinding; it has no bind, so the caller passes every view to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.libpag.PAGImageView;

import androidx.viewbinding.ViewBinding;

public final class PagGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final PAGImageView pagView;

  @NonNull
  public final TextView subtext;

  /**
   * Eight positional arguments with repeated types: title, text and subtext, and the left and
   * right layouts, are told apart only by position.
   */
  public PagGiftBinding(@NonNull ConstraintLayout root, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView text, @NonNull PAGImageView pagView,
      @NonNull TextView subtext) {
    this.root = root;
    this.title = title;
    this.icon = icon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.text = text;
    this.pagView = pagView;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
