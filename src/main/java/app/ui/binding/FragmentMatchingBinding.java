/*
 * Binds the matching screen's animation view, four avatar images, two texts and two icons to typed
 * fields. inflate builds the layout and passes it to bind, which is the only way to an instance
 * because the constructor is private. bind resolves every id through find before constructing, so
 * each field is set and non-null. Lookups follow field order and stop at the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.tencent.qgame.animplayer.AnimView;
import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * Binding of the matching screen (fragment_matching): the match animation, the four cycling avatars, the titles and the two action icons. Built from the views its callers read.
 */
public final class FragmentMatchingBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final AnimView animation;
  @NonNull public final LitCornerImageView imageOne;
  @NonNull public final LitCornerImageView imageTwo;
  @NonNull public final LitCornerImageView imageThree;
  @NonNull public final LitCornerImageView imageFour;
  @NonNull public final TextView titleText;
  @NonNull public final TextView subtitleText;
  @NonNull public final ImageView iconOne;
  @NonNull public final ImageView iconTwo;

  /**
   * Private, so no caller can build an instance from views that bind has not looked up.
   */
  private FragmentMatchingBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animation, @NonNull LitCornerImageView imageOne, @NonNull LitCornerImageView imageTwo, @NonNull LitCornerImageView imageThree, @NonNull LitCornerImageView imageFour, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconOne, @NonNull ImageView iconTwo) {
    this.rootView = rootView;
    this.animation = animation;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, supplies layout parameters only. Attachment happens below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchingBinding bind(@NonNull View rootView) {
    // The first failed lookup throws. For example, with image_three absent, image_four and the
    // later views are never searched and the message names image_three.
    AnimView animation = find(rootView, R.id.animation);
    LitCornerImageView imageOne = find(rootView, R.id.image_one);
    LitCornerImageView imageTwo = find(rootView, R.id.image_two);
    LitCornerImageView imageThree = find(rootView, R.id.image_three);
    LitCornerImageView imageFour = find(rootView, R.id.image_four);
    TextView titleText = find(rootView, R.id.title_text);
    TextView subtitleText = find(rootView, R.id.subtitle_text);
    ImageView iconOne = find(rootView, R.id.icon_one);
    ImageView iconTwo = find(rootView, R.id.icon_two);
    // The root is cast only after all lookups succeed, so an absent child is reported before a
    // root that is not a ConstraintLayout.
    return new FragmentMatchingBinding((ConstraintLayout) rootView, animation, imageOne, imageTwo, imageThree, imageFour, titleText, subtitleText, iconOne, iconTwo);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // A view of the wrong class is not caught here; the generic result is checked only where the
    // caller assigns it, which raises ClassCastException.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
