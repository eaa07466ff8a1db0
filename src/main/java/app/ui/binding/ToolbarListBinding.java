/*
 * Inflates the toolbar list layout with no parent, finds its list and toolbar, and builds the
 * binding around the LinearLayout root. getRoot returns that root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

public final class ToolbarListBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final OfoListView listView;
  @NonNull public final BaseToolbar toolbar;

  public ToolbarListBinding(@NonNull LinearLayout root, @NonNull OfoListView listView,
      @NonNull BaseToolbar toolbar) {
    this.root = root;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Inflates toolbar_list (the avatar history screen). */
  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.toolbar_list, null, false);
    OfoListView listView = root.findViewById(R.id.list_view);
    BaseToolbar toolbar = root.findViewById(R.id.toolbar);
    // Both lookups run before the check, and the message names the layout rather than an id. A
    // failure therefore does not say which of the two views is missing.
    if (listView == null || toolbar == null) {
      throw new NullPointerException("Missing required view in toolbar_list");
    }
    // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
    return new ToolbarListBinding((LinearLayout) root, listView, toolbar);
  }
}
