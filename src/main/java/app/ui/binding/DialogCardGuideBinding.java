/*
 * Builds the card swipe guide dialog from its layout: an OfoConstraintLayout root with two guide
 * images and a corner-rounded card picture. inflate first checks that all three child views exist,
 * then passes them to the constructor. getImage gives the card picture to callers under that name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.OfoConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.sylabex.app.R;

public final class DialogCardGuideBinding implements ViewBinding {
  @NonNull
  public final OfoConstraintLayout rootView;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final ImageView secondImage;
  @NonNull
  public final LitCornerImageView cornerImage;
  public DialogCardGuideBinding(@NonNull OfoConstraintLayout rootView, @NonNull ImageView firstImage,
                                @NonNull ImageView secondImage,
                                @NonNull LitCornerImageView cornerImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.cornerImage = cornerImage;
  }
  /** The card picture under the name the card guide reads. */
  @NonNull
  public LitCornerImageView getImage() {
    return cornerImage;
  }

  /** The card swipe guide (dialog_card_guide): the two guide pictures over the card picture. */
  @NonNull
  public static DialogCardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the returned root is detached until the
    // caller shows it.
    View root = inflater.inflate(R.layout.dialog_card_guide, null, false);
    // Each id is checked in this order, and the first one missing stops the loop. For example, if
    // second_image is absent, the message names second_image's full resource name from
    // getResourceName.
    int[] ids = {R.id.first_image, R.id.second_image, R.id.image};
    for (int id : ids) {
      if (root.findViewById(id) == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
      }
    }
    // The views are looked up again here, and their types come from the constructor parameters; a
    // view of another type throws ClassCastException. The root must be an OfoConstraintLayout.
    return new DialogCardGuideBinding((OfoConstraintLayout) root, root.findViewById(R.id.first_image),
        root.findViewById(R.id.second_image), root.findViewById(R.id.image));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
