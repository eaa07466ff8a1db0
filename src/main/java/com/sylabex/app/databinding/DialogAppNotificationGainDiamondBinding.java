/*
 * Binds the dialog_app_notification_gain_diamond layout: a LinearLayout root with one TextView
 * whose id is diamond. inflate always delegates to bind. bind looks that view up and either builds
 * the binding or throws NullPointerException naming the diamond resource.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** View binding of dialog_app_notification_gain_diamond.xml. */
public final class DialogAppNotificationGainDiamondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diamond;

  private DialogAppNotificationGainDiamondBinding(@NonNull LinearLayout rootView, @NonNull TextView diamond) {
    this.rootView = rootView;
    this.diamond = diamond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNotificationGainDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNotificationGainDiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true it is added to parent afterwards,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_app_notification_gain_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static DialogAppNotificationGainDiamondBinding bind(@NonNull View rootView) {
    int id;
    // Uses the same labelled-block shape as the larger bindings even with one view: a null lookup
    // breaks out, and the code after the block builds the message from id.
    missingId: {
      id = R.id.diamond;
      TextView diamond = ViewBindings.findChildViewById(rootView, id);
      if (diamond == null) {
        break missingId;
      }

      return new DialogAppNotificationGainDiamondBinding((LinearLayout) rootView, diamond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
