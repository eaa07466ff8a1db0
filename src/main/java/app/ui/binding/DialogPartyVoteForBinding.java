/*
 * Collects the vote dialog's two lists and five text views into one object. The public constructor
 * accepts views from any caller without checks. The inflate and bind path verifies all seven child
 * ids against the layout before constructing. Both routes give the same fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the vote dialog (R.layout.dialog_party_vote_for): title, choice kind, time left, the option or candidate list, and the vote and stop buttons; PartyVoteForDialog builds it from its own lookups. */
public final class DialogPartyVoteForBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rvOption and rvPerson are separate lists; bind finds both whichever one is shown, so the
   * layout must contain each.
   */
  @NonNull
  public final RecyclerView rvOption;

  @NonNull
  public final RecyclerView rvPerson;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVote;

  /**
   * Public and unchecked: arguments are stored as given, so a caller building the binding directly
   * must pass views in this parameter order, which matches the field order.
   */
  public DialogPartyVoteForBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvOption, @NonNull RecyclerView rvPerson, @NonNull TextView tvChoice, @NonNull TextView tvLeftTime, @NonNull TextView tvStop, @NonNull TextView tvTitle, @NonNull TextView tvVote) {
    this.rootView = rootView;
    this.rvOption = rvOption;
    this.rvPerson = rvPerson;
    this.tvChoice = tvChoice;
    this.tvLeftTime = tvLeftTime;
    this.tvStop = tvStop;
    this.tvTitle = tvTitle;
    this.tvVote = tvVote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyVoteForBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyVoteForBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, then added with addView when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_party_vote_for, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyVoteForBinding bind(@NonNull View rootView) {
    // Checked left to right; if tv_stop and tv_vote were both missing, the message would name
    // tv_stop.
    int[] ids = {R.id.rv_option, R.id.rv_person, R.id.tv_choice, R.id.tv_left_time, R.id.tv_stop, R.id.tv_title, R.id.tv_vote};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Lookups repeat after the check; a wrong view class, or a root that is not a
    // ConstraintLayout, throws ClassCastException.
    return new DialogPartyVoteForBinding((ConstraintLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.rv_option),
        (RecyclerView) rootView.findViewById(R.id.rv_person),
        (TextView) rootView.findViewById(R.id.tv_choice),
        (TextView) rootView.findViewById(R.id.tv_left_time),
        (TextView) rootView.findViewById(R.id.tv_stop),
        (TextView) rootView.findViewById(R.id.tv_title),
        (TextView) rootView.findViewById(R.id.tv_vote));
  }
}
