/*
 * Holds the invite banner's ConstraintLayout root and its avatar image, PAG animation view, title
 * and description. The constructor is private, so instances come only from bind. bind is reached
 * either directly with an existing root or through inflate, which builds the layout first. bind
 * checks all four ids before reading any of them, so it never returns a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import org.libpag.PAGView;

/** Binding for the room invite banner (R.layout.dialog_invite_banner): inviter avatar with its PAG ring, title and description. */
public final class DialogInviteBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so every instance passes through bind's id check first.
   */
  private DialogInviteBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull PAGView pagView, @NonNull TextView tvTitle, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.pagView = pagView;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent for layout params but not attached; attaching is left to the
    // flag below.
    View root = inflater.inflate(R.layout.dialog_invite_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogInviteBannerBinding bind(@NonNull View rootView) {
    // Four ids are checked in this order: a layout missing both pag_view and tv_desc reports
    // pag_view.
    int[] ids = {R.id.iv_avatar, R.id.pag_view, R.id.tv_title, R.id.tv_desc};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The root must be a ConstraintLayout. If pag_view is inflated as some class other than
    // PAGView, its cast throws ClassCastException here.
    return new DialogInviteBannerBinding((ConstraintLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_avatar),
        (PAGView) rootView.findViewById(R.id.pag_view),
        (TextView) rootView.findViewById(R.id.tv_title),
        (TextView) rootView.findViewById(R.id.tv_desc));
  }
}
