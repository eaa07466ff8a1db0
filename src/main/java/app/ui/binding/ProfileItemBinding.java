/*
 * Binds one profile row: a ConstraintLayout root with an arrow, an edit icon, an icon, a name, a
 * content text and a HorizontalLinearLayout. bind looks the six views up in a fixed order, each
 * nested inside the success of the one before, and throws naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.sylabex.ofo.business.profile.views.HorizontalLinearLayout;

public final class ProfileItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final HorizontalLinearLayout horizontalLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  public ProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView content, @NonNull ImageView edit,
      @NonNull HorizontalLinearLayout horizontalLayout, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.edit = edit;
    this.horizontalLayout = horizontalLayout;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a failure leaves it naming the view just sought.
      id = R.id.arrow;
      ImageView arrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrow != null) {
        // content and icon take their ids from a second id class rather than the one used for the
        // rest; the id assigned here and the id looked up must come from the same class, or the
        // message would name the wrong resource.
        id = com.appsflyer.R.id.content;
        TextView content = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.content);
        if (content != null) {
          id = R.id.edit;
          ImageView edit = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.edit);
          if (edit != null) {
            id = R.id.horizontal_layout;
            HorizontalLinearLayout horizontalLayout = (HorizontalLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.horizontal_layout);
            if (horizontalLayout != null) {
              id = com.appsflyer.R.id.icon;
              ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.icon);
              if (icon != null) {
                id = R.id.name;
                TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.name);
                if (name != null) {
                  // The root must be a ConstraintLayout, else ClassCastException.
                  return new ProfileItemBinding((ConstraintLayout) rootView, arrow, content, edit, horizontalLayout, icon, name);
                }
              }
            }
          }
        }
      }
    }
    // Example: arrow and content found and edit absent, so id still holds edit and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
