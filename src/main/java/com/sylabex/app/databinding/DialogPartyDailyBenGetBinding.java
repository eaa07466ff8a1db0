/*
 * Binds the dialog_party_daily_ben_get layout: a LinearLayout root and the children with ids iv,
 * tv_content and tv_ok. inflate delegates to bind, which looks the children up in that order. bind
 * returns a fully set binding or throws NullPointerException for the first id not found.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** View binding of dialog_party_daily_ben_get.xml. */
public final class DialogPartyDailyBenGetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  private DialogPartyDailyBenGetBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv, @NonNull TextView tvContent, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyDailyBenGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyDailyBenGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_party_daily_ben_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static DialogPartyDailyBenGetBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. A break out of the labelled block leaves it at the first
    // absent id, which the exception message then names.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only after all three lookups; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new DialogPartyDailyBenGetBinding((LinearLayout) rootView, iv, tvContent, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
