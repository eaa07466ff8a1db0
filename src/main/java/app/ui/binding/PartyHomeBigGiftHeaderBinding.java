/*
 * Wraps a party_home_header_big_gift ConstraintLayout and resolves its three image children in the
 * constructor, so inflate and bind only produce the root and cast it. Construction throws on the
 * first absent id, checked in the order from, gift, to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the latest big gift of the party home header: sender, gift and receiver (party_home_header_big_gift).
 */
public final class PartyHomeBigGiftHeaderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivBigGiftsFrom;
  @NonNull public final ImageView ivBigGift;
  @NonNull public final ImageView ivBigGiftsTo;

  /**
   * With both iv_big_gift and iv_big_gifts_to missing, the message names iv_big_gift, because the
   * lookups run in field order.
   */
  private PartyHomeBigGiftHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    ivBigGiftsFrom = find(rootView, R.id.iv_big_gifts_from);
    ivBigGift = find(rootView, R.id.iv_big_gift);
    ivBigGiftsTo = find(rootView, R.id.iv_big_gifts_to);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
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
  public static PartyHomeBigGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyHomeBigGiftHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent; otherwise the parent only supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.party_home_header_big_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyHomeBigGiftHeaderBinding bind(@NonNull View rootView) {
    return new PartyHomeBigGiftHeaderBinding((ConstraintLayout) rootView);
  }
}
