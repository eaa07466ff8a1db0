/*
 * Wraps the LinearLayout root of a group of store, VIP and gift text views. The constructor takes
 * the root and eleven views in a fixed order, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  public TextGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView storeDesc,
                          @NonNull TextView storeTitle, @NonNull TextView storeBuy,
                          @NonNull TextView vipTitle, @NonNull TextView vipName,
                          @NonNull TextView vipBuy, @NonNull LinearLayout vipLayout,
                          @NonNull TextView storeName, @NonNull TextView giftName,
                          @NonNull TextView vipDesc, @NonNull TextView giftDesc) {
    this.rootView = rootView;
  }
  /**
   * Returns the root passed as the first argument.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
