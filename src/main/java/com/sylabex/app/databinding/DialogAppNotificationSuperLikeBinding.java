/*
 * Binds the dialog_app_notification_super_like layout: two ImageViews (avatar and animate) and
 * five TextViews (name, title, super_like, reject and receive) under a LinearLayout root. bind
 * resolves these seven children in that order and stops at the first absent one. The resulting
 * binding exposes each child as a non-null public field and returns the root from getRoot.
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

/** View binding of dialog_app_notification_super_like.xml. */
public final class DialogAppNotificationSuperLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView animate;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView superLike;

  @NonNull
  public final TextView reject;

  @NonNull
  public final TextView receive;

  private DialogAppNotificationSuperLikeBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull ImageView animate, @NonNull TextView name, @NonNull TextView title, @NonNull TextView superLike, @NonNull TextView reject, @NonNull TextView receive) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.animate = animate;
    this.name = name;
    this.title = title;
    this.superLike = superLike;
    this.reject = reject;
    this.receive = receive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNotificationSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNotificationSuperLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_notification_super_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static DialogAppNotificationSuperLikeBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. A null result breaks out of the labelled block while
    // id still names the missing view, and the message is built from it.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.animate;
      ImageView animate = ViewBindings.findChildViewById(rootView, id);
      if (animate == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Ids such as avatar, name, title, reject and receive recur in other notification layouts.
      // Lookup is limited to views below rootView, so a view from another inflated dialog is never
      // matched.
      id = R.id.super_like;
      TextView superLike = ViewBindings.findChildViewById(rootView, id);
      if (superLike == null) {
        break missingId;
      }

      id = R.id.reject;
      TextView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.receive;
      TextView receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      // Only reached when no lookup broke out. Casting the root throws ClassCastException if it is
      // not a LinearLayout.
      return new DialogAppNotificationSuperLikeBinding((LinearLayout) rootView, avatar, animate, name, title, superLike, reject, receive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
