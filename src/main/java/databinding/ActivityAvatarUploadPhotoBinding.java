/*
 * Wraps the inflated activity_avatar_upload_photo layout and exposes its views as final fields
 * typed to match the layout, including a PAGImageView and a RecyclerView. Both inflate overloads
 * end in bind, and bind ends in the private constructor, which fetches every field through find
 * before the instance exists. A caller therefore never holds a half-filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import org.libpag.PAGImageView;

/**
 * Binding of the AI avatar upload screen: big avatar preview, the style list, avatar cards and the upload button (activity_avatar_upload_photo).
 */
public final class ActivityAvatarUploadPhotoBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to ConstraintLayout; any other root type throws at that
   * cast.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView toolbarBack;
  @NonNull public final ImageView toolbarHistory;
  @NonNull public final ImageView ivRedDot;
  @NonNull public final PAGImageView pagview;
  @NonNull public final ImageView ivBigAvatarDefault;
  @NonNull public final ConstraintLayout avatarCardCl;
  @NonNull public final TextView avatarCardNum;
  @NonNull public final ImageView ivAvatarCardShare;
  @NonNull public final ConstraintLayout avatarShareBubbleCl;
  @NonNull public final RecyclerView rvStyle;
  @NonNull public final FrameLayout flUpload;
  @NonNull public final TextView tvUpload;
  @NonNull public final TextView tvUploadDesc;
  @NonNull public final ImageView ivFreeTip;
  @NonNull public final FrameLayout flGoVClub;

  private ActivityAvatarUploadPhotoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // Fields fill in declaration order; the first id not found below the root ends construction
    // with an exception naming it, and the ids after it are not checked.
    toolbarBack = find(rootView, R.id.toolbar_back);
    toolbarHistory = find(rootView, R.id.toolbar_history);
    ivRedDot = find(rootView, R.id.iv_red_dot);
    pagview = find(rootView, R.id.pagview);
    ivBigAvatarDefault = find(rootView, R.id.iv_big_avatar_default);
    avatarCardCl = find(rootView, R.id.avatar_card_cl);
    avatarCardNum = find(rootView, R.id.avatar_card_num);
    ivAvatarCardShare = find(rootView, R.id.iv_avatar_card_share);
    avatarShareBubbleCl = find(rootView, R.id.avatar_share_bubble_cl);
    rvStyle = find(rootView, R.id.rv_style);
    flUpload = find(rootView, R.id.fl_upload);
    tvUpload = find(rootView, R.id.tv_upload);
    tvUploadDesc = find(rootView, R.id.tv_upload_desc);
    ivFreeTip = find(rootView, R.id.iv_free_tip);
    flGoVClub = find(rootView, R.id.fl_go_v_club);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    // Null only when no descendant carries the id; a descendant of the wrong type instead fails
    // the cast when the result is assigned to its field.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the held root without a lookup; it is the same view that inflate attached, if it
    // did.
    return rootView;
  }

  @NonNull
  public static ActivityAvatarUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarUploadPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here only shapes the root's layout params; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_avatar_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarUploadPhotoBinding bind(@NonNull View rootView) {
    return new ActivityAvatarUploadPhotoBinding((ConstraintLayout) rootView);
  }
}
