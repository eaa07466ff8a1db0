/*
 * Binds the four child views of the boost purchase dialog to typed fields. inflate builds
 * boost_buy_dialog and passes its root to bind, which looks up each child by id and hands them to
 * the private constructor. The root must be a LinearLayout, and every one of the four children
 * must exist, or bind throws before any binding is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** View binding of boost_buy_dialog.xml. */
public final class BoostBuyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftTimesText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView getNowButton;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private BoostBuyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView leftTimesText, @NonNull RecyclerView recyclerView, @NonNull TextView laterButton, @NonNull TextView getNowButton) {
    this.rootView = rootView;
    this.leftTimesText = leftTimesText;
    this.recyclerView = recyclerView;
    this.laterButton = laterButton;
    this.getNowButton = getNowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostBuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostBuyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs; the parent still supplies layout params, and the addView below attaches
    // the root when asked.
    View root = inflater.inflate(R.layout.boost_buy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static BoostBuyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view just tried, so
    // the throw below names the first missing view; if recycler_view is absent, id is
    // R.id.recycler_view and the message ends with its full resource name.
    missingId: {
      id = R.id.left_times_text;
      TextView leftTimesText = ViewBindings.findChildViewById(rootView, id);
      if (leftTimesText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.later_button;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.get_now_button;
      TextView getNowButton = ViewBindings.findChildViewById(rootView, id);
      if (getNowButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root throws ClassCastException here.
      return new BoostBuyDialogBinding((LinearLayout) rootView, leftTimesText, recyclerView, laterButton, getNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
