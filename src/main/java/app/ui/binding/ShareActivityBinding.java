/*
 * Binds the six children of the shared party activity message, a poster image and five text views,
 * to typed fields. The constructor is private, so only the three-argument inflate and bind create
 * instances. bind looks up each view once, in a fixed order, and stops at the first one it cannot
 * find.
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

/** Views of the shared party activity message row (view_share_activity_message). */
public final class ShareActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubscribeNum;

  @NonNull
  public final TextView tvShowId;

  @NonNull
  public final TextView tvPartyName;

  @NonNull
  public final TextView tvShareDesc;

  private ShareActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPoster, @NonNull TextView tvStartTime, @NonNull TextView tvSubscribeNum, @NonNull TextView tvShowId, @NonNull TextView tvPartyName, @NonNull TextView tvShareDesc) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.tvStartTime = tvStartTime;
    this.tvSubscribeNum = tvSubscribeNum;
    this.tvShowId = tvShowId;
    this.tvPartyName = tvPartyName;
    this.tvShareDesc = tvShareDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free overload here, so callers without a container pass null and false.
   * Inflation is always detached, and attachToParent true needs a non-null parent because addView
   * is called on it.
   */
  @NonNull
  public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first child id that the view does not hold. */
  @NonNull
  public static ShareActivityBinding bind(@NonNull View rootView) {
    // Holds the id tried most recently. When a break leaves the labeled block, it is the id that
    // was not found, and the message after the block names it.
    int id;
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }
      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }
      id = R.id.tv_subscribe_num;
      TextView tvSubscribeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeNum == null) {
        break missingId;
      }
      id = R.id.tv_show_id;
      TextView tvShowId = ViewBindings.findChildViewById(rootView, id);
      if (tvShowId == null) {
        break missingId;
      }
      id = R.id.tv_party_name;
      TextView tvPartyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyName == null) {
        break missingId;
      }
      id = R.id.tv_share_desc;
      TextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }
      // Reached only when all six lookups returned non-null. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException.
      return new ShareActivityBinding((ConstraintLayout) rootView, ivPoster, tvStartTime, tvSubscribeNum, tvShowId, tvPartyName, tvShareDesc);
    }
    // For example, if tv_show_id is absent, the first three lookups succeed, id is left at
    // tv_show_id, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
