/*
 * Exposes the views of party_music_op_window as public fields. bind first checks that every
 * required id is present, then reads each view again with findViewById and casts it for the public
 * constructor. inflate routes through bind. The constructor also stores two of the views under the
 * alias fields timeText and seekBar, so each pair always refers to the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaygoo.widget.RangeSeekBar;
import com.sylabex.app.R;

/** Binding for the room music window (R.layout.party_music_op_window): song title and artist, progress, volume, play controls and the list button; MusicPlayFloatWindow builds it from its own lookups. */
public final class PartyMusicOpWindowBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView musicClose;

  @NonNull
  public final TextView musicDesc;

  @NonNull
  public final RangeSeekBar musicProcess;

  @NonNull
  public final TextView musicProcessCurrent;

  @NonNull
  public final TextView musicProcessTotal;

  @NonNull
  public final TextView musicTitle;

  @NonNull
  public final ImageView musicVol;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView playLast;

  @NonNull
  public final ImageView playMode;

  @NonNull
  public final ImageView playNext;

  @NonNull
  public final ConstraintLayout playStatus;

  @NonNull
  public final LinearLayout playVolLayout;

  /**
   * A different view from seekBar, which aliases musicProcess; the two names differ only in the
   * case of one letter.
   */
  @NonNull
  public final RangeSeekBar seekbar;

  @NonNull
  public final ImageView toList;

  /** The current time and the progress bar (musicProcessCurrent, musicProcess) under the names the progress animator reads. */
  @NonNull
  public final TextView timeText;

  /**
   * Not a separate view but the same object as musicProcess, assigned in the constructor.
   */
  @NonNull
  public final RangeSeekBar seekBar;

  /**
   * Public, so callers can build the binding from views they found themselves. Nothing here checks
   * for null, and the views must be passed in this parameter order.
   */
  public PartyMusicOpWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView musicClose, @NonNull TextView musicDesc, @NonNull RangeSeekBar musicProcess, @NonNull TextView musicProcessCurrent, @NonNull TextView musicProcessTotal, @NonNull TextView musicTitle, @NonNull ImageView musicVol, @NonNull ImageView playIcon, @NonNull ImageView playLast, @NonNull ImageView playMode, @NonNull ImageView playNext, @NonNull ConstraintLayout playStatus, @NonNull LinearLayout playVolLayout, @NonNull RangeSeekBar seekbar, @NonNull ImageView toList) {
    this.rootView = rootView;
    this.musicClose = musicClose;
    this.musicDesc = musicDesc;
    this.musicProcess = musicProcess;
    this.musicProcessCurrent = musicProcessCurrent;
    this.musicProcessTotal = musicProcessTotal;
    this.musicTitle = musicTitle;
    this.musicVol = musicVol;
    this.playIcon = playIcon;
    this.playLast = playLast;
    this.playMode = playMode;
    this.playNext = playNext;
    this.playStatus = playStatus;
    this.playVolLayout = playVolLayout;
    this.seekbar = seekbar;
    this.toList = toList;
    // The aliases point to the objects just stored. Because every field is final, an alias can
    // never diverge from its source.
    this.timeText = musicProcessCurrent;
    this.seekBar = musicProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyMusicOpWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view without a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyMusicOpWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the root itself. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.party_music_op_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static PartyMusicOpWindowBinding bind(@NonNull View rootView) {
    // The order matters only when several ids are missing: the first absent one in this array is
    // the one reported.
    int[] ids = {R.id.music_close, R.id.music_desc, R.id.music_process, R.id.music_process_current, R.id.music_process_total, R.id.music_title, R.id.music_vol, R.id.play_icon, R.id.play_last, R.id.play_mode, R.id.play_next, R.id.play_status, R.id.play_vol_layout, R.id.seekbar, R.id.to_list};
    for (int id : ids) {
      // Only presence is tested here; the view types are checked by the casts in the return below.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each view is fetched again with findViewById. Each cast throws ClassCastException if the
    // layout holds a view of another type under that id.
    return new PartyMusicOpWindowBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.music_close),
        (TextView) rootView.findViewById(R.id.music_desc),
        (RangeSeekBar) rootView.findViewById(R.id.music_process),
        (TextView) rootView.findViewById(R.id.music_process_current),
        (TextView) rootView.findViewById(R.id.music_process_total),
        (TextView) rootView.findViewById(R.id.music_title),
        (ImageView) rootView.findViewById(R.id.music_vol),
        (ImageView) rootView.findViewById(R.id.play_icon),
        (ImageView) rootView.findViewById(R.id.play_last),
        (ImageView) rootView.findViewById(R.id.play_mode),
        (ImageView) rootView.findViewById(R.id.play_next),
        (ConstraintLayout) rootView.findViewById(R.id.play_status),
        (LinearLayout) rootView.findViewById(R.id.play_vol_layout),
        (RangeSeekBar) rootView.findViewById(R.id.seekbar),
        (ImageView) rootView.findViewById(R.id.to_list));
  }
}
