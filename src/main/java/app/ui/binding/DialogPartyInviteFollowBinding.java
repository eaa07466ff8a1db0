/*
 * Wraps the invite-followers layout's LinearLayout root and its one OfoListView child. The private
 * constructor leaves bind as the only way to create an instance. bind may be called on an existing
 * root or reached through inflate, which builds the layout and attaches it only when asked. Either
 * way, bind verifies list_view before casting it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.components.OfoListView;

/** Binding for the invite-followers-into-members page (R.layout.dialog_party_invite_follow_into_member): the paged list of followers. */
public final class DialogPartyInviteFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OfoListView listView;

  /**
   * Private, so no instance exists without bind having found list_view.
   */
  private DialogPartyInviteFollowBinding(@NonNull LinearLayout rootView, @NonNull OfoListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyInviteFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyInviteFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Built against the parent for layout params but not attached; attaching stays with
    // attachToParent.
    View root = inflater.inflate(R.layout.dialog_party_invite_follow_into_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyInviteFollowBinding bind(@NonNull View rootView) {
    // The one required id. If it is missing, the exception carries its resource name.
    int[] ids = {R.id.list_view};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Casts fail with ClassCastException if the root is not a LinearLayout or list_view is not an
    // OfoListView.
    return new DialogPartyInviteFollowBinding((LinearLayout) rootView,
        (OfoListView) rootView.findViewById(R.id.list_view));
  }
}
