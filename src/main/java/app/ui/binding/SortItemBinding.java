/*
 * Binds a sort option item whose ConstraintLayout root holds a sort icon, a tag image and a title
 * text. bind looks up each child by id in that order and builds the binding. If any is missing it
 * throws naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SortItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView titleText;

  /**
   * The root comes last here, after the icon and the title, unlike the root-first order of the
   * other bindings.
   */
  public SortItemBinding(@NonNull ImageView sortIcon, @NonNull TextView titleText,
                         @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.sortIcon = sortIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SortItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still naming the
    // view that failed.
    missingId: {
      id = R.id.sort_icon;
      ImageView sortIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.sort_icon);
      if (sortIcon == null) {
        break missingId;
      }

      // The tag image must exist for bind to succeed, although the binding is built only from the
      // icon, the title and the root.
      id = R.id.tag;
      ImageView tag = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tag);
      if (tag == null) {
        break missingId;
      }

      // The title id comes from a library's R class rather than the app's, so the layout must use
      // that id for the title.
      id = com.appsflyer.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new SortItemBinding(sortIcon, title, (ConstraintLayout) rootView);
    }
    // For example, if sort_icon and tag are found but the title is not, the message names the
    // title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
