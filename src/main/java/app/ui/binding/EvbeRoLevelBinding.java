/*
 * Exposes the room level dialog's close and qa icons, its subtitle, the cur and will progress
 * texts for the take-mic and send-gift tasks, their two progress bars, and the note. inflate reads
 * dialog_party_room_level and hands the root to bind. bind confirms all ten child ids before
 * calling the private constructor. The binding sets no progress or text itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the room level dialog (R.layout.dialog_party_room_level): subtitle, mic-time and gift tasks with their progress, and the note. */
public final class EvbeRoLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRoomLevelQa;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTakeMicCurProgress;

  @NonNull
  public final TextView tvTakeMicWillProgress;

  /**
   * Typed as ProgressBar, so bind requires progress_bar_take_mic to be one; any subclass also
   * passes the cast.
   */
  @NonNull
  public final ProgressBar progressBarTakeMic;

  @NonNull
  public final TextView tvSendGiftCurProgress;

  @NonNull
  public final TextView tvSendGiftWillProgress;

  @NonNull
  public final ProgressBar progressBarSendGift;

  @NonNull
  public final TextView tvNoteContent;

  /**
   * Only bind calls this, after its checks; the parameter order mirrors the field order.
   */
  private EvbeRoLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivRoomLevelQa, @NonNull TextView tvSubTitle, @NonNull TextView tvTakeMicCurProgress, @NonNull TextView tvTakeMicWillProgress, @NonNull ProgressBar progressBarTakeMic, @NonNull TextView tvSendGiftCurProgress, @NonNull TextView tvSendGiftWillProgress, @NonNull ProgressBar progressBarSendGift, @NonNull TextView tvNoteContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRoomLevelQa = ivRoomLevelQa;
    this.tvSubTitle = tvSubTitle;
    this.tvTakeMicCurProgress = tvTakeMicCurProgress;
    this.tvTakeMicWillProgress = tvTakeMicWillProgress;
    this.progressBarTakeMic = progressBarTakeMic;
    this.tvSendGiftCurProgress = tvSendGiftCurProgress;
    this.tvSendGiftWillProgress = tvSendGiftWillProgress;
    this.progressBarSendGift = progressBarSendGift;
    this.tvNoteContent = tvNoteContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvbeRoLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvbeRoLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added with addView only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_party_room_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static EvbeRoLevelBinding bind(@NonNull View rootView) {
    // Checked in this order, so the first absent entry is named; if tv_sub_title and
    // tv_note_content were both missing, the message would name tv_sub_title.
    int[] ids = {R.id.iv_close, R.id.iv_room_level_qa, R.id.tv_sub_title, R.id.tv_take_mic_cur_progress, R.id.tv_take_mic_will_progress, R.id.progress_bar_take_mic, R.id.tv_send_gift_cur_progress, R.id.tv_send_gift_will_progress, R.id.progress_bar_send_gift, R.id.tv_note_content};
    // The loop only detects absence; a view with the right id but the wrong class passes here and
    // fails at the casts below.
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each view is fetched again with findViewById; a root other than LinearLayout, or a task view
    // whose widget class differs, throws ClassCastException.
    return new EvbeRoLevelBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_close),
        (ImageView) rootView.findViewById(R.id.iv_room_level_qa),
        (TextView) rootView.findViewById(R.id.tv_sub_title),
        (TextView) rootView.findViewById(R.id.tv_take_mic_cur_progress),
        (TextView) rootView.findViewById(R.id.tv_take_mic_will_progress),
        (ProgressBar) rootView.findViewById(R.id.progress_bar_take_mic),
        (TextView) rootView.findViewById(R.id.tv_send_gift_cur_progress),
        (TextView) rootView.findViewById(R.id.tv_send_gift_will_progress),
        (ProgressBar) rootView.findViewById(R.id.progress_bar_send_gift),
        (TextView) rootView.findViewById(R.id.tv_note_content));
  }
}
