/*
 * Binds the friend request notification layout to ten child views: an avatar, the iv_online and
 * iv_certified images, name, a gender icon, age, a title, a FlowLayout at label_content, and
 * reject and receive text views. Every inflate path ends in bind. bind resolves the children in
 * declaration order inside a labelled block. It either returns a binding with all fields set or
 * throws, naming the first missing id. The binding keeps no other state, so callers fill the views
 * and attach listeners directly through the public fields.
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
import com.nex3z.flowlayout.FlowLayout;
import com.sylabex.app.R;

/** View binding of dialog_app_notification_friend_request_new.xml. */
public final class DialogAppNotificationFriendRequestNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivCertified;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView title;

  /**
   * A FlowLayout from the nex3z library rather than a platform view. The layout must declare that
   * class at label_content, or the implicit cast of the generic lookup result throws
   * ClassCastException.
   */
  @NonNull
  public final FlowLayout labelContent;

  @NonNull
  public final TextView reject;

  @NonNull
  public final TextView receive;

  private DialogAppNotificationFriendRequestNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull ImageView ivOnline, @NonNull ImageView ivCertified, @NonNull TextView name, @NonNull ImageView genderIcon, @NonNull TextView age, @NonNull TextView title, @NonNull FlowLayout labelContent, @NonNull TextView reject, @NonNull TextView receive) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivOnline = ivOnline;
    this.ivCertified = ivCertified;
    this.name = name;
    this.genderIcon = genderIcon;
    this.age = age;
    this.title = title;
    this.labelContent = labelContent;
    this.reject = reject;
    this.receive = receive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNotificationFriendRequestNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNotificationFriendRequestNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_notification_friend_request_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static DialogAppNotificationFriendRequestNewBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup. Each failed lookup breaks out with id still set to it, so the
    // message always names the first absent view, even when later ones are missing too.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_certified;
      ImageView ivCertified = ViewBindings.findChildViewById(rootView, id);
      if (ivCertified == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.gender_icon;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.label_content;
      FlowLayout labelContent = ViewBindings.findChildViewById(rootView, id);
      if (labelContent == null) {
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

      // All ten views were found. The arguments are positional and must follow the constructor's
      // order. Several share the type TextView or ImageView, so a swap would still compile but
      // fill the wrong fields.
      return new DialogAppNotificationFriendRequestNewBinding((LinearLayout) rootView, avatar, ivOnline, ivCertified, name, genderIcon, age, title, labelContent, reject, receive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
