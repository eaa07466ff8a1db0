/*
 * Holds a FrameLayout root with an OfoAvatarView and the name, bio, location, status and sex views
 * shown around it. There is no bind, so callers construct it from views they have already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

public final class OfoAvatarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final OfoAvatarView avatar;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final ImageView locationTipIv;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView sexIv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  /**
   * Arguments follow field order. bioText, locationText, nameText and statusText are all
   * TextViews, and the three icons are all ImageViews, so a swapped pair compiles unnoticed.
   */
  public OfoAvatarBinding(@NonNull FrameLayout rootView, @NonNull OfoAvatarView avatar,
      @NonNull TextView bioText, @NonNull ImageView locationTipIv, @NonNull TextView locationText,
      @NonNull ImageView sexIv, @NonNull ImageView statusIv, @NonNull TextView nameText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bioText = bioText;
    this.locationTipIv = locationTipIv;
    this.locationText = locationText;
    this.sexIv = sexIv;
    this.statusIv = statusIv;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
