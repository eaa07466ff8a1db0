/*
 * Holds the views of a list screen with two PAG animation views, a RecyclerView and a text in a
 * ConstraintLayout root. Each animation is stored under two names, a positional one and one
 * matching its view id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGImageView;

public final class PagListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final PAGImageView firstAnim;
  @NonNull
  public final PAGImageView secondAnim;

  @NonNull
  public final RecyclerView listView;

  /** firstAnim, under the name of its view id (pag_bg). */
  @NonNull
  public final PAGImageView pagBg;

  /** secondAnim, under the name of its view id (pag_radar). */
  @NonNull
  public final PAGImageView pagRadar;

  @NonNull
  public final TextView textView;
  /**
   * leftAnim fills firstAnim and pagBg, rightAnim fills secondAnim and pagRadar, and v fills
   * textView.
   */
  public PagListBinding(@NonNull ConstraintLayout rootView, @NonNull PAGImageView leftAnim,
                        @NonNull PAGImageView rightAnim,
                        @NonNull RecyclerView listView, @NonNull TextView v) {
    this.rootView = rootView;
    this.firstAnim = leftAnim;
    this.secondAnim = rightAnim;
    // These assignments make pagBg the same object as firstAnim and pagRadar the same as
    // secondAnim, so starting either name plays the same animation.
    this.pagBg = leftAnim;
    this.pagRadar = rightAnim;
    this.listView = listView;
    this.textView = v;
  }
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
