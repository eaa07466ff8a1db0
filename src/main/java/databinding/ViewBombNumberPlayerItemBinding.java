/*
 * Binds the bomb number player avatar layout. bind first walks a list of required ids and throws
 * for the first one absent. It then fetches the avatar with findViewById and passes it, with the
 * FrameLayout root, to the private constructor. Both inflate methods build the layout and always
 * go through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for one player avatar of the bomb number board (R.layout.view_bomb_number_player_item). */
public final class ViewBombNumberPlayerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  private ViewBombNumberPlayerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBombNumberPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBombNumberPlayerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bomb_number_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate goes through bind, so an inflated layout lacking iv_avatar throws here.
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static ViewBombNumberPlayerItemBinding bind(@NonNull View rootView) {
    // A new required view must be added to this array as well as to the constructor call; the
    // array order decides which missing id is reported.
    int[] ids = {R.id.iv_avatar};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The check above already proved iv_avatar exists, so this lookup finds it; the cast fails if
    // that view is not an ImageView.
    return new ViewBombNumberPlayerItemBinding((FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_avatar));
  }
}
