/*
 * Resolves the children of the inflated room background shop layout once and keeps them as typed
 * fields, so callers avoid repeated findViewById. inflate builds the tree, bind casts its root,
 * and the private constructor fills each field through find, which throws on the first id it
 * cannot locate. The sort sections all share JalsaZoSortBinding, each built over the sub-layout
 * found under its own id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.JalsaZoSortBinding;
import com.sylabex.app.R;

/**
 * Binding of the room background shop (activity_party_bg_shop): the six rarity sections, the detail
 * list and the buy bar.
 */
public final class ActivityPartyBgShopBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView toolbarBack;
  @NonNull public final TextView tvTitle;
  @NonNull public final ImageView ivQa;
  @NonNull public final TextView tvRoomPoint;
  @NonNull public final NestedScrollView nestedScrollView;
  @NonNull public final JalsaZoSortBinding spSort;
  @NonNull public final JalsaZoSortBinding urSort;
  @NonNull public final JalsaZoSortBinding ssrSort;
  @NonNull public final JalsaZoSortBinding srSort;
  @NonNull public final JalsaZoSortBinding rSort;
  @NonNull public final JalsaZoSortBinding nSort;
  @NonNull public final RecyclerView rvSortDetail;
  @NonNull public final ConstraintLayout clBottomChoiceCoins;
  @NonNull public final ImageView ivChoiceCoins;
  @NonNull public final TextView tvAccountNum;
  @NonNull public final ConstraintLayout clBottomChoiceCard;
  @NonNull public final ImageView ivChoiceCard;
  @NonNull public final TextView tvExpCard;
  @NonNull public final TextView tvConfirm;

  /**
   * Fields are resolved top to bottom, so when several ids are missing the exception names the
   * earliest in this order, starting with toolbar_back.
   */
  private ActivityPartyBgShopBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    toolbarBack = find(rootView, R.id.toolbar_back);
    tvTitle = find(rootView, R.id.tv_title);
    ivQa = find(rootView, R.id.iv_qa);
    tvRoomPoint = find(rootView, R.id.tv_room_point);
    nestedScrollView = find(rootView, R.id.nested_scroll_view);
    // The view under sp_sort is handed whole to JalsaZoSortBinding.bind, which builds a nested
    // binding over it; the next five lines do the same for ur, ssr, sr, r and n.
    spSort = JalsaZoSortBinding.bind(find(rootView, R.id.sp_sort));
    urSort = JalsaZoSortBinding.bind(find(rootView, R.id.ur_sort));
    ssrSort = JalsaZoSortBinding.bind(find(rootView, R.id.ssr_sort));
    srSort = JalsaZoSortBinding.bind(find(rootView, R.id.sr_sort));
    rSort = JalsaZoSortBinding.bind(find(rootView, R.id.r_sort));
    nSort = JalsaZoSortBinding.bind(find(rootView, R.id.n_sort));
    rvSortDetail = find(rootView, R.id.rv_sort_detail);
    clBottomChoiceCoins = find(rootView, R.id.cl_bottom_choice_coins);
    ivChoiceCoins = find(rootView, R.id.iv_choice_coins);
    tvAccountNum = find(rootView, R.id.tv_account_num);
    clBottomChoiceCard = find(rootView, R.id.cl_bottom_choice_card);
    ivChoiceCard = find(rootView, R.id.iv_choice_card);
    tvExpCard = find(rootView, R.id.tv_exp_card);
    tvConfirm = find(rootView, R.id.tv_confirm);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the field being assigned and the cast happens at that assignment, so a
    // view of the wrong class fails there with ClassCastException rather than here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyBgShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params; the
    // caller attaches the root itself.
    return bind(inflater.inflate(R.layout.activity_party_bg_shop, null, false));
  }

  @NonNull
  public static ActivityPartyBgShopBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
    return new ActivityPartyBgShopBinding((ConstraintLayout) rootView);
  }
}
