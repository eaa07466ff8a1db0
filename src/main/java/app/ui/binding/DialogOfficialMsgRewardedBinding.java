/*
 * Holds the rewarded dialog's ConstraintLayout root and its later, now and title TextViews. bind
 * fetches each child through find, which throws at the first missing id, so each view is looked up
 * once rather than checked and then fetched again. inflate builds the layout without attaching it,
 * adds it to the parent only when asked, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the official message rewarded dialog (dialog_official_msg_rewarded): title and the later and now actions. Built from the views its callers read.
 */
public final class DialogOfficialMsgRewardedBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final TextView tvLater;
  @NonNull public final TextView tvNow;
  @NonNull public final TextView tvTitle;

  public DialogOfficialMsgRewardedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLater, @NonNull TextView tvNow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvLater = tvLater;
    this.tvNow = tvNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfficialMsgRewardedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfficialMsgRewardedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_official_msg_rewarded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfficialMsgRewardedBinding bind(@NonNull View rootView) {
    // Lookups run in the order later, now, title; the first one missing is the one named in the
    // exception.
    TextView tvLater = find(rootView, R.id.tv_later);
    TextView tvNow = find(rootView, R.id.tv_now);
    TextView tvTitle = find(rootView, R.id.tv_title);
    // The root cast requires a ConstraintLayout root, or it throws ClassCastException.
    return new DialogOfficialMsgRewardedBinding((ConstraintLayout) rootView, tvLater, tvNow, tvTitle);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the variable the result is stored in. A view of the wrong class therefore
    // fails with ClassCastException back in bind at that assignment, not inside this method.
    T view = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view under the root carries this id. getResourceName turns the int
    // into its resource name for the message.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
