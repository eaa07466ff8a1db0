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
import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

/**
 * Binding of the find-my-one home screen: own card header or post prompt, and the recommended cards (activity_find_my_one_home).
 */
public final class ActivityFindMyOneHomeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivQa;
  @NonNull public final ConstraintLayout clMyPost;
  @NonNull public final ImageView ivMineAvatar;
  @NonNull public final TextView tvMineName;
  @NonNull public final ImageView icVClub;
  @NonNull public final LevelIconView levelIcon;
  @NonNull public final WealthLevelIconView wealthIcon;
  @NonNull public final ImageView ivMineShow;
  @NonNull public final ConstraintLayout clMineNoPost;
  @NonNull public final TextView tvPost;
  @NonNull public final OfoListView listView;

  private ActivityFindMyOneHomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    ivBack = find(rootView, R.id.iv_back);
    ivQa = find(rootView, R.id.iv_qa);
    clMyPost = find(rootView, R.id.cl_my_post);
    ivMineAvatar = find(rootView, R.id.iv_mine_avatar);
    tvMineName = find(rootView, R.id.tv_mine_name);
    icVClub = find(rootView, R.id.ic_v_club);
    levelIcon = find(rootView, R.id.level_icon);
    wealthIcon = find(rootView, R.id.wealth_icon);
    ivMineShow = find(rootView, R.id.iv_mine_show);
    clMineNoPost = find(rootView, R.id.cl_mine_no_post);
    tvPost = find(rootView, R.id.tv_post);
    listView = find(rootView, R.id.list_view);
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
  public static ActivityFindMyOneHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindMyOneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_find_my_one_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindMyOneHomeBinding bind(@NonNull View rootView) {
    return new ActivityFindMyOneHomeBinding((ConstraintLayout) rootView);
  }
}
