/*
 * Binds an entry whose root is a PartyCharismaCounterEntryView. bind finds an icon and a countdown
 * text under the given root and returns them with the root, or throws NullPointerException naming
 * the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.party.charmcount.PartyCharismaCounterEntryView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.rong.imkit.R;

public final class CharismaCounterEntryBinding implements ViewBinding {
  @NonNull
  public final PartyCharismaCounterEntryView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView countDownText;

  public CharismaCounterEntryBinding(@NonNull PartyCharismaCounterEntryView rootView,
      @NonNull ImageView iconImage, @NonNull TextView countDownText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.countDownText = countDownText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CharismaCounterEntryBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id still holding the missing view's id.
    int id;
    missingId: {
      // This id is read through the imported R class, while the next one names the app's R
      // explicitly, so changing the import changes which id this lookup uses.
      id = R.id.iv_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.sylabex.app.R.id.tv_count_down;
      TextView countDownText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      // The cast assumes the passed view is the entry view itself. Any other root type throws
      // ClassCastException here, and only after both lookups have succeeded.
      return new CharismaCounterEntryBinding((PartyCharismaCounterEntryView) rootView, iconImage,
          countDownText);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
