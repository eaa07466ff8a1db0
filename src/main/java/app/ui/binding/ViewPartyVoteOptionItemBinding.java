/*
 * Gives typed access to the check mark, option text and vote count of one vote option row.
 * Inflating goes through bind, which checks all three child ids before the constructor runs.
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

/** Binding for one option row of a vote (R.layout.view_party_vote_option_item): check mark, option text and vote count. */
public final class ViewPartyVoteOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  /**
   * The root is the last argument here. The constructor is public, so a caller holding the views
   * can build a binding without bind's id check.
   */
  public ViewPartyVoteOptionItemBinding(@NonNull ImageView ivCheck, @NonNull TextView tvContent, @NonNull TextView tvCount, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartyVoteOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartyVoteOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to the parent after inflation, so it is attached once. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_party_vote_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static ViewPartyVoteOptionItemBinding bind(@NonNull View rootView) {
    // The ids are checked in this order, so a missing tv_count is reported only when iv_check and
    // tv_content exist.
    int[] ids = {R.id.iv_check, R.id.tv_content, R.id.tv_count};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The arguments follow the constructor's order, with the root last. The root cast fails if the
    // layout's top view is not a ConstraintLayout.
    return new ViewPartyVoteOptionItemBinding((ImageView) rootView.findViewById(R.id.iv_check),
        (TextView) rootView.findViewById(R.id.tv_content),
        (TextView) rootView.findViewById(R.id.tv_count),
        (ConstraintLayout) rootView);
  }
}
