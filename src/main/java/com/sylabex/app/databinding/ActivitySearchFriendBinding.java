/*
 * Binds activity_search_friend's three views under a LinearLayout root; inflate creates the tree
 * and bind resolves the toolbar, keyword field and result list, returning an instance only when
 * all three exist.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.app.R;
import com.sylabex.compat.BaseToolbar;

/**
 * Binding of activity_search_friend (SearchFriendActivity): the toolbar, the keyword field and the list of users found.
 */
public final class ActivitySearchFriendBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolbar toolbar;

  @NonNull
  public final EditText text;

  @NonNull
  public final RecyclerView recycler;

  public ActivitySearchFriendBinding(@NonNull LinearLayout rootView, @NonNull BaseToolbar toolbar,
      @NonNull EditText text, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.text = text;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_search_friend, null, false));
  }

  @NonNull
  public static ActivitySearchFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's children and their subtrees in child order and
      // returns the first view with the id, never the root itself; the cast assumes the layout
      // declares a BaseToolbar under this id.
      BaseToolbar toolbar = (BaseToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text;
      EditText text = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivitySearchFriendBinding((LinearLayout) rootView, toolbar, text, recycler);
    }
    // Reached only by a break, when id holds the first lookup that came back null; with toolbar
    // and text present but no recycler, the message ends with the resource name of R.id.recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
