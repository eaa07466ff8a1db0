/*
 * Binds the dialog_find_my_one_post_guide layout. inflate creates the tree, and bind casts its
 * root to ConstraintLayout. The private constructor then looks up the eight child views one by one
 * into final fields. The lookups run in declaration order, so when several ids are absent the
 * exception names the earliest, and no binding object is returned. Both inflate overloads end in
 * bind, so every path goes through the same checks.
 */
package databinding;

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
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

/**
 * Binding of the preview of the own find-my-one card before posting it (dialog_find_my_one_post_guide).
 */
public final class DialogFindMyOnePostGuideBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivProfile;
  @NonNull public final ImageView ivAvatar;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvAge;
  @NonNull public final ImageView icVClub;
  @NonNull public final LevelIconView levelIcon;
  @NonNull public final WealthLevelIconView wealthIcon;
  @NonNull public final TextView tvSubmit;

  private DialogFindMyOnePostGuideBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // Each find searches only below the root, so the root itself is never matched.
    ivProfile = find(rootView, R.id.iv_profile);
    ivAvatar = find(rootView, R.id.iv_avatar);
    tvName = find(rootView, R.id.tv_name);
    tvAge = find(rootView, R.id.tv_age);
    icVClub = find(rootView, R.id.ic_v_club);
    levelIcon = find(rootView, R.id.level_icon);
    wealthIcon = find(rootView, R.id.wealth_icon);
    tvSubmit = find(rootView, R.id.tv_submit);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // The generic return type lets each field take its declared view class without a cast here. A
    // view of another class under the same id fails with ClassCastException at the assignment in
    // the constructor, not in this method.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindMyOnePostGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindMyOnePostGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_find_my_one_post_guide, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly. The
    // parent given to the inflater above only lets the root's layout attributes resolve.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindMyOnePostGuideBinding bind(@NonNull View rootView) {
    return new DialogFindMyOnePostGuideBinding((ConstraintLayout) rootView);
  }
}
