/*
 * Builds the list panel of the share-avatar-card dialog. Both inflate overloads lead to bind,
 * which finds the list and the send button by id and constructs the binding. The constructor
 * stores the send button as textView and again as sendBtn, so the two names always point at one
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

public final class OfoListPanelBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final OfoListView listView;
  @NonNull public final TextView textView;

  /** The send button under the name the share dialog sets its click on. */
  @NonNull
  public final TextView sendBtn;

  public OfoListPanelBinding(@NonNull ConstraintLayout root, @NonNull OfoListView listView,
      @NonNull TextView textView) {
    this.root = root;
    this.listView = listView;
    this.textView = textView;
    this.sendBtn = this.textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Inflates the share-avatar-card friend list (R.layout.dialog_share_avatar_card). */
  @NonNull
  public static OfoListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the caller to place getRoot in its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfoListPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attach false and added afterwards. So attachToParent true requires
    // a non-null parent, even though parent is marked nullable.
    View root = inflater.inflate(com.sylabex.app.R.layout.dialog_share_avatar_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id that is missing. */
  @NonNull
  public static OfoListPanelBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the throw names whichever lookup failed. If
    // list_view is absent it names list_view; if list_view is present but send_btn is absent, it
    // names send_btn.
    int id = com.sylabex.app.R.id.list_view;
    OfoListView listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (listView != null) {
      id = com.sylabex.app.R.id.send_btn;
      TextView sendBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendBtn != null) {
        // The root cast runs only after both views are found, so a missing child is reported
        // before a wrong root type.
        return new OfoListPanelBinding((ConstraintLayout) rootView, listView, sendBtn);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
