/*
 * Binds friend_tab_view and exposes an OfoAvatarView avatar and a TextView name under a
 * LinearLayout root. The inflate overloads pass the new root to bind, which resolves avatar and
 * then name with find before calling the public constructor. The constructor itself does no
 * lookups, so callers may also pass views they already hold.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

/**
 * Binding of a friends-list tab (friend_tab_view): avatar and name. Built from the views its callers read.
 */
public final class FriendTabViewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final OfoAvatarView avatar;
  @NonNull public final TextView name;

  public FriendTabViewBinding(@NonNull LinearLayout rootView, @NonNull OfoAvatarView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.friend_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendTabViewBinding bind(@NonNull View rootView) {
    // The avatar is looked up first, so if both ids are missing the exception names avatar, not
    // name.
    OfoAvatarView avatar = find(rootView, R.id.avatar);
    TextView name = find(rootView, R.id.name);
    // The root cast throws ClassCastException if the layout's root is not a LinearLayout; it runs
    // only after both lookups succeed.
    return new FriendTabViewBinding((LinearLayout) rootView, avatar, name);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
