/*
 * Wraps the inflated create-vote dialog layout in typed references, so callers reach its title,
 * topic field and counter, the deadline and option lists, the switch and the create button without
 * their own lookups. Both inflate overloads end in bind, and the one-argument form passes no
 * parent and never attaches. bind checks that every required id exists under the root before it
 * builds the instance, so a binding is never made with a null view. optionList and rvOption hold
 * the same RecyclerView, so work done through either name affects the same list.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the create-vote dialog (R.layout.dialog_party_vote_by_option): title, topic, deadline choices, options and the create button. */
public final class DialogPartyVoteByOptionBinding implements ViewBinding {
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
  public final RecyclerView rvOption;

  /** The option list under the name the vote dialog posts on. */
  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView tvCreate;

  private DialogPartyVoteByOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull EditText etVoteTopic, @NonNull TextView tvVoteTopicCount, @NonNull RecyclerView rvDeadline, @NonNull RecyclerView rvOption, @NonNull SwitchCompat toggle, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.etVoteTopic = etVoteTopic;
    this.tvVoteTopicCount = tvVoteTopicCount;
    this.rvDeadline = rvDeadline;
    this.rvOption = rvOption;
    // Copies the reference just stored instead of looking it up again, so optionList can never
    // point at a different list than rvOption.
    this.optionList = this.rvOption;
    this.toggle = toggle;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyVoteByOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyVoteByOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view; the add below happens only when asked, so the root is added at
    // most once.
    View root = inflater.inflate(R.layout.dialog_party_vote_by_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyVoteByOptionBinding bind(@NonNull View rootView) {
    // The order of this array decides which missing view is reported: if both tv_title and toggle
    // are absent, the message names tv_title.
    int[] ids = {R.id.tv_title, R.id.et_vote_topic, R.id.tv_vote_topic_count, R.id.rv_deadline, R.id.rv_option, R.id.toggle, R.id.tv_create};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each view is fetched again here after the check above; a root that is not a LinearLayout, or
    // a view of another type under one of these ids, throws ClassCastException at the matching
    // cast.
    return new DialogPartyVoteByOptionBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.tv_title),
        (EditText) rootView.findViewById(R.id.et_vote_topic),
        (TextView) rootView.findViewById(R.id.tv_vote_topic_count),
        (RecyclerView) rootView.findViewById(R.id.rv_deadline),
        (RecyclerView) rootView.findViewById(R.id.rv_option),
        (SwitchCompat) rootView.findViewById(R.id.toggle),
        (TextView) rootView.findViewById(R.id.tv_create));
  }
}
