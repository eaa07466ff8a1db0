/*
 * Binds a PartyVoteEntryView root to its countdown text. bind requires iv_icon and then
 * tv_count_down to be found, and the binding keeps the root and the countdown text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.party.vote.PartyVoteEntryView;

import io.rong.imkit.R;

public final class PartyVoteEntryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final PartyVoteEntryView rootView;

  @NonNull
  public final TextView tvCountDown;

  public PartyVoteEntryBinding(@NonNull PartyVoteEntryView rootView, @NonNull TextView tvCountDown
      ) {
    this.rootView = rootView;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyVoteEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is taken from the same class as in the lookup just below, so the message names the
      // view that was actually sought.
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon != null) {
        id = com.sylabex.app.R.id.tv_count_down;
        TextView tvCountDown = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.sylabex.app.R.id.tv_count_down);
        if (tvCountDown != null) {
          return new PartyVoteEntryBinding((PartyVoteEntryView) rootView, tvCountDown);
        }
      }
    }
    // Example: iv_icon present and tv_count_down absent leaves id at tv_count_down for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
