/*
 * Wraps a PartyBombNumberEntryView root as a ViewBinding; bind requires a child with id iv under
 * the root and keeps only the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.party.view.PartyBombNumberEntryView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BombEntryBinding implements ViewBinding {
  @NonNull
  public final PartyBombNumberEntryView root;

  public BombEntryBinding(@NonNull PartyBombNumberEntryView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BombEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id still holds R.id.iv and the exception below reports that name.
      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv);
      if (iv == null) {
        break missingId;
      }

      return new BombEntryBinding((PartyBombNumberEntryView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
