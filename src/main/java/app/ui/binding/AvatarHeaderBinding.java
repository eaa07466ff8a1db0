/*
 * Binds the partner-online card layout, which has a ConstraintLayout root, to its avatar image, a
 * nested gender-and-age binding and a description text. bind first checks that all three ids
 * exist. It then looks each one up again to build the binding, wrapping the gender view in its own
 * GenderAgeBinding. getContainer and getRoot return the same root view.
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
import app.ui.binding.GenderAgeBinding;
import com.sylabex.app.R;

/** Binding for the partner-online card (R.layout.view_party_cp_user_online_card): avatar, gender and age, and the message. */
public final class AvatarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final GenderAgeBinding genderView;

  @NonNull
  public final TextView desc;

  private AvatarHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull GenderAgeBinding genderView, @NonNull TextView desc) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.genderView = genderView;
    this.desc = desc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The card's root, which the drag listener moves. */
  @NonNull
  public ConstraintLayout getContainer() {
    return rootView;
  }

  @NonNull
  public static AvatarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // An unattached inflate returns the card's own root for bind; attaching is done below when
    // asked.
    View root = inflater.inflate(R.layout.view_party_cp_user_online_card, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static AvatarHeaderBinding bind(@NonNull View rootView) {
    // Ids are checked in this array order, so if iv_avatar and desc are both absent, the message
    // names iv_avatar.
    int[] ids = {R.id.iv_avatar, R.id.gender_view, R.id.desc};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each view is looked up a second time here, after the loop above has confirmed its id. The
    // casts throw ClassCastException when a view is of another type.
    return new AvatarHeaderBinding((ConstraintLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_avatar),
        GenderAgeBinding.bind(rootView.findViewById(R.id.gender_view)),
        (TextView) rootView.findViewById(R.id.desc));
  }
}
