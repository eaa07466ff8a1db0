/*
 * Binds a gender and age badge whose root view is itself a GenderView holding an age text, a
 * gender icon and a linear layout. bind looks up the children by id one by one and builds the
 * binding from them. If any child is missing it throws an exception naming that child's id. The
 * root appears twice, as rootView and as genderView, which are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.ofo.business.components.GenderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenderAgeBinding implements ViewBinding {
  @NonNull
  public final GenderView rootView;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final LinearLayout layout;

  public GenderAgeBinding(@NonNull GenderView rootView, @NonNull TextView ageText,
                          @NonNull ImageView genderIcon, @NonNull GenderView genderView,
                          @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.genderIcon = genderIcon;
    this.genderView = genderView;
    this.layout = layout;
  }

  /**
   * Returns the root typed as GenderView, so callers need no cast to use GenderView methods.
   */
  @Override
  @NonNull
  public final GenderView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderAgeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // A labelled block: each failed lookup breaks out past the return to the throw below, while id
    // still holds the failing id.
    missingId: {
      id = R.id.age;
      TextView age = (TextView) ViewBindings.findChildViewById(rootView, R.id.age);
      if (age == null) {
        break missingId;
      }

      id = R.id.gender_icon;
      ImageView genderIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gender_icon);
      if (genderIcon == null) {
        break missingId;
      }

      // No lookup is made here: genderView is the root itself, so the root must be a GenderView or
      // the cast throws ClassCastException.
      GenderView genderView = (GenderView) rootView;

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        break missingId;
      }

      return new GenderAgeBinding((GenderView) rootView, age, genderIcon, genderView, layout);
    }
    // For example, if age is found but gender_icon is missing, id is gender_icon and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
