/*
 * Wraps one inflated history-item layout so callers reach its poster image and three text views as
 * typed fields. Both inflate overloads create the view tree and hand it to bind. bind first checks
 * every required child id and only then builds the binding. Callers may also call bind directly on
 * a view they inflated themselves.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for one past activity of a room (R.layout.view_party_activity_notice_history_item): poster, time, followers and description. */
public final class ViewPartyActivityNoticeHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvDesc;

  private ViewPartyActivityNoticeHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPoster, @NonNull TextView tvTime, @NonNull TextView tvFollowed, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.tvTime = tvTime;
    this.tvFollowed = tvFollowed;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartyActivityNoticeHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartyActivityNoticeHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root receives layout params that fit it. Attaching is left
    // to the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_party_activity_notice_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static ViewPartyActivityNoticeHistoryItemBinding bind(@NonNull View rootView) {
    // The order of this array decides which id the error names when several are missing: with
    // tv_time and tv_desc both absent, tv_time is reported.
    int[] ids = {R.id.iv_poster, R.id.tv_time, R.id.tv_followed, R.id.tv_desc};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The lookups repeat after the check, so each cast works on a view that was found. A root that
    // is not a LinearLayout, or a child of another type, fails with ClassCastException.
    return new ViewPartyActivityNoticeHistoryItemBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_poster),
        (TextView) rootView.findViewById(R.id.tv_time),
        (TextView) rootView.findViewById(R.id.tv_followed),
        (TextView) rootView.findViewById(R.id.tv_desc));
  }
}
