/*
 * Gives the party member page typed access to twenty child views of one ConstraintLayout root:
 * header containers, the search field, icons, four OfoListView lists, labels and a divider.
 * inflate creates the tree detached, can add it to a parent, and then calls bind. bind checks
 * every id before it looks views up again and casts them. The object holds only final references,
 * so it is valid only for the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/** Binding for the party member page (R.layout.fragment_party_member): the member, search, banned and multi-choice heads and lists; PartyMemberFragment builds it from its own lookups. */
public final class SearchBarBinding implements ViewBinding {
  /**
   * This field is private, unlike the child fields; callers read it through getRoot, which returns
   * it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEtSearch;

  @NonNull
  public final ConstraintLayout clHeadMember;

  @NonNull
  public final ConstraintLayout clHeadSearch;

  @NonNull
  public final ConstraintLayout clMultiChoiceHead;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMemberBan;

  @NonNull
  public final ImageView ivMemberMultiChoice;

  @NonNull
  public final ImageView ivMultiKickOut;

  @NonNull
  public final ImageView ivMultiSort;

  /**
   * The member, search, banned and multi-choice lists sit under four different ids, so each field
   * refers to its own OfoListView instance.
   */
  @NonNull
  public final OfoListView listViewBanned;

  @NonNull
  public final OfoListView listViewMember;

  @NonNull
  public final OfoListView listViewMemberSearch;

  @NonNull
  public final OfoListView listViewMultiChoice;

  @NonNull
  public final LinearLayout llBannedHead;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvMultiRemove;

  @NonNull
  public final TextView tvMultiReturn;

  @NonNull
  public final TextView tvSearch;

  /**
   * Typed as plain View, so bind passes it without a cast and any view class under this id is
   * accepted.
   */
  @NonNull
  public final View viewMultiDivider;

  /**
   * The constructor is public, so callers may build the binding from views they already found.
   * bind is the path that first checks that those views exist.
   */
  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEtSearch, @NonNull ConstraintLayout clHeadMember, @NonNull ConstraintLayout clHeadSearch, @NonNull ConstraintLayout clMultiChoiceHead, @NonNull EditText etSearch, @NonNull ImageView ivDelete, @NonNull ImageView ivMemberBan, @NonNull ImageView ivMemberMultiChoice, @NonNull ImageView ivMultiKickOut, @NonNull ImageView ivMultiSort, @NonNull OfoListView listViewBanned, @NonNull OfoListView listViewMember, @NonNull OfoListView listViewMemberSearch, @NonNull OfoListView listViewMultiChoice, @NonNull LinearLayout llBannedHead, @NonNull TextView tvMemberNum, @NonNull TextView tvMultiRemove, @NonNull TextView tvMultiReturn, @NonNull TextView tvSearch, @NonNull View viewMultiDivider) {
    this.rootView = rootView;
    this.clEtSearch = clEtSearch;
    this.clHeadMember = clHeadMember;
    this.clHeadSearch = clHeadSearch;
    this.clMultiChoiceHead = clMultiChoiceHead;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.ivMemberBan = ivMemberBan;
    this.ivMemberMultiChoice = ivMemberMultiChoice;
    this.ivMultiKickOut = ivMultiKickOut;
    this.ivMultiSort = ivMultiSort;
    this.listViewBanned = listViewBanned;
    this.listViewMember = listViewMember;
    this.listViewMemberSearch = listViewMemberSearch;
    this.listViewMultiChoice = listViewMultiChoice;
    this.llBannedHead = llBannedHead;
    this.tvMemberNum = tvMemberNum;
    this.tvMultiRemove = tvMultiRemove;
    this.tvMultiReturn = tvMultiReturn;
    this.tvSearch = tvSearch;
    this.viewMultiDivider = viewMultiDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied as layout params
    // until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added by hand afterwards, which
    // throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_party_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // All twenty ids are checked, in array order, before any cast or constructor call, so the
    // message names the earliest missing id. For example, if both et_search and tv_search are
    // absent, et_search is reported.
    int[] ids = {R.id.cl_et_search, R.id.cl_head_member, R.id.cl_head_search, R.id.cl_multi_choice_head, R.id.et_search, R.id.iv_delete, R.id.iv_member_ban, R.id.iv_member_multi_choice, R.id.iv_multi_kick_out, R.id.iv_multi_sort, R.id.list_view_banned, R.id.list_view_member, R.id.list_view_member_search, R.id.list_view_multi_choice, R.id.ll_banned_head, R.id.tv_member_num, R.id.tv_multi_remove, R.id.tv_multi_return, R.id.tv_search, R.id.view_multi_divider};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each view is looked up a second time with findViewById and cast to its field type. A view of
    // another class under the same id throws ClassCastException here rather than in the check
    // above.
    return new SearchBarBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.cl_et_search),
        (ConstraintLayout) rootView.findViewById(R.id.cl_head_member),
        (ConstraintLayout) rootView.findViewById(R.id.cl_head_search),
        (ConstraintLayout) rootView.findViewById(R.id.cl_multi_choice_head),
        (EditText) rootView.findViewById(R.id.et_search),
        (ImageView) rootView.findViewById(R.id.iv_delete),
        (ImageView) rootView.findViewById(R.id.iv_member_ban),
        (ImageView) rootView.findViewById(R.id.iv_member_multi_choice),
        (ImageView) rootView.findViewById(R.id.iv_multi_kick_out),
        (ImageView) rootView.findViewById(R.id.iv_multi_sort),
        (OfoListView) rootView.findViewById(R.id.list_view_banned),
        (OfoListView) rootView.findViewById(R.id.list_view_member),
        (OfoListView) rootView.findViewById(R.id.list_view_member_search),
        (OfoListView) rootView.findViewById(R.id.list_view_multi_choice),
        (LinearLayout) rootView.findViewById(R.id.ll_banned_head),
        (TextView) rootView.findViewById(R.id.tv_member_num),
        (TextView) rootView.findViewById(R.id.tv_multi_remove),
        (TextView) rootView.findViewById(R.id.tv_multi_return),
        (TextView) rootView.findViewById(R.id.tv_search),
        rootView.findViewById(R.id.view_multi_divider));
  }
}
