/*
 * Binds the party home's find-my-one header layout: a ConstraintLayout root over two inner
 * ConstraintLayouts, two images, a PAG image view and a text. bind looks up the six child ids
 * through find, in the order the constructor takes them, and throws a NullPointerException naming
 * the first one missing. Each getter returns one stored field, so the getters and fields always
 * give the same view objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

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
   * Arguments map to fields by position: content, footer, imageTop, imageBottom, pagView, then
   * label. Three of them are ConstraintLayouts and two are ImageViews, so swapping any of those
   * still compiles.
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

  // The party home's find-my-one header (party_home_header_find_one) reads these views by their
  // layout names; the constructor takes them in the order of their ids.

  @NonNull
  public ConstraintLayout getClFindMyOnePhoto() {
    return content;
  }

  @NonNull
  public ConstraintLayout getClFindMyOneRadar() {
    return footer;
  }

  @NonNull
  public ImageView getIvFindMyOneRadar() {
    return imageTop;
  }

  @NonNull
  public ImageView getIvFindMyOneSetting() {
    return imageBottom;
  }

  @NonNull
  public PAGImageView getPagFineMyOneRadar() {
    return pagView;
  }

  @NonNull
  public TextView getTvFindMyOneLeftTime() {
    return label;
  }

  /** The header's whole view, whose place on screen the party home's first-use scroll reads. */
  @NonNull
  public ConstraintLayout getAudienceViews() {
    return rootView;
  }

  /** Binds party_home_header_find_one; a missing view throws, naming it. */
  @NonNull
  public static PagImageBinding bind(@NonNull View rootView) {
    // The root cast runs before any lookup. The lookups then run left to right, from
    // cl_find_my_one_photo to tv_find_my_one_left_time, so the earliest missing id in that order
    // is reported.
    return new PagImageBinding((ConstraintLayout) rootView,
        find(rootView, R.id.cl_find_my_one_photo), find(rootView, R.id.cl_find_my_one_radar),
        find(rootView, R.id.iv_find_my_one_radar), find(rootView, R.id.iv_find_my_one_setting),
        find(rootView, R.id.pag_fine_my_one_radar), find(rootView, R.id.tv_find_my_one_left_time));
  }

  /**
   * T is inferred from the constructor parameter the result feeds. A child of another class
   * therefore throws ClassCastException in bind, not here.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
