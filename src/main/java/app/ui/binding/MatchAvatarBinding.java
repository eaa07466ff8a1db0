/*
 * Binds a MatchAvatarView to its four children: an OfoAvatarView, a gender icon, a name text and a
 * RippleView2. bind looks them up in that order and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.match.views.MatchAvatarView;
import com.sylabex.party.view.RippleView2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MatchAvatarBinding implements ViewBinding {
  @NonNull
  public final MatchAvatarView rootView;

  @NonNull
  public final OfoAvatarView avatarView;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RippleView2 rippleView;

  public MatchAvatarBinding(@NonNull MatchAvatarView rootView, @NonNull OfoAvatarView avatarView,
      @NonNull ImageView genderIcon, @NonNull TextView nameText,
      @NonNull RippleView2 rippleView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.genderIcon = genderIcon;
    this.nameText = nameText;
    this.rippleView = rippleView;
  }

  /**
   * Narrows the return type from View to MatchAvatarView, which Java allows for an override, so
   * callers get the concrete root without casting.
   */
  @Override
  @NonNull
  public final MatchAvatarView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchAvatarBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id still holding the missing view's id.
    int id;
    missingId: {
      id = R.id.avatar;
      OfoAvatarView avatarView = (OfoAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.gender_icon;
      ImageView genderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      // The id here is R.id.name, so the field name and the id differ.
      id = R.id.name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.ripple_view;
      RippleView2 rippleView = (RippleView2) ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      // The root must itself be a MatchAvatarView, and this cast checks that only after all four
      // lookups pass.
      return new MatchAvatarBinding((MatchAvatarView) rootView, avatarView, genderIcon, nameText,
          rippleView);
    }
    // This is reached only by a break, and it names the id still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
