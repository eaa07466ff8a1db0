package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.components.OfoListView;

/**
 * Binding of a toolbar over a user list (friends_list).
 */
public final class FriendsListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final BaseToolbar toolbar;
  @NonNull public final OfoListView listView;

  private FriendsListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = find(rootView, R.id.toolbar);
    listView = find(rootView, R.id.list_view);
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
  public static FriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsListBinding bind(@NonNull View rootView) {
    return new FriendsListBinding((LinearLayout) rootView);
  }
}
