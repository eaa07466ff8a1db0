/*
 * Wraps the inflated activity_avatar_factory layout and hands out its views as typed final fields.
 * A caller gets an instance from either inflate overload or from bind on an existing root. All
 * three paths end in the private constructor, which looks every view up once through find, so each
 * field is set before the instance is returned. getRoot, getProgressBar and getProgressText only
 * return views already held, with no further lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.compat.BaseToolbar;

/**
 * Binding of the AI avatar factory: the photo being processed, the finished avatar, the price choices and the bottom button (activity_avatar_factory).
 */
public final class ActivityAvatarFactoryBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails with ClassCastException there.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final BaseToolbar toolbar;
  @NonNull public final ImageView ivUpperBg;
  @NonNull public final ImageView ivProcessSuccessBg;
  @NonNull public final ImageView ivBigAvatar;
  @NonNull public final LinearLayout llBigAvatarHint;
  @NonNull public final TextView tvBigAvatarHintDesc;
  @NonNull public final TextView tvBigAvatarHintAction;
  @NonNull public final FrameLayout flSmallAvatar;
  @NonNull public final ImageView ivSmallAvatar;
  @NonNull public final ImageView ivProgress;
  @NonNull public final ProgressBar rcrpProgress;
  @NonNull public final TextView tvSmallAvatarDesc;
  @NonNull public final TextView tvCongratulation;
  @NonNull public final ConstraintLayout clError;
  @NonNull public final TextView tvErrorTryAgain;
  @NonNull public final RecyclerView rlPrice;
  @NonNull public final TextView tvBottomBtn;

  private ActivityAvatarFactoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // Lookups run in field order and stop at the first missing view, so the exception names only
    // that one; a view whose type differs from its field fails the cast on assignment.
    toolbar = find(rootView, R.id.toolbar);
    ivUpperBg = find(rootView, R.id.iv_upper_bg);
    ivProcessSuccessBg = find(rootView, R.id.iv_process_success_bg);
    ivBigAvatar = find(rootView, R.id.iv_big_avatar);
    llBigAvatarHint = find(rootView, R.id.ll_big_avatar_hint);
    tvBigAvatarHintDesc = find(rootView, R.id.tv_big_avatar_hint_desc);
    tvBigAvatarHintAction = find(rootView, R.id.tv_big_avatar_hint_action);
    flSmallAvatar = find(rootView, R.id.fl_small_avatar);
    ivSmallAvatar = find(rootView, R.id.iv_small_avatar);
    ivProgress = find(rootView, R.id.iv_progress);
    rcrpProgress = find(rootView, R.id.rcrp_progress);
    tvSmallAvatarDesc = find(rootView, R.id.tv_small_avatar_desc);
    tvCongratulation = find(rootView, R.id.tv_congratulation);
    clError = find(rootView, R.id.cl_error);
    tvErrorTryAgain = find(rootView, R.id.tv_error_try_again);
    rlPrice = find(rootView, R.id.rl_price);
    tvBottomBtn = find(rootView, R.id.tv_bottom_btn);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // The search runs only below rootView, so an id carried by the root itself is not found here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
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
  public static ActivityAvatarFactoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarFactoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent;
    // attaching is then done by hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_avatar_factory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarFactoryBinding bind(@NonNull View rootView) {
    return new ActivityAvatarFactoryBinding((ConstraintLayout) rootView);
  }

  /** The generating screen's progress ring and its label (rcrpProgress, tvSmallAvatarDesc). */
  @NonNull
  public ProgressBar getProgressBar() {
    // Same object as the public rcrpProgress field, so changes made through either one reach a
    // single view.
    return rcrpProgress;
  }

  @NonNull
  public TextView getProgressText() {
    return tvSmallAvatarDesc;
  }
}
