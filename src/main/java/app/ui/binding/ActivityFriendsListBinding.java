/*
 * Inflates the friends-list layout and keeps typed references to its LinearLayout root, its
 * OfoListView and its BaseToolbar. Only inflate builds an instance from the layout. It looks each
 * child up by id and stops at the first one it can't find, throwing with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.components.OfoListView;

public final class ActivityFriendsListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final OfoListView listView;

  @NonNull
  public final BaseToolbar toolbar;

  public ActivityFriendsListBinding(@NonNull LinearLayout rootView, @NonNull OfoListView listView,
      @NonNull BaseToolbar toolbar) {
    this.rootView = rootView;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller must add getRoot()
    // to a container or set it as content.
    View rootView = inflater.inflate(R.layout.activity_friends_list, null, false);
    // The root is cast before any lookup, so a layout whose root isn't a LinearLayout throws
    // ClassCastException before any id is checked.
    LinearLayout layout = (LinearLayout) rootView;
    // id is reassigned before each lookup, so a break out of the labelled block reports the view
    // that was actually missing, e.g. toolbar when list_view exists but toolbar does not.
    int id;
    missingId: {
      id = R.id.list_view;
      OfoListView listView = (OfoListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolbar toolbar = (BaseToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFriendsListBinding(layout, listView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
