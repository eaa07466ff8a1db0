/*
 * Binds the category filter card screen under a ConstraintLayout root. It holds a card stack,
 * three numbered button pairs and backup, check and delete overlays with their icons and
 * containers, and a loading avatar with a spinner. bind looks up sixteen views in a fixed order
 * inside a labelled block. The first missing one breaks out, and the throw after the block names
 * it; a complete set returns from inside the block. The constructor then fills six extra fields,
 * and one getter returns an existing field, all reusing the same references under other names, so
 * every alias always equals its source field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ui.cardstackview.CardStackView;

/**
 * Binding of the category filter card screen (fragment_category_filter): the card stack and its
 * action buttons.
 */
public final class FragmentCategoryFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accost1;

  @NonNull
  public final ImageView accost2;

  @NonNull
  public final ImageView backup;

  @NonNull
  public final ImageView batchLike1;

  @NonNull
  public final ImageView batchLike2;

  @NonNull
  public final CardStackView cardStackView;

  /**
   * check and delete are typed View, so the layout may use any view class for them; their aliases
   * headerLayout and secondLayout keep that type.
   */
  @NonNull
  public final View check;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final RelativeLayout checkRl;

  @NonNull
  public final View delete;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final RelativeLayout deleteRl;

  @NonNull
  public final OfoAvatarView loadingAvatar;

  @NonNull
  public final ImageView spinKit;

  @NonNull
  public final ImageView superLike1;

  @NonNull
  public final ImageView superLike2;

  /** check, checkIv, delete and deleteIv under the names the swipe listener uses. */
  @NonNull
  public final View headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View secondLayout;

  @NonNull
  public final ImageView sixthIcon;

  /** loadingAvatar and spinKit under the names the list result handlers use. */
  @NonNull
  public final OfoAvatarView avatarView;

  @NonNull
  public final ImageView seventhIcon;

  /**
   * Public and unchecked, so when a caller passes its own views, the aliases follow those
   * arguments rather than any lookup.
   */
  public FragmentCategoryFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accost1, @NonNull ImageView accost2, @NonNull ImageView backup, @NonNull ImageView batchLike1, @NonNull ImageView batchLike2, @NonNull CardStackView cardStackView, @NonNull View check, @NonNull ImageView checkIv, @NonNull RelativeLayout checkRl, @NonNull View delete, @NonNull ImageView deleteIv, @NonNull RelativeLayout deleteRl, @NonNull OfoAvatarView loadingAvatar, @NonNull ImageView spinKit, @NonNull ImageView superLike1, @NonNull ImageView superLike2) {
    this.rootView = rootView;
    this.accost1 = accost1;
    this.accost2 = accost2;
    this.backup = backup;
    this.batchLike1 = batchLike1;
    this.batchLike2 = batchLike2;
    this.cardStackView = cardStackView;
    this.check = check;
    this.checkIv = checkIv;
    this.checkRl = checkRl;
    this.delete = delete;
    this.deleteIv = deleteIv;
    this.deleteRl = deleteRl;
    this.loadingAvatar = loadingAvatar;
    this.spinKit = spinKit;
    this.superLike1 = superLike1;
    this.superLike2 = superLike2;
    // Each alias copies a constructor argument, not a new lookup. If a view in the tree is
    // replaced later, both names keep pointing at the old object.
    this.headerLayout = check;
    this.imageView = checkIv;
    this.secondLayout = delete;
    this.sixthIcon = deleteIv;
    this.avatarView = loadingAvatar;
    this.seventhIcon = spinKit;
  }

  /** The rewind button under the name the rewind click uses. */
  @NonNull
  public ImageView getThirdIcon() {
    // Returns backup itself; no separate field exists for this name.
    return backup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_filter, parent, false);
    // attachToParent true requires a non-null parent, because the inflater was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryFilterBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the throw after it can read the last id tried, which is
    // the missing one.
    int id;
    // Each break missingId skips the remaining lookups and the return, landing on the throw below
    // the block.
    missingId: {
      id = R.id.accost_1;
      ImageView accost1 = ViewBindings.findChildViewById(rootView, id);
      if (accost1 == null) {
        break missingId;
      }

      // Ids are tried in this order, so if accost_2 and super_like_1 are both absent the message
      // names accost_2.
      id = R.id.accost_2;
      ImageView accost2 = ViewBindings.findChildViewById(rootView, id);
      if (accost2 == null) {
        break missingId;
      }

      id = R.id.backup;
      ImageView backup = ViewBindings.findChildViewById(rootView, id);
      if (backup == null) {
        break missingId;
      }

      id = R.id.batch_like_1;
      ImageView batchLike1 = ViewBindings.findChildViewById(rootView, id);
      if (batchLike1 == null) {
        break missingId;
      }

      id = R.id.batch_like_2;
      ImageView batchLike2 = ViewBindings.findChildViewById(rootView, id);
      if (batchLike2 == null) {
        break missingId;
      }

      id = R.id.card_stack_view;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.check;
      View check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.check_rl;
      RelativeLayout checkRl = ViewBindings.findChildViewById(rootView, id);
      if (checkRl == null) {
        break missingId;
      }

      id = R.id.delete;
      View delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.delete_rl;
      RelativeLayout deleteRl = ViewBindings.findChildViewById(rootView, id);
      if (deleteRl == null) {
        break missingId;
      }

      id = R.id.loading_avatar;
      OfoAvatarView loadingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loadingAvatar == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      ImageView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.super_like_1;
      ImageView superLike1 = ViewBindings.findChildViewById(rootView, id);
      if (superLike1 == null) {
        break missingId;
      }

      id = R.id.super_like_2;
      ImageView superLike2 = ViewBindings.findChildViewById(rootView, id);
      if (superLike2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast still needs a ConstraintLayout
      // root.
      return new FragmentCategoryFilterBinding((ConstraintLayout) rootView, accost1, accost2, backup, batchLike1, batchLike2, cardStackView, check, checkIv, checkRl, delete, deleteIv, deleteRl, loadingAvatar, spinKit, superLike1, superLike2);
    }
    // id still holds the id whose lookup returned null, so its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
