/*
 * Binds a title item whose LinearLayout root holds a FrameLayout (fl) and a TextView (tv_title).
 * bind walks the ids in order inside a labeled block. Each step records its id before the lookup,
 * and a null result breaks out, so the code after the block names that id in the exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTitleBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final FrameLayout frameLayout;
  @NonNull public final TextView titleView;

  public ItemTitleBinding(@NonNull LinearLayout root, @NonNull FrameLayout frameLayout,
      @NonNull TextView titleView) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so on a break it is the missing one. For example, with fl
    // present and tv_title absent, the message names tv_title.
    int id;
    missingId: {
      id = R.id.fl;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ItemTitleBinding((LinearLayout) rootView, frameLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
