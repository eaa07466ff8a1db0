package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.OfoConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The root is an OfoConstraintLayout; getRoot returns it as a plain View, so callers must cast to
 * use its own methods.
 */
public final class ProfileCardBinding5 implements ViewBinding {
  @NonNull
  public final OfoConstraintLayout rootView;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final ImageView secondImage;
  @NonNull
  public final LitCornerImageView cornerImage;
  public ProfileCardBinding5(@NonNull OfoConstraintLayout rootView, @NonNull ImageView firstImage,
                             @NonNull ImageView secondImage,
                             @NonNull LitCornerImageView cornerImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.cornerImage = cornerImage;
  }
  @Override
  @NonNull
  public final OfoConstraintLayout getRoot() {
    return rootView;
  }

  /** The swiped card of the newbie card guide (CardGuideDialog), which is cornerImage. */
  @NonNull
  public ImageView getImage() {
    return cornerImage;
  }

  @NonNull
  public static ProfileCardBinding5 inflate(@NonNull android.view.LayoutInflater inflater) {
    View root = inflater.inflate(com.sylabex.app.R.layout.dialog_card_guide, null, false);
    ImageView firstImage = root.findViewById(com.sylabex.app.R.id.first_image);
    ImageView secondImage = root.findViewById(com.sylabex.app.R.id.second_image);
    LitCornerImageView cornerImage = root.findViewById(com.sylabex.app.R.id.corner_image);
    if (firstImage == null || secondImage == null || cornerImage == null) {
      throw new NullPointerException("Missing required view in dialog_card_guide");
    }
    return new ProfileCardBinding5((OfoConstraintLayout) root, firstImage, secondImage, cornerImage);
  }
}
