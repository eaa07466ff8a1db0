package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.sylabex.ofo.business.home.view.card.CardDynamicInfoLayout;
import com.sylabex.ofo.business.views.AuthenticationTipView;
import com.sylabex.ui.common.CircleIndicator2;

/**
 * The root is a LinearLayoutCompat. The card views, pager and indicator are plain references, each
 * set once.
 */
public final class HomeCardPagerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final AppCompatTextView cardViewDesc;

  @NonNull
  public final ImageView cardViewIcon;

  @NonNull
  public final TextView cardViewName;

  @NonNull
  public final CircleIndicator2 indicator2;

  @NonNull
  public final CardDynamicInfoLayout infoLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView turnToPurchase;

  @NonNull
  public final AuthenticationTipView verifyLayout;

  /**
   * Parameter order differs from field order. title and cardViewName are both TextView, and
   * turnToPurchase and cardViewIcon are both ImageView, so a swap within either pair compiles.
   */
  public HomeCardPagerBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView title,
      @NonNull ConstraintLayout cardView, @NonNull ImageView turnToPurchase,
      @NonNull CircleIndicator2 indicator2, @NonNull CardDynamicInfoLayout infoLayout,
      @NonNull AuthenticationTipView verifyLayout, @NonNull ImageView cardViewIcon,
      @NonNull TextView cardViewName, @NonNull AppCompatTextView cardViewDesc,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.title = title;
    this.cardView = cardView;
    this.turnToPurchase = turnToPurchase;
    this.indicator2 = indicator2;
    this.infoLayout = infoLayout;
    this.verifyLayout = verifyLayout;
    this.cardViewIcon = cardViewIcon;
    this.cardViewName = cardViewName;
    this.cardViewDesc = cardViewDesc;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
