/*
 * Binds a PartyBoxEntryView root to its icon, countdown text and number text. bind looks up the
 * three views one at a time, each only if the one before was found, and returns the binding once
 * all are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.party.mysterybox.PartyBoxEntryView;

import io.rong.imkit.R;

public final class PartyBoxEntryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final PartyBoxEntryView rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvNum;

  public PartyBoxEntryBinding(@NonNull PartyBoxEntryView rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvCountDown, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCountDown = tvCountDown;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyBoxEntryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when one fails it still names that view at the
    // throw.
    int id;
    // Nothing breaks out of this block by label; control leaves it at the return, or by falling
    // through after a null.
    missingId: {
      // iv_icon comes from io.rong.imkit.R and the others from com.sylabex.app.R. Keep each id
      // assignment on the same class as the call after it.
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon != null) {
        id = com.sylabex.app.R.id.tv_count_down;
        TextView tvCountDown = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.sylabex.app.R.id.tv_count_down);
        if (tvCountDown != null) {
          id = com.sylabex.app.R.id.tv_num;
          TextView tvNum = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.sylabex.app.R.id.tv_num);
          if (tvNum != null) {
            return new PartyBoxEntryBinding((PartyBoxEntryView) rootView, ivIcon, tvCountDown,
                tvNum);
          }
        }
      }
    }
    // Example: iv_icon found and tv_count_down absent leaves id at tv_count_down, and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
