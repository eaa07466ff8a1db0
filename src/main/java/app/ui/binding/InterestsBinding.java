/*
 * Binds an interests section whose root view is itself a DetailInterestsVIew holding a title text
 * and an InterestsView. bind casts the root first, then looks up the title and the interests view
 * by id. It builds the binding once both are found and otherwise throws naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.ofo.business.profile.views.InterestsView;
import com.sylabex.ofo.business.user.views.DetailInterestsVIew;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InterestsBinding implements ViewBinding {
  @NonNull
  public final DetailInterestsVIew rootView;

  /**
   * Same object as rootView, reached under a second name.
   */
  @NonNull
  public final DetailInterestsVIew secondView;

  @NonNull
  public final InterestsView interestsView;

  public InterestsBinding(@NonNull DetailInterestsVIew rootView,
                          @NonNull DetailInterestsVIew secondView,
                          @NonNull InterestsView interestsView) {
    this.rootView = rootView;
    this.secondView = secondView;
    this.interestsView = interestsView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestsBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException before
    // any missing-id check.
    DetailInterestsVIew secondView = (DetailInterestsVIew) rootView;

    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // The title must be present for bind to succeed, even though the binding is built only from
      // the root and the interests view.
      id = R.id.interests_title;
      TextView interestsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.interests_title);
      if (interestsTitle == null) {
        break missingId;
      }

      id = R.id.interests_view;
      InterestsView interestsView = (InterestsView) ViewBindings.findChildViewById(rootView, R.id.interests_view);
      if (interestsView == null) {
        break missingId;
      }

      return new InterestsBinding((DetailInterestsVIew) rootView, secondView, interestsView);
    }
    // Reached only through a break, when id holds the lookup that returned null, for example
    // interests_view if the title was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
