/*
 * Builds the typed view set of the full-screen profile from an inflated activity_user_info tree.
 * bind looks up six required children in a fixed order inside a labeled block, wraps the action
 * bar view in DetailActionBinding, and throws naming the first id it could not find. getRoot,
 * getRootView and getRootLayout all return the same root, and getFlBan searches for fl_ban on each
 * call instead of holding a field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.ui.binding.DetailActionBinding;
import com.sylabex.app.R;
import com.sylabex.ofo.business.user.views.DetailRootLayout;

import org.libpag.PAGView;

/**
 * Binding of activity_user_info, the full-screen profile: the detail layout with its action bar,
 * accost and back buttons, the super like bubble and animation, and the say-hi shadow.
 */
public final class ActivityUserInfoBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot, getRootView and getRootLayout alike.
   */
  @NonNull
  private final DetailRootLayout rootView;

  @NonNull
  public final AppCompatImageView accost;

  @NonNull
  public final DetailActionBinding actionLayout;

  @NonNull
  public final View bgSayHiShadow;

  @NonNull
  public final ImageView ivBanBack;

  @NonNull
  public final ImageView ivBubble;

  @NonNull
  public final PAGView pagSuperLike;

  /**
   * Public, so callers may build it from views they found themselves; no lookup or check happens
   * here.
   */
  public ActivityUserInfoBinding(@NonNull DetailRootLayout rootView,
      @NonNull AppCompatImageView accost, @NonNull DetailActionBinding actionLayout,
      @NonNull View bgSayHiShadow, @NonNull ImageView ivBanBack, @NonNull ImageView ivBubble,
      @NonNull PAGView pagSuperLike) {
    this.rootView = rootView;
    this.accost = accost;
    this.actionLayout = actionLayout;
    this.bgSayHiShadow = bgSayHiShadow;
    this.ivBanBack = ivBanBack;
    this.ivBubble = ivBubble;
    this.pagSuperLike = pagSuperLike;
  }

  /** The root, the action bar and the super like animation under the names the sheet handlers read. */
  @NonNull
  public DetailRootLayout getRootView() {
    return rootView;
  }

  @NonNull
  public DetailActionBinding getHeaderBinding() {
    return actionLayout;
  }

  @NonNull
  public PAGView getAnimView() {
    return pagSuperLike;
  }

  /** The root and the ban overlay (fl_ban) under the names the profile loader reads. */
  @NonNull
  public DetailRootLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getFlBan() {
    // fl_ban is not among the ids bind checks; this searches the whole tree, root included, each
    // time it is called.
    return rootView.findViewById(R.id.fl_ban);
  }

  @Override
  @NonNull
  public DetailRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the result goes straight to bind.
    return bind(inflater.inflate(R.layout.activity_user_info, null, false));
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Holds the id under search; each step sets it before looking, so whichever lookup breaks out
    // leaves its own id here for the message.
    int id;
    // A break jumps past the return to the throw below; reaching the return means all six views
    // exist.
    missingId: {
      id = R.id.accost;
      AppCompatImageView accost = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accost == null) {
        break missingId;
      }

      id = R.id.action_layout;
      View actionLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      // The action bar is bound as its own nested binding before the next lookup runs.
      DetailActionBinding actionLayoutBinding = DetailActionBinding.bind(actionLayout);

      id = R.id.bg_say_hi_shadow;
      View bgSayHiShadow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bgSayHiShadow == null) {
        break missingId;
      }

      id = R.id.iv_ban_back;
      ImageView ivBanBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBanBack == null) {
        break missingId;
      }

      id = R.id.iv_bubble;
      ImageView ivBubble = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.pag_super_like;
      PAGView pagSuperLike = (PAGView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pagSuperLike == null) {
        break missingId;
      }

      // The root is cast to DetailRootLayout only after every child is found, so a wrong root type
      // shows up as ClassCastException, not as a missing id.
      return new ActivityUserInfoBinding((DetailRootLayout) rootView, accost, actionLayoutBinding,
          bgSayHiShadow, ivBanBack, ivBubble, pagSuperLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
