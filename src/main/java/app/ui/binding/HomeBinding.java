package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ui.cardstackview.CardStackView;

import org.libpag.PAGView;

/**
 * Binding of the home card screen (ofo_fragment_home): the card stack and its action buttons.
 * HomeFragment looks the views up and hands them over in this order.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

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
  public final AppCompatImageView ivCheckAd;

  @NonNull
  public final AppCompatImageView ivDeleteAd;

  @NonNull
  public final ImageView ivSendSuperLike;

  @NonNull
  public final LinearLayout llSuperLikeBubble;

  @NonNull
  public final OfoAvatarView loadingAvatar;

  @NonNull
  public final TextView loadingRetry;

  @NonNull
  public final PAGView pagSuperLike;

  @NonNull
  public final ImageView spinKit;

  @NonNull
  public final ImageView superLike;

  @NonNull
  public final ImageView superLikeAnimator;

  /** The same check and delete views under the names HomeCardStackListener uses. */
  @NonNull
  public final View checkButton;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final View deleteButton;

  @NonNull
  public final ImageView deleteIcon;

  /** The root, which holds the card stack; HomeCardStackListener adds the first-swipe animation to it. */
  @NonNull
  public final ConstraintLayout cardContainer;

  /** ivSendSuperLike, the icon that rises after a super like is sent. */
  @NonNull
  public final ImageView superLikeIcon;

  /** The batch-like buttons of slots 1 and 2 (home_button_1 / home_button_2), under the names the batch tip reads. */
  @NonNull
  public final ImageView friendRequestButton;

  @NonNull
  public final ImageView likeButton;

  /** The like button's row, whose y the batch flash flies to. */
  @NonNull
  public final View anchorView;

  public HomeBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView accost1,
      @NonNull ImageView accost2,
      @NonNull ImageView backup,
      @NonNull ImageView batchLike1,
      @NonNull ImageView batchLike2,
      @NonNull CardStackView cardStackView,
      @NonNull View check,
      @NonNull ImageView checkIv,
      @NonNull RelativeLayout checkRl,
      @NonNull View delete,
      @NonNull ImageView deleteIv,
      @NonNull RelativeLayout deleteRl,
      @NonNull AppCompatImageView ivCheckAd,
      @NonNull AppCompatImageView ivDeleteAd,
      @NonNull ImageView ivSendSuperLike,
      @NonNull LinearLayout llSuperLikeBubble,
      @NonNull OfoAvatarView loadingAvatar,
      @NonNull TextView loadingRetry,
      @NonNull PAGView pagSuperLike,
      @NonNull ImageView spinKit,
      @NonNull ImageView superLike,
      @NonNull ImageView superLikeAnimator) {
    this.root = root;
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
    this.ivCheckAd = ivCheckAd;
    this.ivDeleteAd = ivDeleteAd;
    this.ivSendSuperLike = ivSendSuperLike;
    this.llSuperLikeBubble = llSuperLikeBubble;
    this.loadingAvatar = loadingAvatar;
    this.loadingRetry = loadingRetry;
    this.pagSuperLike = pagSuperLike;
    this.spinKit = spinKit;
    this.superLike = superLike;
    this.superLikeAnimator = superLikeAnimator;
    this.checkButton = check;
    this.checkIcon = checkIv;
    this.deleteButton = delete;
    this.deleteIcon = deleteIv;
    this.cardContainer = root;
    this.superLikeIcon = ivSendSuperLike;
    this.friendRequestButton = batchLike1;
    this.likeButton = batchLike2;
    this.anchorView = checkRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
