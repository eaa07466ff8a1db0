/*
 * Wraps an inflated party_info_edit tree and exposes 28 child views plus three nested member rows
 * as typed final fields. Either inflate overload inflates the layout and hands the root to bind.
 * bind first confirms that every required id is present, then looks each view up again, casts it
 * and passes it to the private constructor. A caller gets either a fully populated binding or an
 * exception, never one with null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.PartyInfoMembersBinding;
import com.sylabex.app.R;

/** Binding for the party info page (R.layout.party_info_edit): name, id, rule, level and points, owner/admins/followers rows, member fee, and the join and ok buttons. */
public final class PartyEditBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot, typed as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRoomName;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView nameCount;

  @NonNull
  public final LinearLayout llPartyId;

  @NonNull
  public final TextView tvPartyId;

  @NonNull
  public final ConstraintLayout clPartyRule;

  @NonNull
  public final TextView partyRuleTag;

  @NonNull
  public final TextView partyRule;

  @NonNull
  public final TextView sendRule;

  @NonNull
  public final ConstraintLayout clRoomLevelProgress;

  @NonNull
  public final TextView tvRoomLevel;

  @NonNull
  public final ImageView ivRoomLevelQa;

  @NonNull
  public final TextView tvRoomLevelProgress;

  @NonNull
  public final ProgressBar progressBarRoomLevel;

  @NonNull
  public final TextView tvRoomLevelPoint;

  @NonNull
  public final TextView tvRoomPointNum;

  @NonNull
  public final ImageView ivRoomPointQa;

  @NonNull
  public final TextView roomOwnerBonus;

  @NonNull
  public final ConstraintLayout rankRoot;

  @NonNull
  public final TextView tvContributeValue;

  /**
   * A binding rather than a view, built by PartyInfoMembersBinding.bind over the included row with
   * id owner_layout. That call checks the row's own five children, so a row missing an avatar or
   * its arrow also fails while this binding is built.
   */
  @NonNull
  public final PartyInfoMembersBinding ownerLayout;

  /**
   * Same kind of nested row as ownerLayout, built over admins_layout.
   */
  @NonNull
  public final PartyInfoMembersBinding adminsLayout;

  /**
   * Same kind of nested row as ownerLayout, built over followers_layout.
   */
  @NonNull
  public final PartyInfoMembersBinding followersLayout;

  @NonNull
  public final ConstraintLayout clMember;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final ConstraintLayout clMembershipFee;

  @NonNull
  public final ConstraintLayout clEditMemberFee;

  @NonNull
  public final EditText coinsInput;

  @NonNull
  public final EditText editMemberFee;

  @NonNull
  public final TextView join;

  @NonNull
  public final TextView ok;

  /**
   * Private, so bind is the only caller. Many parameters share a type, and twenty are TextViews or
   * EditTexts, so swapping two arguments of the same type would compile and put the wrong view in
   * a field. A new view has to go into the same position in the fields, this list, the ids array
   * and the lookups in bind.
   */
  private PartyEditBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRoomName, @NonNull EditText editName, @NonNull TextView nameCount, @NonNull LinearLayout llPartyId, @NonNull TextView tvPartyId, @NonNull ConstraintLayout clPartyRule, @NonNull TextView partyRuleTag, @NonNull TextView partyRule, @NonNull TextView sendRule, @NonNull ConstraintLayout clRoomLevelProgress, @NonNull TextView tvRoomLevel, @NonNull ImageView ivRoomLevelQa, @NonNull TextView tvRoomLevelProgress, @NonNull ProgressBar progressBarRoomLevel, @NonNull TextView tvRoomLevelPoint, @NonNull TextView tvRoomPointNum, @NonNull ImageView ivRoomPointQa, @NonNull TextView roomOwnerBonus, @NonNull ConstraintLayout rankRoot, @NonNull TextView tvContributeValue, @NonNull PartyInfoMembersBinding ownerLayout, @NonNull PartyInfoMembersBinding adminsLayout, @NonNull PartyInfoMembersBinding followersLayout, @NonNull ConstraintLayout clMember, @NonNull TextView tvMemberNum, @NonNull ConstraintLayout clMembershipFee, @NonNull ConstraintLayout clEditMemberFee, @NonNull EditText coinsInput, @NonNull EditText editMemberFee, @NonNull TextView join, @NonNull TextView ok) {
    this.rootView = rootView;
    this.flRoomName = flRoomName;
    this.editName = editName;
    this.nameCount = nameCount;
    this.llPartyId = llPartyId;
    this.tvPartyId = tvPartyId;
    this.clPartyRule = clPartyRule;
    this.partyRuleTag = partyRuleTag;
    this.partyRule = partyRule;
    this.sendRule = sendRule;
    this.clRoomLevelProgress = clRoomLevelProgress;
    this.tvRoomLevel = tvRoomLevel;
    this.ivRoomLevelQa = ivRoomLevelQa;
    this.tvRoomLevelProgress = tvRoomLevelProgress;
    this.progressBarRoomLevel = progressBarRoomLevel;
    this.tvRoomLevelPoint = tvRoomLevelPoint;
    this.tvRoomPointNum = tvRoomPointNum;
    this.ivRoomPointQa = ivRoomPointQa;
    this.roomOwnerBonus = roomOwnerBonus;
    this.rankRoot = rankRoot;
    this.tvContributeValue = tvContributeValue;
    this.ownerLayout = ownerLayout;
    this.adminsLayout = adminsLayout;
    this.followersLayout = followersLayout;
    this.clMember = clMember;
    this.tvMemberNum = tvMemberNum;
    this.clMembershipFee = clMembershipFee;
    this.clEditMemberFee = clEditMemberFee;
    this.coinsInput = coinsInput;
    this.editMemberFee = editMemberFee;
    this.join = join;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can still build the root's
    // layout params from it while attaching is left to the explicit addView. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.party_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws when the root is already in the parent.
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static PartyEditBinding bind(@NonNull View rootView) {
    // Ids are checked in this order, and the exception names the first absent one: if both
    // edit_name and ok are missing, the message names edit_name. This list must hold the same ids
    // as the lookups below, because a view left out here would reach the constructor as null.
    int[] ids = {R.id.fl_room_name, R.id.edit_name, R.id.name_count, R.id.ll_party_id, R.id.tv_party_id, R.id.cl_party_rule, R.id.party_rule_tag, R.id.party_rule, R.id.send_rule, R.id.cl_room_level_progress, R.id.tv_room_level, R.id.iv_room_level_qa, R.id.tv_room_level_progress, R.id.progress_bar_room_level, R.id.tv_room_level_point, R.id.tv_room_point_num, R.id.iv_room_point_qa, R.id.room_owner_bonus, R.id.rank_root, R.id.tv_contribute_value, R.id.owner_layout, R.id.admins_layout, R.id.followers_layout, R.id.cl_member, R.id.tv_member_num, R.id.cl_membership_fee, R.id.cl_edit_member_fee, R.id.coins_input, R.id.edit_member_fee, R.id.join, R.id.ok};
    for (int id : ids) {
      // getResourceName turns the numeric id into its package:type/name form for the message.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each view is found a second time with findViewById and cast to its declared type. A view
    // that has the right id but another class throws ClassCastException here instead of the
    // missing-view exception, and the root must be a LinearLayout for the same reason.
    return new PartyEditBinding((LinearLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.fl_room_name),
        (EditText) rootView.findViewById(R.id.edit_name),
        (TextView) rootView.findViewById(R.id.name_count),
        (LinearLayout) rootView.findViewById(R.id.ll_party_id),
        (TextView) rootView.findViewById(R.id.tv_party_id),
        (ConstraintLayout) rootView.findViewById(R.id.cl_party_rule),
        (TextView) rootView.findViewById(R.id.party_rule_tag),
        (TextView) rootView.findViewById(R.id.party_rule),
        (TextView) rootView.findViewById(R.id.send_rule),
        (ConstraintLayout) rootView.findViewById(R.id.cl_room_level_progress),
        (TextView) rootView.findViewById(R.id.tv_room_level),
        (ImageView) rootView.findViewById(R.id.iv_room_level_qa),
        (TextView) rootView.findViewById(R.id.tv_room_level_progress),
        (ProgressBar) rootView.findViewById(R.id.progress_bar_room_level),
        (TextView) rootView.findViewById(R.id.tv_room_level_point),
        (TextView) rootView.findViewById(R.id.tv_room_point_num),
        (ImageView) rootView.findViewById(R.id.iv_room_point_qa),
        (TextView) rootView.findViewById(R.id.room_owner_bonus),
        (ConstraintLayout) rootView.findViewById(R.id.rank_root),
        (TextView) rootView.findViewById(R.id.tv_contribute_value),
        PartyInfoMembersBinding.bind(rootView.findViewById(R.id.owner_layout)),
        PartyInfoMembersBinding.bind(rootView.findViewById(R.id.admins_layout)),
        PartyInfoMembersBinding.bind(rootView.findViewById(R.id.followers_layout)),
        (ConstraintLayout) rootView.findViewById(R.id.cl_member),
        (TextView) rootView.findViewById(R.id.tv_member_num),
        (ConstraintLayout) rootView.findViewById(R.id.cl_membership_fee),
        (ConstraintLayout) rootView.findViewById(R.id.cl_edit_member_fee),
        (EditText) rootView.findViewById(R.id.coins_input),
        (EditText) rootView.findViewById(R.id.edit_member_fee),
        (TextView) rootView.findViewById(R.id.join),
        (TextView) rootView.findViewById(R.id.ok));
  }
}
