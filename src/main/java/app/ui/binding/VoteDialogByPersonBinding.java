/*
 * Binds the create-vote-by-person dialog: title, topic input and its count label, deadline list,
 * selected-candidates label, create button and an option check box. bind checks all seven child
 * ids, builds the binding from six of them, then sets optionCheck on its own. That makes
 * optionCheck the one field assigned after construction, and the only one that is not final.
 * getTopicInput returns the same topic EditText as the public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the create-vote-by-person dialog (R.layout.dialog_party_vote_by_person): title, topic, deadline choices, chosen candidates and the create button. */
public final class VoteDialogByPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etVoteTopic;

  @NonNull
  public final TextView tvVoteTopicCount;

  @NonNull
  public final RecyclerView rvDeadline;

  @NonNull
  public final TextView tvVoteCandidatesSelected;

  @NonNull
  public final TextView tvCreate;

  /** The vote's option check box (option_check), set by bind. */
  @NonNull
  public CheckBox optionCheck;

  /**
   * Takes every view except the option check box, so optionCheck stays unset until bind assigns
   * it.
   */
  private VoteDialogByPersonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull EditText etVoteTopic, @NonNull TextView tvVoteTopicCount, @NonNull RecyclerView rvDeadline, @NonNull TextView tvVoteCandidatesSelected, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.etVoteTopic = etVoteTopic;
    this.tvVoteTopicCount = tvVoteTopicCount;
    this.rvDeadline = rvDeadline;
    this.tvVoteCandidatesSelected = tvVoteCandidatesSelected;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteDialogByPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteDialogByPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_party_vote_by_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static VoteDialogByPersonBinding bind(@NonNull View rootView) {
    // option_check is checked with the others, so bind never reaches the later assignment with
    // that view absent. When several ids are missing, the earliest one in this array is named.
    int[] ids = {R.id.tv_title, R.id.et_vote_topic, R.id.tv_vote_topic_count, R.id.rv_deadline, R.id.tv_vote_candidates_selected, R.id.tv_create, R.id.option_check};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    VoteDialogByPersonBinding binding = new VoteDialogByPersonBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.tv_title),
        (EditText) rootView.findViewById(R.id.et_vote_topic),
        (TextView) rootView.findViewById(R.id.tv_vote_topic_count),
        (RecyclerView) rootView.findViewById(R.id.rv_deadline),
        (TextView) rootView.findViewById(R.id.tv_vote_candidates_selected),
        (TextView) rootView.findViewById(R.id.tv_create));
    // The constructor has no parameter for this view, so it is assigned afterwards. The assignment
    // infers CheckBox, so a view of another type fails with ClassCastException here.
    binding.optionCheck = rootView.findViewById(R.id.option_check);
    return binding;
  }

  /** The topic input (etVoteTopic) under the name the create click reads. */
  @NonNull
  public EditText getTopicInput() {
    // Returns the field itself, so edits read here and through etVoteTopic are the same text.
    return etVoteTopic;
  }
}
