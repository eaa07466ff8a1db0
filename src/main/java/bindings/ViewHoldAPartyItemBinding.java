/*
 * Holds the three views of one hold-a-party row under its ConstraintLayout root. Both inflate
 * overloads go through bind, which checks that every required view exists before building the
 * binding. The views are only looked up once, when the binding is built.
 */
package bindings;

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
import com.valdator.app.widget.corner.LitCornerImageView;

/** Binding for one row of the hold-a-party list (R.layout.view_hold_a_party_item): avatar, name and apply button; HoldPartyDialog builds it from its own lookups. */
public final class ViewHoldAPartyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LitCornerImageView ivAvatar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvName;

  public ViewHoldAPartyItemBinding(@NonNull ConstraintLayout rootView, @NonNull LitCornerImageView ivAvatar, @NonNull TextView tvApply, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvApply = tvApply;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoldAPartyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout params from the XML are not applied, because
    // LayoutInflater only builds them against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoldAPartyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching, so inflate returns the row's own root and not the parent;
    // bind can then cast that root. The parent, if given, still supplies the layout params.
    View root = inflater.inflate(R.layout.view_hold_a_party_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static ViewHoldAPartyItemBinding bind(@NonNull View rootView) {
    // All three ids are checked before anything is built, so a binding never holds a null view.
    int[] ids = {R.id.iv_avatar, R.id.tv_apply, R.id.tv_name};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The root must itself be a ConstraintLayout and iv_avatar a LitCornerImageView, or the casts
    // throw ClassCastException.
    return new ViewHoldAPartyItemBinding((ConstraintLayout) rootView,
        (LitCornerImageView) rootView.findViewById(R.id.iv_avatar),
        (TextView) rootView.findViewById(R.id.tv_apply),
        (TextView) rootView.findViewById(R.id.tv_name));
  }
}
