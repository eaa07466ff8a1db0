/*
 * Binds the dialog_party_daily_ben_rule layout: a LinearLayout root and two children, rv and the
 * tv_ok TextView. inflate always ends in bind, which looks up rv first and tv_ok second. bind
 * either builds the binding or throws NullPointerException naming whichever id it failed on first.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** View binding of dialog_party_daily_ben_rule.xml. */
public final class DialogPartyDailyBenRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvOk;

  private DialogPartyDailyBenRuleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyDailyBenRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyDailyBenRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the result so bind can cast it. Attaching happens
    // afterwards and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.dialog_party_daily_ben_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static DialogPartyDailyBenRuleBinding bind(@NonNull View rootView) {
    // id is set before each lookup. After a break, it identifies the missing view; with both
    // absent, the message names rv.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Both views were found. The cast requires the layout root to be a LinearLayout.
      return new DialogPartyDailyBenRuleBinding((LinearLayout) rootView, rv, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
