package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

/**
 * The room's activity history panel (R.layout.dialog_party_activity_notice_history): the list, the
 * empty placeholder and the close button. Both rootView and clEmpty are ConstraintLayouts. Only
 * rootView is returned as the root.
 */
public final class DialogPartyActivityNoticeHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final ImageView closeButton;

  /**
   * The arguments are stored as given, in declaration order.
   */
  public DialogPartyActivityNoticeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull RecyclerView rvActivity,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.rvActivity = rvActivity;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyActivityNoticeHistoryBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.cl_empty, R.id.rv_activity, R.id.close_button};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    return new DialogPartyActivityNoticeHistoryBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.cl_empty),
        (RecyclerView) rootView.findViewById(R.id.rv_activity),
        (ImageView) rootView.findViewById(R.id.close_button));
  }
}
