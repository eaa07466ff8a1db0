/*
 * Binds the home_card_pager layout: a LinearLayoutCompat root with a title, a card area, a pager
 * with its indicator and a profile preview. bind checks sixteen ids in one pass, builds the
 * binding from ten of them through the constructor, then fills six public non-final fields from
 * the rest. The getters return some card views under the names the profile preview uses. A binding
 * built through the constructor alone has those six fields null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.card.CardDynamicInfoLayout;
import com.sylabex.ofo.business.views.AuthenticationTipView;
import com.sylabex.ui.common.CircleIndicator2;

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
   * The order differs from the field declarations, with title second and pager last; several slots
   * share a type (ImageView, TextView), so only position keeps them apart.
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

  /** The profile preview's own views, set by bind. */
  public View more;

  /**
   * These six are not final, so any code holding the binding can replace them, and none of them
   * appears in the constructor.
   */
  public View detailLayout;

  public TextView name;

  public TextView age;

  public TextView tvCertificateTag;

  public ImageView iconView;

  /** The names the profile preview reads the card views by. */
  public ViewPager2 getViewPager() {
    return pager;
  }

  public CircleIndicator2 getIndicator() {
    return indicator2;
  }

  public AuthenticationTipView getLtAuthTip() {
    return verifyLayout;
  }

  public CardDynamicInfoLayout getLlDynamicInfo() {
    return infoLayout;
  }

  public ConstraintLayout getCard() {
    return cardView;
  }

  @NonNull
  public static HomeCardPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so addView below attaches exactly once when
    // requested, and parent must be non-null then.
    View root = inflater.inflate(R.layout.home_card_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static HomeCardPagerBinding bind(@NonNull View rootView) {
    // Ten of these feed the constructor and the last six feed the extra fields; all sixteen are
    // required, so a layout lacking age fails even though the constructor never takes it.
    int[] ids = {R.id.title, R.id.card_view, R.id.turn_to_purchase, R.id.indicator2, R.id.info_layout,
        R.id.verify_layout, R.id.card_view_icon, R.id.card_view_name, R.id.card_view_desc, R.id.pager,
        R.id.more, R.id.detail_layout, R.id.name, R.id.age, R.id.tv_certificate_tag, R.id.icon_view};
    // The loop stops at the first absent id in array order; with both pager and name missing, the
    // message names pager.
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Views are fetched again with findViewById and cast; a view of the wrong type throws
    // ClassCastException rather than the NullPointerException above.
    HomeCardPagerBinding binding = new HomeCardPagerBinding((LinearLayoutCompat) rootView,
        (TextView) rootView.findViewById(R.id.title),
        (ConstraintLayout) rootView.findViewById(R.id.card_view),
        (ImageView) rootView.findViewById(R.id.turn_to_purchase),
        (CircleIndicator2) rootView.findViewById(R.id.indicator2),
        (CardDynamicInfoLayout) rootView.findViewById(R.id.info_layout),
        (AuthenticationTipView) rootView.findViewById(R.id.verify_layout),
        (ImageView) rootView.findViewById(R.id.card_view_icon),
        (TextView) rootView.findViewById(R.id.card_view_name),
        (AppCompatTextView) rootView.findViewById(R.id.card_view_desc),
        (ViewPager2) rootView.findViewById(R.id.pager));
    // Filled only after the constructor returns, so the binding is complete only once bind returns
    // it.
    binding.more = rootView.findViewById(R.id.more);
    binding.detailLayout = rootView.findViewById(R.id.detail_layout);
    binding.name = rootView.findViewById(R.id.name);
    binding.age = rootView.findViewById(R.id.age);
    binding.tvCertificateTag = rootView.findViewById(R.id.tv_certificate_tag);
    binding.iconView = rootView.findViewById(R.id.icon_view);
    return binding;
  }
}
