/*
 * Wraps the inflated heat room float layout with a typed reference to its content text. The
 * inflate overloads inflate without attaching, add the root to the parent only on request, and
 * call bind. bind resolves the single child inside a labelled block that returns on success;
 * leaving the block through the break is the only way to reach the throw after it.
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

/** View binding of view_party_heat_room_float.xml. */
public final class ViewPartyHeatRoomFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  private ViewPartyHeatRoomFloatBinding(@NonNull LinearLayout rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartyHeatRoomFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartyHeatRoomFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from it, and the step
    // below adds the view at most once.
    View root = inflater.inflate(R.layout.view_party_heat_room_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static ViewPartyHeatRoomFloatBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup, so after a break it still holds the id that failed and
    // the message names that view.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ViewPartyHeatRoomFloatBinding((LinearLayout) rootView, content);
    }
    // Runs only after the break, since success returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
