/*
 * Groups the five text actions of the mic seat sheet with their LinearLayout root. The public
 * constructor takes views that were already found, while inflate and bind create and check them
 * here. bind validates all five ids before it reads any of them, so it never returns a partly
 * built binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the mic seat action sheet (R.layout.party_mic_action_bottom_sheet2): take, invite, mute and lock actions and cancel; MicActionBottomSheet builds it from its own lookups. */
public final class MicActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLockMic;

  @NonNull
  public final TextView tvMicInvitation;

  @NonNull
  public final TextView tvMuteMic;

  @NonNull
  public final TextView tvTakeMic;

  public MicActionSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvLockMic, @NonNull TextView tvMicInvitation, @NonNull TextView tvMuteMic, @NonNull TextView tvTakeMic) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvLockMic = tvLockMic;
    this.tvMicInvitation = tvMicInvitation;
    this.tvMuteMic = tvMuteMic;
    this.tvTakeMic = tvTakeMic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicActionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added afterwards only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.party_mic_action_bottom_sheet2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static MicActionSheetBinding bind(@NonNull View rootView) {
    // Ids are checked in this order, so with tv_lock_mic and tv_take_mic both absent the message
    // names tv_lock_mic.
    int[] ids = {R.id.tv_cancel, R.id.tv_lock_mic, R.id.tv_mic_invitation, R.id.tv_mute_mic, R.id.tv_take_mic};
    for (int id : ids) {
      // A null here means no descendant of the root carries the id; the root's own id is not
      // searched.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Casting the root throws ClassCastException if the layout's top element is not a
    // LinearLayout.
    return new MicActionSheetBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.tv_cancel),
        (TextView) rootView.findViewById(R.id.tv_lock_mic),
        (TextView) rootView.findViewById(R.id.tv_mic_invitation),
        (TextView) rootView.findViewById(R.id.tv_mute_mic),
        (TextView) rootView.findViewById(R.id.tv_take_mic));
  }
}
