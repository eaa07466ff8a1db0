/*
 * Binds the party_panel_menu layout: a LinearLayout root holding two RecyclerViews and a title
 * text. The one-argument inflate delegates with no parent and no attaching; the three-argument
 * form inflates without attaching, adds the root to parent when asked, and binds. bind first
 * confirms all three ids exist, then fetches and casts each view for the constructor.
 */
package app.ui.binding;

import com.sylabex.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class DualRecyclerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityCenter;

  @NonNull
  public final TextView activityCenterTitle;

  @NonNull
  public final RecyclerView tools;

  /**
   * activityCenter and tools are both RecyclerView, so argument position alone decides which is
   * which.
   */
  public DualRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView leftList,
      @NonNull TextView nickname, @NonNull RecyclerView rightList) {
    this.rootView = rootView;
    this.activityCenter = leftList;
    this.activityCenterTitle = nickname;
    this.tools = rightList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_panel_menu, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that R.layout.party_panel_menu lacks. */
  @NonNull
  public static DualRecyclerBinding bind(@NonNull View rootView) {
    // Checked in this order, so with both activity_center and tools missing, the message names
    // activity_center.
    int[] ids = {R.id.activity_center, R.id.activity_center_title, R.id.tools};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The root must be a LinearLayout and each fetched view must match its cast, else
    // ClassCastException.
    return new DualRecyclerBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.activity_center),
        (TextView) rootView.findViewById(R.id.activity_center_title),
        (RecyclerView) rootView.findViewById(R.id.tools));
  }
}
