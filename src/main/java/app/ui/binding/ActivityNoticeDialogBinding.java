/*
 * Holds the views of the activity notice dialog as typed fields, so callers do not repeat lookups.
 * bind casts the given view to FrameLayout and finds six required children by id through find. It
 * passes them to the constructor in a fixed order. The id-named getters then return those same
 * field objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

public final class ActivityNoticeDialogBinding implements ViewBinding {
  @NonNull public final FrameLayout frameLayout;
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView imageView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView titleView;
  @NonNull public final TextView subtitleView;
  @NonNull public final TextView footerView;

  public ActivityNoticeDialogBinding(@NonNull FrameLayout frameLayout, @NonNull ConstraintLayout root,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView footerView) {
    this.frameLayout = frameLayout;
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer FrameLayout that bind received as rootView, so this is the view to attach
    // or set as content.
    return frameLayout;
  }

  // The activity notice list (dialog_party_activity_notice) reads these views by their ids.

  @NonNull
  public ConstraintLayout getClEmpty() {
    // root is the ConstraintLayout found under cl_empty, not the outer view; getRoot returns
    // frameLayout instead.
    return root;
  }

  @NonNull
  public ImageView getIvHistory() {
    return imageView;
  }

  @NonNull
  public RecyclerView getRvActivity() {
    return recyclerView;
  }

  @NonNull
  public TextView getTvCreate() {
    return titleView;
  }

  @NonNull
  public TextView getTvEmpty2() {
    return subtitleView;
  }

  @NonNull
  public TextView getTvGoSetting() {
    return footerView;
  }

  /** Binds the inflated layout; a missing view throws, naming it. */
  @NonNull
  public static ActivityNoticeDialogBinding bind(@NonNull View rootView) {
    // Arguments must follow the constructor's order: the cast root, then cl_empty, iv_history,
    // rv_activity, tv_create, tv_empty2 and tv_go_setting. They are evaluated left to right, so
    // the first absent id is the one the exception names.
    return new ActivityNoticeDialogBinding(
      (FrameLayout) rootView,
      find(rootView, R.id.cl_empty),
      find(rootView, R.id.iv_history),
      find(rootView, R.id.rv_activity),
      find(rootView, R.id.tv_create),
      find(rootView, R.id.tv_empty2),
      find(rootView, R.id.tv_go_setting));
  }

  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the constructor parameter at each call, so the cast happens at the call
    // site. A view with the right id but another class throws ClassCastException there, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the int id into its full resource name, so a missing tv_create is
      // reported by that name rather than as a number.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
