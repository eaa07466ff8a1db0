package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an avatar anim row: its root, thumbnail, name and price.
 */
public final class PartyAvatarAnimItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The anim's thumbnail, its name and its price (shown for paid anims), as the emoji list binds them. */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPrice;

  public PartyAvatarAnimItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.icon = imageView;
    this.title = firstText;
    this.tvPrice = secondText;
  }

  /**
   * Always returns the root passed first to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds a row of R.layout.party_avatar_anim_item; throws NullPointerException naming a missing id. */
  @NonNull
  public static PartyAvatarAnimItemBinding bind(@NonNull View rootView) {
    int id = com.sylabex.app.R.id.icon;
    ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = com.sylabex.app.R.id.title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = com.sylabex.app.R.id.tv_price;
        TextView price = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (price != null) {
          return new PartyAvatarAnimItemBinding((ConstraintLayout) rootView, icon, title, price);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }

}
