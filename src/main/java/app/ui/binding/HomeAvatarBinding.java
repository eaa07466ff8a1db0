/*
 * Collects the views of a home avatar card, all passed in at once to the constructor. Two getters
 * re-expose imageLeft and iconImageTwo under other names for the code that reads them.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaychan.viewlib.NumberRunningTextView;
import com.sylabex.ofo.business.home.boost.BoostEntryView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

/**
 * Binding over fifteen views with rootLayout as root. cl is a second ConstraintLayout,
 * kept separately from the root.
 */
public final class HomeAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView authenticationIcon;

  @NonNull
  public final OfoAvatarView avatarView;

  @NonNull
  public final BoostEntryView boostEntry;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView contentLayout;

  @NonNull
  public final NumberRunningTextView numberText;

  @NonNull
  public final FrameLayout flHomeRoot;

  @NonNull
  public final ImageView iconImageOne;

  @NonNull
  public final ImageView iconImageTwo;

  /**
   * A ViewStub is a placeholder; its real layout appears only once inflate is called on it.
   */
  @NonNull
  public final ViewStub heartFootPop;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageBottom;

  /**
   * A libpag PAGView, which plays PAG animation files.
   */
  @NonNull
  public final PAGView animationView;

  /**
   * Fifteen parameters in field order; seven are ImageViews, so a swapped pair compiles silently
   * and shows only as the wrong view being updated.
   */
  public HomeAvatarBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView authenticationIcon, @NonNull OfoAvatarView avatarView,
      @NonNull BoostEntryView boostEntry, @NonNull ConstraintLayout cl,
      @NonNull ImageView contentLayout, @NonNull NumberRunningTextView numberText,
      @NonNull FrameLayout flHomeRoot, @NonNull ImageView iconImageOne,
      @NonNull ImageView iconImageTwo, @NonNull ViewStub heartFootPop, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull ImageView imageBottom,
      @NonNull PAGView animationView) {
    this.rootLayout = rootLayout;
    this.authenticationIcon = authenticationIcon;
    this.avatarView = avatarView;
    this.boostEntry = boostEntry;
    this.cl = cl;
    this.contentLayout = contentLayout;
    this.numberText = numberText;
    this.flHomeRoot = flHomeRoot;
    this.iconImageOne = iconImageOne;
    this.iconImageTwo = iconImageTwo;
    this.heartFootPop = heartFootPop;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageBottom = imageBottom;
    this.animationView = animationView;
  }

  /** The heart-footprint red dot (iv_heart_foot_red) under the name the footprint click uses. */
  @NonNull
  public ImageView getIvHeartFootRed() {
    // Returns imageLeft itself, so code using either name updates the same view.
    return imageLeft;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }


  /** The heart-footprint icon (R.id.heart_foot), which the home card listener reads as heartFoot. */
  @NonNull
  public ImageView getHeartFoot() {
    // Backed by iconImageTwo; iconImageOne is reachable only through its own field.
    return iconImageTwo;
  }
}
