package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

import org.libpag.PAGView;

/**
 * Binding for the category filter screen. inflate either returns every required view or throws, so
 * it never yields a partly bound instance.
 */
public final class CategoryFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OfoAvatarView avatar;

  @NonNull
  public final View avatarWhiteBg;

  @NonNull
  public final View centerPoint;

  @NonNull
  public final ConstraintLayout clSame;

  @NonNull
  public final ConstraintLayout clVerified;

  @NonNull
  public final TextView emptyInterceptDesc;

  @NonNull
  public final AppCompatImageView emptyInterceptIcon;

  @NonNull
  public final TextView emptyInterceptTitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout flEmptyIntercept;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView topIcon;

  @NonNull
  public final PAGView pagAnimationView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View space;

  @NonNull
  public final AppCompatImageView topBackground;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView tvCertificationButton;

  @NonNull
  public final TextView sameGoalText;

  @NonNull
  public final AppCompatTextView titleText;

  /** clSame again, under the name the category screens use. */
  @NonNull
  public final ConstraintLayout sameLayout;

  /** flEmptyIntercept again, under the name the category screens use. */
  @NonNull
  public final LinearLayout emptyInterceptLayout;

  /** clVerified again, under the name the category screens use. */
  @NonNull
  public final ConstraintLayout verifiedLayout;

  /**
   * Parameters follow the field order. Many share View, TextView, ConstraintLayout or
   * AppCompatImageView, so a misordered call compiles yet binds the wrong views.
   */
  public CategoryFilterBinding(@NonNull ConstraintLayout rootView, @NonNull OfoAvatarView avatar,
      @NonNull View avatarWhiteBg, @NonNull View centerPoint, @NonNull ConstraintLayout clSame,
      @NonNull ConstraintLayout clVerified, @NonNull TextView emptyInterceptButtonDesc,
      @NonNull AppCompatImageView emptyInterceptIcon, @NonNull TextView emptyInterceptTitle,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout flEmptyIntercept,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTopIcon,
      @NonNull PAGView pagAnimationView, @NonNull RecyclerView rv, @NonNull View space,
      @NonNull AppCompatImageView topBg, @NonNull TextView tvButton,
      @NonNull TextView tvCertificationButton, @NonNull TextView tvSameGoal,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarWhiteBg = avatarWhiteBg;
    this.centerPoint = centerPoint;
    this.clSame = clSame;
    this.clVerified = clVerified;
    this.emptyInterceptDesc = emptyInterceptButtonDesc;
    this.emptyInterceptIcon = emptyInterceptIcon;
    this.emptyInterceptTitle = emptyInterceptTitle;
    this.flContainer = flContainer;
    this.flEmptyIntercept = flEmptyIntercept;
    this.closeButton = ivClose;
    this.topIcon = ivTopIcon;
    this.pagAnimationView = pagAnimationView;
    this.recyclerView = rv;
    this.space = space;
    this.topBackground = topBg;
    this.button = tvButton;
    this.tvCertificationButton = tvCertificationButton;
    this.sameGoalText = tvSameGoal;
    this.titleText = tvTitle;
    this.sameLayout = clSame;
    this.emptyInterceptLayout = flEmptyIntercept;
    this.verifiedLayout = clVerified;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and checks its children in a fixed order. When several are absent, only
   * the first in this order is reported.
   */
  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns the root unattached, so the caller must add it to a
    // hierarchy. The root's layout params from the layout file are not applied without a parent.
    final View root = inflater.inflate(R.layout.activity_category_filter, null, false);
    // Read after the labeled block only when a lookup returned null, so it always names the view
    // that failed.
    int id;
    // Each lookup records its id first, so the first missing view can be reported by name.
    missingId: {
      id = R.id.avatar;
      OfoAvatarView avatar = ViewBindings.findChildViewById(root, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_white_bg;
      View avatarWhiteBg = ViewBindings.findChildViewById(root, R.id.avatar_white_bg);
      if (avatarWhiteBg == null) {
        break missingId;
      }

      id = R.id.centerPoint;
      View centerPoint = ViewBindings.findChildViewById(root, R.id.centerPoint);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.cl_same;
      ConstraintLayout clSame = ViewBindings.findChildViewById(root, R.id.cl_same);
      if (clSame == null) {
        break missingId;
      }

      id = R.id.cl_verified;
      ConstraintLayout clVerified = ViewBindings.findChildViewById(root, R.id.cl_verified);
      if (clVerified == null) {
        break missingId;
      }

      id = R.id.empty_intercept_button_desc;
      TextView emptyInterceptButtonDesc = ViewBindings.findChildViewById(root, R.id.empty_intercept_button_desc);
      if (emptyInterceptButtonDesc == null) {
        break missingId;
      }

      id = R.id.empty_intercept_icon;
      AppCompatImageView emptyInterceptIcon = ViewBindings.findChildViewById(root, R.id.empty_intercept_icon);
      if (emptyInterceptIcon == null) {
        break missingId;
      }

      id = R.id.empty_intercept_title;
      TextView emptyInterceptTitle = ViewBindings.findChildViewById(root, R.id.empty_intercept_title);
      if (emptyInterceptTitle == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(root, R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_empty_intercept;
      LinearLayout flEmptyIntercept = ViewBindings.findChildViewById(root, R.id.fl_empty_intercept);
      if (flEmptyIntercept == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(root, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_icon;
      AppCompatImageView ivTopIcon = ViewBindings.findChildViewById(root, R.id.iv_top_icon);
      if (ivTopIcon == null) {
        break missingId;
      }

      // Looked up only to confirm it exists and not stored, yet its absence still aborts
      // inflation. tv_auth_desc and tv_same_title behave the same way.
      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(root, R.id.ll_desc);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.pag_animation_view;
      PAGView pagAnimationView = ViewBindings.findChildViewById(root, R.id.pag_animation_view);
      if (pagAnimationView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(root, R.id.rv);
      if (rv == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(root, R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(root, R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_auth_desc;
      TextView tvAuthDesc = ViewBindings.findChildViewById(root, R.id.tv_auth_desc);
      if (tvAuthDesc == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(root, R.id.tv_button);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_certification_button;
      TextView tvCertificationButton = ViewBindings.findChildViewById(root, R.id.tv_certification_button);
      if (tvCertificationButton == null) {
        break missingId;
      }

      id = R.id.tv_same_goal;
      TextView tvSameGoal = ViewBindings.findChildViewById(root, R.id.tv_same_goal);
      if (tvSameGoal == null) {
        break missingId;
      }

      id = R.id.tv_same_title;
      TextView tvSameTitle = ViewBindings.findChildViewById(root, R.id.tv_same_title);
      if (tvSameTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(root, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown here instead of a missing-view error.
      return new CategoryFilterBinding((ConstraintLayout) root, avatar, avatarWhiteBg, centerPoint,
          clSame, clVerified, emptyInterceptButtonDesc, emptyInterceptIcon, emptyInterceptTitle,
          flContainer, flEmptyIntercept, ivClose, ivTopIcon, pagAnimationView, rv, space, topBg,
          tvButton, tvCertificationButton, tvSameGoal, tvTitle);
    }
    // Resources.getResourceName throws Resources.NotFoundException if the id has no name, which
    // would replace this error.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
