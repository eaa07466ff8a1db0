package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.redpacket.CoinsRainView;

/**
 * Binding of the coins rain: the falling coins, then the result with the sender and the coins won (dialog_party_coins_rain).
 */
public final class DialogPartyCoinsRainBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final CoinsRainView rain;
  @NonNull public final ProgressBar progress;
  @NonNull public final ConstraintLayout clContent;
  @NonNull public final ImageView ivClose;
  @NonNull public final ConstraintLayout clResult;
  @NonNull public final ImageView ivUpperBg;
  @NonNull public final FrameAvatarView ivSendAvatar;
  @NonNull public final TextView tvSendBy;
  @NonNull public final TextView tvWish;
  @NonNull public final TextView tvNum;
  @NonNull public final TextView tvDesc;
  @NonNull public final TextView tvOk;

  /** The OK button's text under the name the countdown timer reads. */
  @NonNull
  public TextView getOkText() {
    return tvOk;
  }

  private DialogPartyCoinsRainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    rain = find(rootView, R.id.rain);
    progress = find(rootView, R.id.progress);
    clContent = find(rootView, R.id.cl_content);
    ivClose = find(rootView, R.id.iv_close);
    clResult = find(rootView, R.id.cl_result);
    ivUpperBg = find(rootView, R.id.iv_upper_bg);
    ivSendAvatar = find(rootView, R.id.iv_send_avatar);
    tvSendBy = find(rootView, R.id.tv_send_by);
    tvWish = find(rootView, R.id.tv_wish);
    tvNum = find(rootView, R.id.tv_num);
    tvDesc = find(rootView, R.id.tv_desc);
    tvOk = find(rootView, R.id.tv_ok);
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
  public static DialogPartyCoinsRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyCoinsRainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_party_coins_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyCoinsRainBinding bind(@NonNull View rootView) {
    return new DialogPartyCoinsRainBinding((ConstraintLayout) rootView);
  }
}
