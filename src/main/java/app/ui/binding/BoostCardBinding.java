/*
 * Holds a boost card whose root is a BoostCardView, plus its two PAG image animations. Every
 * reference is set once in the constructor, and getRoot hands back the card itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.home.boost.BoostCardView;

import org.libpag.PAGImageView;

public final class BoostCardBinding implements ViewBinding {
  @NonNull public final BoostCardView rootView;

  @NonNull public final PAGImageView primaryPag;

  @NonNull public final PAGImageView secondaryPag;

  public BoostCardBinding(@NonNull BoostCardView rootView,
      @NonNull PAGImageView primaryPag, @NonNull PAGImageView secondaryPag) {
    this.rootView = rootView;
    this.primaryPag = primaryPag;
    this.secondaryPag = secondaryPag;
  }

  /** The button animation (R.id.btn) under the name the card reads. */
  @NonNull
  public PAGImageView getBtn() {
    // getBtn and primaryPag return the same object, so the button animation can be driven through
    // either name.
    return primaryPag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
