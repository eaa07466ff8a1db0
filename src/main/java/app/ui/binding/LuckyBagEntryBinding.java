/*
 * Binds the unpaid lucky-bag entry, whose root must be an UnpayLuckyBagEntryView holding an icon
 * ImageView and a countdown TextView. bind sets id before each lookup and breaks out of the
 * labeled block on null, so the exception names the missing view. The two ids come from two
 * different R classes, one imported and one fully qualified.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.party.view.UnpayLuckyBagEntryView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.rong.imkit.R;

public final class LuckyBagEntryBinding implements ViewBinding {
  @NonNull public final UnpayLuckyBagEntryView root;
  @NonNull public final ImageView iconView;
  @NonNull public final TextView countDownView;

  public LuckyBagEntryBinding(@NonNull UnpayLuckyBagEntryView root,
      @NonNull ImageView iconView, @NonNull TextView countDownView) {
    this.root = root;
    this.iconView = iconView;
    this.countDownView = countDownView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LuckyBagEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so that a missing icon is reported under this id.
      id = R.id.iv_icon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (iconView == null) {
        break missingId;
      }

      // This ID comes from com.sylabex.app.R, while iv_icon uses the imported R class. Each id
      // assignment must use the same constant as its lookup.
      id = com.sylabex.app.R.id.tv_count_down;
      TextView countDownView = (TextView) ViewBindings.findChildViewById(rootView, com.sylabex.app.R.id.tv_count_down);
      if (countDownView == null) {
        break missingId;
      }

      // Reached only when both children are found. The root cast throws ClassCastException if
      // rootView is not an UnpayLuckyBagEntryView.
      return new LuckyBagEntryBinding((UnpayLuckyBagEntryView) rootView, iconView, countDownView);
    }
    // The message is built only on failure. A successful bind returns from inside the block and
    // never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
