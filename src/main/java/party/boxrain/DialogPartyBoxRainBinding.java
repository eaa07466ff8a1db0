/*
 * Binds the box rain dialog's layout to typed fields. inflate builds the view tree and hands it to
 * bind. bind first checks that every required id is present, then looks each view up and casts it
 * to its field's type for the private constructor. Callers reach the views through the public
 * final fields and getRoot.
 */
package party.boxrain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.sylabex.party.mysterybox.BoxRainView;

/** Binding for the box rain dialog (R.layout.dialog_party_box_rain): the rain itself, then the waiting card and the result card with the gift and its sender. */
public final class DialogPartyBoxRainBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoxRainView rain;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ConstraintLayout clContentResult;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final FrameAvatarView ivAvatar;

  @NonNull
  public final TextView tvSendBy;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private so that instances come only from bind, after its id check has passed.
   */
  private DialogPartyBoxRainBinding(@NonNull FrameLayout rootView, @NonNull BoxRainView rain, @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose, @NonNull ProgressBar progress, @NonNull TextView tvDesc, @NonNull ConstraintLayout clContentResult, @NonNull ImageView ivGift, @NonNull TextView tvGiftPrice, @NonNull FrameAvatarView ivAvatar, @NonNull TextView tvSendBy, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rain = rain;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.progress = progress;
    this.tvDesc = tvDesc;
    this.clContentResult = clContentResult;
    this.ivGift = ivGift;
    this.tvGiftPrice = tvGiftPrice;
    this.ivAvatar = ivAvatar;
    this.tvSendBy = tvSendBy;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyBoxRainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyBoxRainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false because with true inflate would return the parent instead of the
    // inflated root. Attaching happens by hand below so that the root itself goes to bind.
    View root = inflater.inflate(R.layout.dialog_party_box_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyBoxRainBinding bind(@NonNull View rootView) {
    // The ids are checked in this order, which decides the missing view the exception names. For
    // example, a layout lacking both tv_desc and tv_confirm reports tv_desc.
    int[] ids = {R.id.rain, R.id.cl_content, R.id.iv_close, R.id.progress, R.id.tv_desc, R.id.cl_content_result, R.id.iv_gift, R.id.tv_gift_price, R.id.iv_avatar, R.id.tv_send_by, R.id.tv_confirm};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The casts assume the root is a FrameLayout and that each id resolves to the view type its
    // field declares. A different view type under one of these ids fails here with
    // ClassCastException.
    return new DialogPartyBoxRainBinding((FrameLayout) rootView,
        (BoxRainView) rootView.findViewById(R.id.rain),
        (ConstraintLayout) rootView.findViewById(R.id.cl_content),
        (ImageView) rootView.findViewById(R.id.iv_close),
        (ProgressBar) rootView.findViewById(R.id.progress),
        (TextView) rootView.findViewById(R.id.tv_desc),
        (ConstraintLayout) rootView.findViewById(R.id.cl_content_result),
        (ImageView) rootView.findViewById(R.id.iv_gift),
        (TextView) rootView.findViewById(R.id.tv_gift_price),
        (FrameAvatarView) rootView.findViewById(R.id.iv_avatar),
        (TextView) rootView.findViewById(R.id.tv_send_by),
        (TextView) rootView.findViewById(R.id.tv_confirm));
  }
}
