/*
 * Binds a ConstraintLayout with an icon, a title and a RecyclerView; bind looks each child up
 * through the shared find helper, which throws at the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

public final class IconListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  public IconListBinding(@NonNull ImageView icon, @NonNull TextView title,
      @NonNull ConstraintLayout root, @NonNull RecyclerView list) {
    this.root = root;
    this.icon = icon;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /** Binds the inflated layout; a missing view throws, naming it. */
  @NonNull
  public static IconListBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right, so the checks run as icon, title, root cast, list:
    // with title and list both absent the title is named, and a non-ConstraintLayout root fails
    // before list is looked up.
    return new IconListBinding(
      find(rootView, R.id.icon),
      find(rootView, R.id.title),
      (ConstraintLayout) rootView,
      find(rootView, R.id.list));
  }

  /**
   * Returns the child typed as the caller expects and never returns null; an absent id ends in the
   * exception instead.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
