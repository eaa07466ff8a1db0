/*
 * Binds an inflated CardGuideView to its divider and to the PAGView on the right. bind checks four
 * ids in order and keeps two of them. A missing id throws a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.CardGuideView;

import org.libpag.PAGView;

public final class OfoCardGuide2Binding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CardGuideView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final PAGView ivRight;

  public OfoCardGuide2Binding(@NonNull CardGuideView rootView, @NonNull View divider,
      @NonNull PAGView ivRight) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OfoCardGuide2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // divider is kept as a plain View, so no cast is needed and any view class under this id is
      // accepted.
      id = R.id.divider_vertical;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This id comes from the appsflyer library's R class, not the app's. The view must exist and
      // be a LitCornerImageView, but it is not kept.
      id = com.appsflyer.R.id.image;
      LitCornerImageView image = (LitCornerImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      PAGView ivRight = (PAGView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The root is cast last, after all four lookups succeed.
      return new OfoCardGuide2Binding((CardGuideView) rootView, divider, ivRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
