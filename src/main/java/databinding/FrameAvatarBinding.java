/*
 * Binds the party_profile_edit layout and exposes its back button, framed avatar and ll_infos
 * container. Inflation goes through bind, which hands the root to the private constructor. The
 * constructor resolves each field with find, so a missing view throws before any instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.party.FrameAvatarView;

/**
 * Binding of the party profile editor: back, the framed avatar and five rows (name, bio, country, tags, cover photo) (party_profile_edit).
 */
public final class FrameAvatarBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView back;
  @NonNull public final FrameAvatarView avatar;
  @NonNull public final LinearLayout llInfos;

  private FrameAvatarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The type argument of find is inferred from the field, so a view of another class under this
    // id fails with ClassCastException on assignment; lookups run back, avatar, ll_infos, and the
    // first missing one ends construction.
    back = find(rootView, R.id.back);
    avatar = find(rootView, R.id.avatar);
    llInfos = find(rootView, R.id.ll_infos);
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_profile_edit, parent, false);
    // Only taken when attachToParent is true, in which case parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameAvatarBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the root is a LinearLayout; the child lookups happen
    // afterwards, inside the constructor.
    return new FrameAvatarBinding((LinearLayout) rootView);
  }
}
