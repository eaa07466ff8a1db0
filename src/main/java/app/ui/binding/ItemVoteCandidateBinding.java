/*
 * Wraps one vote-candidate cell: two images and two texts under a LinearLayout root. The public
 * entry points are the two inflate overloads and bind. Both inflate overloads funnel into bind,
 * which checks all four ids, then looks each view up again and passes it to the private
 * constructor.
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

/** Binding for one candidate cell of a vote (R.layout.view_vote_choose_candidates): avatar, mic mark, nickname and vote count. */
public final class ItemVoteCandidateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvCount;

  /**
   * Private, so instances are made only inside this class, by bind after its checks.
   */
  private ItemVoteCandidateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivMic, @NonNull TextView tvNickname, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMic = ivMic;
    this.tvNickname = tvNickname;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteCandidateBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the cell gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the cell, while a non-null parent still
    // shapes its layout params. attachToParent then attaches it explicitly, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_vote_choose_candidates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static ItemVoteCandidateBinding bind(@NonNull View rootView) {
    // Order matters only for the message: if iv_mic and tv_count are both missing, the exception
    // names iv_mic.
    int[] ids = {R.id.iv_avatar, R.id.iv_mic, R.id.tv_nickname, R.id.tv_count};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each view is cast to the type its field expects. A view of another class under one of these
    // ids throws ClassCastException.
    return new ItemVoteCandidateBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_avatar),
        (ImageView) rootView.findViewById(R.id.iv_mic),
        (TextView) rootView.findViewById(R.id.tv_nickname),
        (TextView) rootView.findViewById(R.id.tv_count));
  }
}
