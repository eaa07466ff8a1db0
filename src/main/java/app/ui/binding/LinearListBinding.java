/*
 * Inflates and binds the party_view_switch_member layout, a LinearLayout root holding a second
 * LinearLayout and an OfoListView. The one-argument inflate delegates with no parent; the
 * three-argument form inflates, optionally attaches, then calls bind, which checks both children
 * before building the binding.
 */
package app.ui.binding;

import com.sylabex.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

public final class LinearListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final OfoListView contentList;

  public LinearListBinding(@NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull OfoListView contentList) {
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return firstLayout;
  }

  @NonNull
  public static LinearListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached and adds the root afterwards, so parent only shapes the layout
    // params; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.party_view_switch_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that R.layout.party_view_switch_member lacks. */
  @NonNull
  public static LinearListBinding bind(@NonNull View rootView) {
    // The ids are checked in array order, so if both are missing the message names second_layout.
    int[] ids = {R.id.second_layout, R.id.content_list};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each child is fetched again with findViewById after the presence check; the root must be a
    // LinearLayout or the cast throws ClassCastException.
    return new LinearListBinding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.second_layout),
        (OfoListView) rootView.findViewById(R.id.content_list));
  }
}
