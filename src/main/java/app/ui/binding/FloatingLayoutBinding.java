/*
 * Wraps the party home's floating buttons. inflate or bind supplies the root, and the private
 * constructor looks up the four children by id so callers get typed fields. Construction either
 * yields all four views or throws on the first one absent, so a half-filled binding never exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the floating buttons over the party home: random room and my room (party_home_floating).
 */
public final class FloatingLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView randomIv;
  @NonNull public final TextView randomTv;
  @NonNull public final ImageView myRoomIv;
  @NonNull public final TextView myRoomTv;

  private FloatingLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // Lookups run in field order, so when several ids are absent the message names the first. For
    // example, with random_tv and my_room_iv both gone, random_tv is reported.
    randomIv = find(rootView, R.id.random_iv);
    randomTv = find(rootView, R.id.random_tv);
    myRoomIv = find(rootView, R.id.my_room_iv);
    myRoomTv = find(rootView, R.id.my_room_tv);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout parameters from parent
    // without adding the view. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.party_home_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingLayoutBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
    // lookup.
    return new FloatingLayoutBinding((ConstraintLayout) rootView);
  }

  /** The my-room label, under the name the party home uses once a room exists. */
  @NonNull
  public TextView getRoomName() {
    return myRoomTv;
  }
}
