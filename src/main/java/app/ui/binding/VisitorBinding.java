/*
 * Holds the visitors page's root layout, its list view and the nested tip binding. There is no
 * inflate or bind, so callers pass in views they have already found, and getRoot returns the
 * layout given here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

/** Views of the visitors page (ofo_visitor_fragment): the list and the tip above it. */
public final class VisitorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final OfoListView listView;

  @NonNull
  public final TextOnlyBinding visitorTip;

  public VisitorBinding(@NonNull LinearLayout root, @NonNull OfoListView listView,
      @NonNull TextOnlyBinding visitorTip) {
    this.root = root;
    this.listView = listView;
    this.visitorTip = visitorTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
