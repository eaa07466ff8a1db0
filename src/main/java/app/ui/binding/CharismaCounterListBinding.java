/*
 * Binds the twelve views of the charisma counter list dialog. inflate builds
 * dialog_charisma_counter_list and hands its root to bind. bind resolves each child through one
 * shared find helper, which throws on the first absent id, and the private constructor then stores
 * them. Two accessors expose the minute and second counters under other names. They return the
 * same TextView instances as the public fields, so a change made through either name shows on the
 * same view.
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
import com.sylabex.app.R;
import com.sylabex.ofo.business.components.OfoListView;

/**
 * Binding of the charisma counter list dialog (dialog_charisma_counter_list): title, next-round countdown, the ranking list and the host's operations. Built from the views its callers read.
 */
public final class CharismaCounterListBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView tvTitle;
  @NonNull public final ImageView ivHatIcon;
  @NonNull public final TextView tvQa;
  @NonNull public final TextView hatTitleCountdown;
  /**
   * Read both directly and through getTvMinutes; counterSecond is likewise also returned by
   * getTvSeconds.
   */
  @NonNull public final TextView counterMinute;
  @NonNull public final TextView countdownDivider;
  @NonNull public final TextView counterSecond;
  @NonNull public final TextView nextRoundTip;
  @NonNull public final OfoListView listView;
  @NonNull public final LinearLayout llOp;
  @NonNull public final TextView tvCancel;
  @NonNull public final TextView tvQuit;

  /**
   * Private, so an instance exists only after bind has found all twelve views.
   */
  private CharismaCounterListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivHatIcon, @NonNull TextView tvQa, @NonNull TextView hatTitleCountdown, @NonNull TextView counterMinute, @NonNull TextView countdownDivider, @NonNull TextView counterSecond, @NonNull TextView nextRoundTip, @NonNull OfoListView listView, @NonNull LinearLayout llOp, @NonNull TextView tvCancel, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivHatIcon = ivHatIcon;
    this.tvQa = tvQa;
    this.hatTitleCountdown = hatTitleCountdown;
    this.counterMinute = counterMinute;
    this.countdownDivider = countdownDivider;
    this.counterSecond = counterSecond;
    this.nextRoundTip = nextRoundTip;
    this.listView = listView;
    this.llOp = llOp;
    this.tvCancel = tvCancel;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharismaCounterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharismaCounterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent; the parent
    // only lends layout params, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.dialog_charisma_counter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharismaCounterListBinding bind(@NonNull View rootView) {
    // The order of these calls decides which id is reported when several are missing: the first in
    // this list wins.
    TextView tvTitle = find(rootView, R.id.tv_title);
    ImageView ivHatIcon = find(rootView, R.id.iv_hat_icon);
    TextView tvQa = find(rootView, R.id.tv_qa);
    TextView hatTitleCountdown = find(rootView, R.id.hat_title_countdown);
    TextView counterMinute = find(rootView, R.id.counter_minute);
    TextView countdownDivider = find(rootView, R.id.countdown_divider);
    TextView counterSecond = find(rootView, R.id.counter_second);
    TextView nextRoundTip = find(rootView, R.id.next_round_tip);
    // find does no type check of its own; T is inferred from this variable, so a view of another
    // class under list_view fails with ClassCastException at this assignment.
    OfoListView listView = find(rootView, R.id.list_view);
    LinearLayout llOp = find(rootView, R.id.ll_op);
    TextView tvCancel = find(rootView, R.id.tv_cancel);
    TextView tvQuit = find(rootView, R.id.tv_quit);
    // The root must be a ConstraintLayout, or this cast throws.
    return new CharismaCounterListBinding((ConstraintLayout) rootView, tvTitle, ivHatIcon, tvQa, hatTitleCountdown, counterMinute, countdownDivider, counterSecond, nextRoundTip, listView, llOp, tvCancel, tvQuit);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // Returns null when no view below rootView carries the id, which this helper turns into the
    // exception.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  /** The same views under the names the countdown timer reads them by. */
  @NonNull
  public TextView getTvMinutes() {
    // Returns the field itself, so text set through this accessor shows on counterMinute.
    return counterMinute;
  }

  @NonNull
  public TextView getTvSeconds() {
    return counterSecond;
  }
}
