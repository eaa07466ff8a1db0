/*
 * Holds the bomb number board's 32 child views as typed fields. bind first walks the id list and
 * throws for the first id that has no view, then looks every id up again with findViewById and
 * passes the results, cast, into the private constructor in field order. The inflate pair creates
 * the tree from board_bomb_number and can add it to a parent before binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the bomb number game board (R.layout.board_bomb_number): the start, wait, play and over panels with their timers, range inputs and player list. */
public final class BoardBombNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The panel containers are clStart, clWaitStart, clPlay and clOver; nothing here sets their
   * visibility, so which one shows is left to the caller.
   */
  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final EditText leftInput;

  @NonNull
  public final EditText rightInput;

  @NonNull
  public final TextView leftCountdown;

  @NonNull
  public final TextView rightCountdown;

  @NonNull
  public final TextView tvStartLeftTime;

  @NonNull
  public final TextView tvStartGame;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout clWaitStart;

  @NonNull
  public final ImageView ivWaitStartAvatar;

  /**
   * An AdapterViewFlipper shows nothing until the caller sets an adapter on it.
   */
  @NonNull
  public final AdapterViewFlipper avfWaitStart;

  @NonNull
  public final TextView tvWaitLeftTime;

  @NonNull
  public final ConstraintLayout clPlay;

  @NonNull
  public final ImageView ivPlayFold;

  @NonNull
  public final ImageView playQuit;

  @NonNull
  public final ConstraintLayout clPlayNumberRange;

  @NonNull
  public final TextView tvRangeStart;

  @NonNull
  public final TextView tvRangeEnd;

  @NonNull
  public final ConstraintLayout clPlayHitTarget;

  @NonNull
  public final TextView tvPlayHitBoomNum;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final ConstraintLayout clPlayLoading;

  @NonNull
  public final EditText etPlayNumber;

  /**
   * progress_play and progress_bar are two distinct ProgressBar views; neither field aliases the
   * other.
   */
  @NonNull
  public final ProgressBar progressPlay;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A RecyclerView lays out nothing until the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvPlayer;

  @NonNull
  public final ConstraintLayout clOver;

  /**
   * tvStartLeftTime, tvWaitLeftTime and tvOverLeftTime are three separate views; updating one
   * leaves the others unchanged.
   */
  @NonNull
  public final TextView tvOverLeftTime;

  @NonNull
  public final TextView tvOverStartGame;

  /**
   * ivPlayFold and ivOverFold, like playQuit and ivOverQuit, are separate views; a listener set on
   * one does not cover the other.
   */
  @NonNull
  public final ImageView ivOverFold;

  @NonNull
  public final ImageView ivOverQuit;

  /**
   * Private: instances come only from bind, after every id has been checked, so each field
   * receives a found view.
   */
  private BoardBombNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clStart, @NonNull EditText leftInput, @NonNull EditText rightInput, @NonNull TextView leftCountdown, @NonNull TextView rightCountdown, @NonNull TextView tvStartLeftTime, @NonNull TextView tvStartGame, @NonNull ImageView ivClose, @NonNull ConstraintLayout clWaitStart, @NonNull ImageView ivWaitStartAvatar, @NonNull AdapterViewFlipper avfWaitStart, @NonNull TextView tvWaitLeftTime, @NonNull ConstraintLayout clPlay, @NonNull ImageView ivPlayFold, @NonNull ImageView playQuit, @NonNull ConstraintLayout clPlayNumberRange, @NonNull TextView tvRangeStart, @NonNull TextView tvRangeEnd, @NonNull ConstraintLayout clPlayHitTarget, @NonNull TextView tvPlayHitBoomNum, @NonNull ImageView ivPlayer, @NonNull TextView tvPlayerName, @NonNull ConstraintLayout clPlayLoading, @NonNull EditText etPlayNumber, @NonNull ProgressBar progressPlay, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPlayer, @NonNull ConstraintLayout clOver, @NonNull TextView tvOverLeftTime, @NonNull TextView tvOverStartGame, @NonNull ImageView ivOverFold, @NonNull ImageView ivOverQuit) {
    this.rootView = rootView;
    this.clStart = clStart;
    this.leftInput = leftInput;
    this.rightInput = rightInput;
    this.leftCountdown = leftCountdown;
    this.rightCountdown = rightCountdown;
    this.tvStartLeftTime = tvStartLeftTime;
    this.tvStartGame = tvStartGame;
    this.ivClose = ivClose;
    this.clWaitStart = clWaitStart;
    this.ivWaitStartAvatar = ivWaitStartAvatar;
    this.avfWaitStart = avfWaitStart;
    this.tvWaitLeftTime = tvWaitLeftTime;
    this.clPlay = clPlay;
    this.ivPlayFold = ivPlayFold;
    this.playQuit = playQuit;
    this.clPlayNumberRange = clPlayNumberRange;
    this.tvRangeStart = tvRangeStart;
    this.tvRangeEnd = tvRangeEnd;
    this.clPlayHitTarget = clPlayHitTarget;
    this.tvPlayHitBoomNum = tvPlayHitBoomNum;
    this.ivPlayer = ivPlayer;
    this.tvPlayerName = tvPlayerName;
    this.clPlayLoading = clPlayLoading;
    this.etPlayNumber = etPlayNumber;
    this.progressPlay = progressPlay;
    this.progressBar = progressBar;
    this.rvPlayer = rvPlayer;
    this.clOver = clOver;
    this.tvOverLeftTime = tvOverLeftTime;
    this.tvOverStartGame = tvOverStartGame;
    this.ivOverFold = ivOverFold;
    this.ivOverQuit = ivOverQuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardBombNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardBombNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent build the root's layout
    // params while leaving the add to the next step.
    View root = inflater.inflate(R.layout.board_bomb_number, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static BoardBombNumberBinding bind(@NonNull View rootView) {
    // The order of this array decides which missing id the exception names: if both tv_range_start
    // and rv_player are absent, the message names tv_range_start. Any view added to the
    // constructor call below must also be listed here, since the second pass does not check for
    // null.
    int[] ids = {R.id.cl_start, R.id.left_input, R.id.right_input, R.id.left_countdown, R.id.right_countdown, R.id.tv_start_left_time, R.id.tv_start_game, R.id.iv_close, R.id.cl_wait_start, R.id.iv_wait_start_avatar, R.id.avf_wait_start, R.id.tv_wait_left_time, R.id.cl_play, R.id.iv_play_fold, R.id.play_quit, R.id.cl_play_number_range, R.id.tv_range_start, R.id.tv_range_end, R.id.cl_play_hit_target, R.id.tv_play_hit_boom_num, R.id.iv_player, R.id.tv_player_name, R.id.cl_play_loading, R.id.et_play_number, R.id.progress_play, R.id.progress_bar, R.id.rv_player, R.id.cl_over, R.id.tv_over_left_time, R.id.tv_over_start_game, R.id.iv_over_fold, R.id.iv_over_quit};
    for (int id : ids) {
      // findChildViewById searches the root's descendants, not the root itself, so an id carried
      // only by the root still counts as missing.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Second pass: each id is looked up again with findViewById and cast to its field's class, so
    // a view of another class throws ClassCastException here. The arguments follow the field
    // order, so swapping two of the same type would compile and bind the wrong views.
    return new BoardBombNumberBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.cl_start),
        (EditText) rootView.findViewById(R.id.left_input),
        (EditText) rootView.findViewById(R.id.right_input),
        (TextView) rootView.findViewById(R.id.left_countdown),
        (TextView) rootView.findViewById(R.id.right_countdown),
        (TextView) rootView.findViewById(R.id.tv_start_left_time),
        (TextView) rootView.findViewById(R.id.tv_start_game),
        (ImageView) rootView.findViewById(R.id.iv_close),
        (ConstraintLayout) rootView.findViewById(R.id.cl_wait_start),
        (ImageView) rootView.findViewById(R.id.iv_wait_start_avatar),
        (AdapterViewFlipper) rootView.findViewById(R.id.avf_wait_start),
        (TextView) rootView.findViewById(R.id.tv_wait_left_time),
        (ConstraintLayout) rootView.findViewById(R.id.cl_play),
        (ImageView) rootView.findViewById(R.id.iv_play_fold),
        (ImageView) rootView.findViewById(R.id.play_quit),
        (ConstraintLayout) rootView.findViewById(R.id.cl_play_number_range),
        (TextView) rootView.findViewById(R.id.tv_range_start),
        (TextView) rootView.findViewById(R.id.tv_range_end),
        (ConstraintLayout) rootView.findViewById(R.id.cl_play_hit_target),
        (TextView) rootView.findViewById(R.id.tv_play_hit_boom_num),
        (ImageView) rootView.findViewById(R.id.iv_player),
        (TextView) rootView.findViewById(R.id.tv_player_name),
        (ConstraintLayout) rootView.findViewById(R.id.cl_play_loading),
        (EditText) rootView.findViewById(R.id.et_play_number),
        (ProgressBar) rootView.findViewById(R.id.progress_play),
        (ProgressBar) rootView.findViewById(R.id.progress_bar),
        (RecyclerView) rootView.findViewById(R.id.rv_player),
        (ConstraintLayout) rootView.findViewById(R.id.cl_over),
        (TextView) rootView.findViewById(R.id.tv_over_left_time),
        (TextView) rootView.findViewById(R.id.tv_over_start_game),
        (ImageView) rootView.findViewById(R.id.iv_over_fold),
        (ImageView) rootView.findViewById(R.id.iv_over_quit));
  }

  /** The number the player guesses (etPlayNumber), under the name the focus listener reads. */
  @NonNull
  public EditText getInput() {
    return etPlayNumber;
  }
}
