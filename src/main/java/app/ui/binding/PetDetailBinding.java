/*
 * Binds a DetailPetView root to its pet avatar, nickname text and title text. bind checks the
 * children by id in order and throws a NullPointerException naming the first id that is missing.
 * On success the root fills both rootView and petPanel, so the two fields hold one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.ofo.business.user.views.DetailPetView;

public final class PetDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final DetailPetView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final DetailPetView petPanel;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView titleText;

  public PetDetailBinding(@NonNull DetailPetView rootView, @NonNull ImageView avatar,
      @NonNull DetailPetView petPanel, @NonNull TextView nicknameText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.petPanel = petPanel;
    this.nicknameText = nicknameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PetDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pet_avatar;
      ImageView avatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // pet_info_ll must be present, or bind stops here and reports that id.
      id = R.id.pet_info_ll;
      LinearLayout petPanel = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (petPanel == null) {
        break missingId;
      }

      // The cast comes after the first two checks. A missing pet_avatar or pet_info_ll is
      // therefore reported before a root of the wrong class throws ClassCastException.
      DetailPetView rootView_ = (DetailPetView) rootView;

      id = R.id.pet_nickname;
      TextView nicknameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.pet_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView_ is passed twice, as the root and as petPanel.
      return new PetDetailBinding(rootView_, avatar, rootView_, nicknameText,
          titleText);
    }
    // id holds the id of the lookup that broke out, for example pet_title when the three earlier
    // checks passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
