package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

/** Views of the my-likes page (ofo_my_likes_fragment), whose root is the list itself. */
public final class OfoMyLikesBinding implements ViewBinding {
  @NonNull
  public final OfoListView root;

  @NonNull
  public final OfoListView listView;

  public OfoMyLikesBinding(@NonNull OfoListView root, @NonNull OfoListView listView) {
    this.root = root;
    this.listView = listView;
  }

  @Override
  @NonNull
  public OfoListView getRoot() {
    return root;
  }
}
