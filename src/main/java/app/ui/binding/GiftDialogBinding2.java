/*
 * Holds the views of a gift dialog under a ConstraintLayout root. These include a FrameLayout
 * container, two side ConstraintLayouts, a ComposeView, a divider, two RecyclerViews, an
 * ImageView, a SwitchCompat and several TextViews. Every reference is assigned once in the
 * constructor and exposed through a public final field. The class does no lookup itself, so the
 * caller must supply the views in the constructor's order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.party.gift.GiftDialogConstraintLayout;

public final class GiftDialogBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final RecyclerView giftGrid;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Several parameters are stored under different field names, so trace by this mapping.
   * giftStarsText becomes headerText, followGiftList becomes giftGrid and giftImage becomes
   * closeIcon. desc becomes priceText, dialogDesc becomes countText and dialogTitle becomes
   * descriptionText. Because many arguments share the TextView type, swapping them compiles but
   * shows text in the wrong place.
   */
  public GiftDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull TextView titleText,
      @NonNull GiftDialogConstraintLayout layout, @NonNull ConstraintLayout leftLayout,
      @NonNull ConstraintLayout rightLayout, @NonNull ComposeView composeView,
      @NonNull View dividerView, @NonNull TextView giftStarsText, @NonNull RecyclerView giftList,
      @NonNull RecyclerView followGiftList, @NonNull ImageView giftImage,
      @NonNull SwitchCompat switchView, @NonNull TextView desc, @NonNull TextView dialogDesc,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.composeView = composeView;
    this.dividerView = dividerView;
    this.headerText = giftStarsText;
    this.giftList = giftList;
    this.giftGrid = followGiftList;
    this.closeIcon = giftImage;
    this.switchView = switchView;
    this.priceText = desc;
    this.countText = dialogDesc;
    this.descriptionText = dialogTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
