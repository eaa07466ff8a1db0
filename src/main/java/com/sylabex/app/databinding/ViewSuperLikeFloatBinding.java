/*
 * Wraps the inflated super like float layout with typed references to its avatar image and the
 * name and title texts. Both inflate overloads inflate without attaching, add the root to the
 * parent only on request, then call bind. bind checks avatar, name and title in that order inside
 * a labelled block, returning once all three exist; the first missing one breaks out, and the code
 * after the block throws with its name.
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

/** View binding of view_super_like_float.xml. */
public final class ViewSuperLikeFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  private ViewSuperLikeFloatBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperLikeFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperLikeFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false supplies layout params without adding the view; the add
    // below runs only on request.
    View root = inflater.inflate(R.layout.view_super_like_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static ViewSuperLikeFloatBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so a break leaves the failing id in it; with avatar and
    // name present but title absent, the message names title.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      // The root must be a LinearLayout, or this cast throws.
      return new ViewSuperLikeFloatBinding((LinearLayout) rootView, avatar, name, title);
    }
    // Runs only after a break, since finding all three views returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
