/*
 * Binds an existing room search view tree whose root is a ConstraintLayout holding a list and an
 * included empty view. bind looks up the list and then the empty view by id. It wraps the empty
 * view in its own binding and builds this one, and if a lookup fails it throws naming that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.sylabex.app.R;

public final class FragmentPartyHomeSearchRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final PartySearchEmptyViewBinding includedBinding;

  public FragmentPartyHomeSearchRoomBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView,
                                            @NonNull PartySearchEmptyViewBinding tips) {
    this.rootView = rootView;
    this.listView = listView;
    this.includedBinding = tips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds R.layout.fragment_party_home_search_room: the room list and its empty view. */
  @NonNull
  public static FragmentPartyHomeSearchRoomBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception after the checks names the view
    // that failed.
    int id = R.id.recycler_view;
    // findChildViewById searches the views below rootView, not rootView itself.
    RecyclerView listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (listView != null) {
      id = R.id.view_empty;
      View empty = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (empty != null) {
        // The empty view gets its own binding through PartySearchEmptyViewBinding.bind. The root
        // must be a ConstraintLayout or the cast throws ClassCastException.
        return new FragmentPartyHomeSearchRoomBinding((ConstraintLayout) rootView, listView, PartySearchEmptyViewBinding.bind(empty));
      }
    }
    // Reached when either lookup returns null. If the list is found but view_empty is missing, id
    // was reassigned, so the message names view_empty.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
