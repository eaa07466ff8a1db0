package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.libpag.PAGImageView;

public final class PagImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final PAGImageView pagView;

  @NonNull
  public final TextView label;

  /**
   * Three ConstraintLayout and two ImageView arguments share types, so a reordered call still
   * compiles. The order is root, content, footer, then the top image before the bottom one.
   */
  public PagImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout footer, @NonNull ImageView imageTop,
      @NonNull ImageView imageBottom, @NonNull PAGImageView pagView, @NonNull TextView label) {
    this.rootView = rootView;
    this.content = content;
    this.footer = footer;
    this.imageTop = imageTop;
    this.imageBottom = imageBottom;
    this.pagView = pagView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
