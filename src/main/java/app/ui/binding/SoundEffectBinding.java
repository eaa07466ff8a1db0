package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.app.R;
import com.sylabex.party.view.SoundEffectView;

import e6.a_2;
import e6.b_2;

public final class SoundEffectBinding implements a_2 {
  @NonNull
  public final SoundEffectView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind passes the root for both.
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
    // Only recycler_view is looked up; a null result jumps past the return to the exception.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) b_2.a(R.id.recycler_view, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself serves as effectView, and a wrong root type fails here with
      // ClassCastException rather than the missing-view error.
      SoundEffectView effectView = (SoundEffectView) rootView;

      return new SoundEffectBinding((SoundEffectView) rootView, recyclerView, effectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
