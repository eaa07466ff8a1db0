/*
 * Wraps a single OfoCardItemPartyView as the binding's root, which getRoot returns. The binding
 * holds no child views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.home.view.OfoCardItemPartyView;

public final class PartyCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final OfoCardItemPartyView rootView;

  public PartyCardBinding(@NonNull OfoCardItemPartyView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
