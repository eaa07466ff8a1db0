/*
 * Binds the views of the dialog_app_notification layout: a LinearLayout root, three ImageViews
 * (me_avatar, target_avatar and animate) and two TextViews (title and sub_title). Every inflate
 * path goes through bind. bind looks up each child by id in a fixed order and only then builds the
 * binding with all final fields set. Callers then work with the views through the public fields
 * and getRoot.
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

/** View binding of dialog_app_notification.xml. */
public final class DialogAppNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView meAvatar;

  @NonNull
  public final ImageView targetAvatar;

  @NonNull
  public final ImageView animate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  private DialogAppNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView meAvatar, @NonNull ImageView targetAvatar, @NonNull ImageView animate, @NonNull TextView title, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.meAvatar = meAvatar;
    this.targetAvatar = targetAvatar;
    this.animate = animate;
    this.title = title;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static DialogAppNotificationBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. After a break out of the labelled block,
    // it therefore names the first view that was not found.
    int id;
    missingId: {
      id = R.id.me_avatar;
      ImageView meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.target_avatar;
      ImageView targetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (targetAvatar == null) {
        break missingId;
      }

      id = R.id.animate;
      ImageView animate = ViewBindings.findChildViewById(rootView, id);
      if (animate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogAppNotificationBinding((LinearLayout) rootView, meAvatar, targetAvatar, animate, title, subTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if only me_avatar is found, the break after target_avatar leaves id at
    // R.id.target_avatar, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
