/*
 * Binds a poster row. bind finds a LitCornerImageView under iv_poster and a description text under
 * tv_desc beneath a ConstraintLayout root, and throws naming whichever id is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PosterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LitCornerImageView posterImage;

  @NonNull
  public final TextView descText;

  public PosterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LitCornerImageView posterImage, @NonNull TextView descText) {
    this.rootView = rootView;
    this.posterImage = posterImage;
    this.descText = descText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id still holding the missing view's id.
    int id;
    missingId: {
      // The poster image is checked first, so if both views are missing, the error names
      // iv_poster.
      id = R.id.iv_poster;
      LitCornerImageView posterImage = (LitCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a ConstraintLayout throws
      // ClassCastException only after both views are found.
      return new PosterItemBinding((ConstraintLayout) rootView, posterImage, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
