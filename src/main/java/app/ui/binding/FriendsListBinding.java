/*
 * Inflates the friends list fragment layout without a parent, finds its OfoListView, and returns
 * it with the LinearLayout root. getFriendList exposes the same list. A missing list_view throws
 * NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FriendsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final OfoListView listView;

  public FriendsListBinding(@NonNull LinearLayout rootView, @NonNull OfoListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the layout_ attributes on the root are not
    // turned into layout params.
    View root = inflater.inflate(R.layout.fragment_friends_list, null, false);
    int id = R.id.list_view;
    OfoListView listView = (OfoListView) ViewBindings.findChildViewById(root, id);
    if (listView == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casts the root to LinearLayout, so a different root type throws ClassCastException.
    return new FriendsListBinding((LinearLayout) root, listView);
  }

    /** The list under the name the friends screen reads it by. */
    public OfoListView getFriendList() {
        // This is the same object as the public listView field.
        return listView;
    }
}
