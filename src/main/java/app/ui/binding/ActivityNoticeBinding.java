/*
 * Holds typed references to the views of the notice detail layout, so callers need no lookups of
 * their own. inflate creates the layout and hands its root to bind, which wraps it in the private
 * constructor. The constructor resolves every child through find, so a layout that lacks any
 * listed id fails at construction instead of leaving a null field. Once built, the fields are
 * fixed, and moreButton is the same view object as ivMore.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the detail of one party activity notice: poster, creator, time, status, description and the follow and share buttons (dialog_party_activity_notice_detail).
 */
public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivPoster;
  @NonNull public final ImageView ivMore;

  /** The more button under the name the notice screen's click listener reads it by. */
  @NonNull
  public final ImageView moreButton;
  @NonNull public final ImageView ivCreateAvatar;
  @NonNull public final TextView tvCreateName;
  @NonNull public final TextView tvStartTime;
  @NonNull public final TextView tvStatus;
  @NonNull public final TextView tvDesc;
  @NonNull public final TextView tvFollowed;
  @NonNull public final LinearLayout llBtn;
  @NonNull public final TextView tvFollow;
  @NonNull public final TextView tvShare;

  private ActivityNoticeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    ivPoster = find(rootView, R.id.iv_poster);
    ivMore = find(rootView, R.id.iv_more);
    // Must come after the ivMore assignment, because reading a final field through this before it
    // is assigned does not compile.
    this.moreButton = this.ivMore;
    ivCreateAvatar = find(rootView, R.id.iv_create_avatar);
    tvCreateName = find(rootView, R.id.tv_create_name);
    tvStartTime = find(rootView, R.id.tv_start_time);
    tvStatus = find(rootView, R.id.tv_status);
    tvDesc = find(rootView, R.id.tv_desc);
    tvFollowed = find(rootView, R.id.tv_followed);
    llBtn = find(rootView, R.id.ll_btn);
    tvFollow = find(rootView, R.id.tv_follow);
    tvShare = find(rootView, R.id.tv_share);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // findChildViewById searches the root's children and their descendants. The result type is
    // inferred from the field being assigned.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the int id into its full resource name, so the message says which
      // view is absent.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it. Attaching is done by
    // hand below, so bind always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_party_activity_notice_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityNoticeBinding((ConstraintLayout) rootView);
  }
}
