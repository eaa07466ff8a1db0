/*
 * Binds the dialog_app_rong_notification layout's LinearLayout root and three children: the
 * me_avatar image and the name and sub_title texts. inflate delegates to bind, which resolves the
 * children in that order and throws on the first missing one. As a result, a partially filled
 * binding is never returned.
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

/** View binding of dialog_app_rong_notification.xml. */
public final class DialogAppRongNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView meAvatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subTitle;

  private DialogAppRongNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView meAvatar, @NonNull TextView name, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.meAvatar = meAvatar;
    this.name = name;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRongNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRongNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root, not parent. The later addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_rong_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static DialogAppRongNotificationBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id that failed, and the message below names it. For
    // example, a layout lacking only name yields R.id.name.
    int id;
    missingId: {
      id = R.id.me_avatar;
      ImageView meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // All three children exist at this point. The root cast fails with ClassCastException for
      // any root other than a LinearLayout.
      return new DialogAppRongNotificationBinding((LinearLayout) rootView, meAvatar, name, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
