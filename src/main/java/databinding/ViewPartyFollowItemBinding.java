package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MemberHeaderBinding;
import com.sylabex.app.R;
import com.sylabex.party.view.WealthLevelIconView;

/**
 * Binding of one followed user in a party list: name, wealth level, member group badge and active day (view_party_follow_item).
 */
public final class ViewPartyFollowItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView title;
  @NonNull public final WealthLevelIconView wealthIcon;
  @NonNull public final MemberHeaderBinding memberLevelInfo;
  @NonNull public final FrameLayout flActiveDay;
  @NonNull public final AppCompatTextView activeDay;

  private ViewPartyFollowItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    title = find(rootView, R.id.title);
    wealthIcon = find(rootView, R.id.wealth_icon);
    memberLevelInfo = MemberHeaderBinding.bind(find(rootView, R.id.member_level_info));
    flActiveDay = find(rootView, R.id.fl_active_day);
    activeDay = find(rootView, R.id.tv_active_day);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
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
  public static ViewPartyFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartyFollowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_party_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartyFollowItemBinding bind(@NonNull View rootView) {
    return new ViewPartyFollowItemBinding((ConstraintLayout) rootView);
  }
}
