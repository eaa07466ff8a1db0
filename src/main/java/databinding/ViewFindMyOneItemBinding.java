package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import org.libpag.PAGImageView;

/**
 * Binding of one recommended card of find-my-one: photo, user line, and the say-hi or enter-party button (view_find_my_one_item).
 */
public final class ViewFindMyOneItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivBg;
  @NonNull public final ImageView ivAvatarBg;
  @NonNull public final ImageView anim;
  @NonNull public final ImageView ivAvatar;
  @NonNull public final ImageView ivOnline;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvAge;
  @NonNull public final ImageView icVClub;
  @NonNull public final LevelIconView levelIcon;
  @NonNull public final WealthLevelIconView wealthIcon;
  @NonNull public final TextView roomTv;
  @NonNull public final ConstraintLayout clHi;
  @NonNull public final TextView tvHi;
  @NonNull public final FrameLayout flHiHand;
  @NonNull public final ImageView ivHiHand;
  @NonNull public final PAGImageView pagHand;
  @NonNull public final TextView tvView;
  @NonNull public final ConstraintLayout clEnter;

  private ViewFindMyOneItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    ivBg = find(rootView, R.id.iv_bg);
    ivAvatarBg = find(rootView, R.id.iv_avatar_bg);
    anim = find(rootView, R.id.anim);
    ivAvatar = find(rootView, R.id.iv_avatar);
    ivOnline = find(rootView, R.id.iv_online);
    tvName = find(rootView, R.id.tv_name);
    tvAge = find(rootView, R.id.tv_age);
    icVClub = find(rootView, R.id.ic_v_club);
    levelIcon = find(rootView, R.id.level_icon);
    wealthIcon = find(rootView, R.id.wealth_icon);
    roomTv = find(rootView, R.id.room_tv);
    clHi = find(rootView, R.id.cl_hi);
    tvHi = find(rootView, R.id.tv_hi);
    flHiHand = find(rootView, R.id.fl_hi_hand);
    ivHiHand = find(rootView, R.id.iv_hi_hand);
    pagHand = find(rootView, R.id.pag_hand);
    tvView = find(rootView, R.id.tv_view);
    clEnter = find(rootView, R.id.cl_enter);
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
  public static ViewFindMyOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFindMyOneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_find_my_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFindMyOneItemBinding bind(@NonNull View rootView) {
    return new ViewFindMyOneItemBinding((ConstraintLayout) rootView);
  }
}
