/*
 * Holds the three views of one record-wall row and builds them from a layout. inflate turns
 * R.layout.item_party_record_wall into a view tree and hands it to bind. bind checks every
 * required id before it builds anything, so a caller gets either a complete binding or an
 * exception; getRoot returns the top LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for one record of a room's record wall (R.layout.item_party_record_wall): background, title and description. */
public final class ItemPartyRecordWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  private ItemPartyRecordWallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackground, @NonNull TextView tvTitle, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyRecordWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyRecordWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with false and then attaches by hand. The parent, when given, still supplies
    // layout params, and the item's own root, not the parent, goes on to bind. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_party_record_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static ItemPartyRecordWallBinding bind(@NonNull View rootView) {
    // The ids are checked in this order, so the error names the first one missing. With tv_title
    // and tv_desc both absent, the message names tv_title.
    int[] ids = {R.id.iv_background, R.id.tv_title, R.id.tv_desc};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The root must itself be a LinearLayout, or this cast throws ClassCastException.
    return new ItemPartyRecordWallBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_background),
        (TextView) rootView.findViewById(R.id.tv_title),
        (TextView) rootView.findViewById(R.id.tv_desc));
  }
}
