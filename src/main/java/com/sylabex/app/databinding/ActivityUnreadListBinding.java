/*
 * Resolves five required views under a ConstraintLayout root into final fields; inflate supplies a
 * new tree, and bind walks it in a fixed order and either returns the full binding or throws
 * naming the first absent view.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.app.R;

/**
 * Binding of activity_unread_list, the layout of both unread-message lists (ConversationUnreadListActivity and
 * ConversationBatchUnreadListActivity): back, title, select-all, the action button and the list.
 */
public final class ActivityUnreadListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView action;

  @NonNull
  public final RecyclerView list;

  /**
   * The constructor does not check its arguments; only bind ensures the views are non-null, so
   * code that builds one directly must pass all five itself.
   */
  public ActivityUnreadListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView title, @NonNull TextView selectAll, @NonNull TextView action,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.selectAll = selectAll;
    this.action = action;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false with a null parent, so the returned root is detached and its own
   * layout_* attributes apply only once the caller places it in a container.
   */
  @NonNull
  public static ActivityUnreadListBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_unread_list, null, false));
  }

  @NonNull
  public static ActivityUnreadListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go back, title, select_all, action, list, and each assigns id first, so on a break
    // id names the first gap: a layout lacking both select_all and list fails on R.id.select_all
    // and never searches for list.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.action;
      TextView action = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ActivityUnreadListBinding((ConstraintLayout) rootView, back, title, selectAll, action, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
