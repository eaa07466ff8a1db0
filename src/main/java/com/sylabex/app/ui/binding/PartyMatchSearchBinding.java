/*
 * Holds typed references to the views of the party match search dialog: the three sift text views,
 * the age and mic range bars, the two switches and the confirm button. inflate builds the dialog's
 * view tree and hands its root to bind, which finds each view by id once and keeps it in a final
 * field, so callers reach the views without further lookups. getRoot returns the LinearLayout at
 * the top of that tree.
 */
package com.sylabex.app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar;

/** View binding of dialog_party_match_search_preference.xml. */
public final class PartyMatchSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSiftBoy;

  @NonNull
  public final TextView tvSiftGirl;

  @NonNull
  public final TextView tvSiftBoth;

  @NonNull
  public final RangeSeekBar rsbAges;

  @NonNull
  public final SwitchCompat switchLookingForSingle;

  @NonNull
  public final RangeSeekBar rsbMics;

  @NonNull
  public final SwitchCompat switchMatchByOthers;

  @NonNull
  public final TextView tvConfirm;

  private PartyMatchSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSiftBoy, @NonNull TextView tvSiftGirl, @NonNull TextView tvSiftBoth, @NonNull RangeSeekBar rsbAges, @NonNull SwitchCompat switchLookingForSingle, @NonNull RangeSeekBar rsbMics, @NonNull SwitchCompat switchMatchByOthers, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvSiftBoy = tvSiftBoy;
    this.tvSiftGirl = tvSiftGirl;
    this.tvSiftBoth = tvSiftBoth;
    this.rsbAges = rsbAges;
    this.switchLookingForSingle = switchLookingForSingle;
    this.rsbMics = rsbMics;
    this.switchMatchByOthers = switchMatchByOthers;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyMatchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyMatchSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so the returned view is the layout
    // root itself and bind receives it; the parent still supplies layout params, and addView then
    // attaches the root.
    View root = inflater.inflate(R.layout.dialog_party_match_search_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static PartyMatchSearchBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing; the
    // lookups run in the order below, so the first absent view is the one reported.
    int id;
    missingId: {
      id = R.id.tv_sift_boy;
      TextView tvSiftBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvSiftBoy == null) {
        break missingId;
      }

      id = R.id.tv_sift_girl;
      TextView tvSiftGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvSiftGirl == null) {
        break missingId;
      }

      id = R.id.tv_sift_both;
      TextView tvSiftBoth = ViewBindings.findChildViewById(rootView, id);
      if (tvSiftBoth == null) {
        break missingId;
      }

      id = R.id.rsb_ages;
      RangeSeekBar rsbAges = ViewBindings.findChildViewById(rootView, id);
      if (rsbAges == null) {
        break missingId;
      }

      id = R.id.switch_looking_for_single;
      SwitchCompat switchLookingForSingle = ViewBindings.findChildViewById(rootView, id);
      if (switchLookingForSingle == null) {
        break missingId;
      }

      id = R.id.rsb_mics;
      RangeSeekBar rsbMics = ViewBindings.findChildViewById(rootView, id);
      if (rsbMics == null) {
        break missingId;
      }

      id = R.id.switch_match_by_others;
      SwitchCompat switchMatchByOthers = ViewBindings.findChildViewById(rootView, id);
      if (switchMatchByOthers == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new PartyMatchSearchBinding((LinearLayout) rootView, tvSiftBoy, tvSiftGirl, tvSiftBoth, rsbAges, switchLookingForSingle, rsbMics, switchMatchByOthers, tvConfirm);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing tv_confirm is reported by its resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
