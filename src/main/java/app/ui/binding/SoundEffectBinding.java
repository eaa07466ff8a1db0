/*
 * Binds a sound effect panel whose root view is itself a SoundEffectView holding a RecyclerView.
 * bind looks up the list by id, then uses the root itself as effectView and builds the binding. If
 * the list is missing it throws naming its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.app.R;
import com.sylabex.party.view.SoundEffectView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SoundEffectBinding implements ViewBinding {
  @NonNull
  public final SoundEffectView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, reached under a second name.
   */
  @NonNull
  public final SoundEffectView effectView;

  public SoundEffectBinding(@NonNull SoundEffectView rootView, @NonNull RecyclerView recyclerView,
                            @NonNull SoundEffectView effectView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundEffectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup: the root itself is used, so it must be a SoundEffectView or the cast throws
      // ClassCastException.
      SoundEffectView effectView = (SoundEffectView) rootView;

      return new SoundEffectBinding((SoundEffectView) rootView, recyclerView, effectView);
    }
    // Reached only when recycler_view was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
