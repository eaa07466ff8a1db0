/*
 * Inflates the picture-source layout and binds its three text choices. There is no bind and the
 * constructor is private, so inflate is the only way to build an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

/** View binding of take_pic: the picture-source choices (Facebook photo, camera, gallery). */
public final class TakePicBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final TextView facebookPhoto;
  @NonNull public final TextView photo;
  @NonNull public final TextView picture;

  private TakePicBinding(@NonNull LinearLayout root, @NonNull TextView facebookPhoto,
      @NonNull TextView photo, @NonNull TextView picture) {
    this.root = root;
    this.facebookPhoto = facebookPhoto;
    this.photo = photo;
    this.picture = picture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TakePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes are not applied as layout params,
    // and the view is never attached here.
    View view = inflater.inflate(R.layout.take_pic, null, false);
    // id is advanced before each lookup. When a nested check fails, the throw below reports the id
    // that returned null; for example, photo if facebook_photo was found but photo was not.
    int id = R.id.facebook_photo;
    TextView facebookPhoto = ViewBindings.findChildViewById(view, id);
    if (facebookPhoto != null) {
      id = R.id.photo;
      TextView photo = ViewBindings.findChildViewById(view, id);
      if (photo != null) {
        id = R.id.picture;
        TextView picture = ViewBindings.findChildViewById(view, id);
        if (picture != null) {
          return new TakePicBinding((LinearLayout) view, facebookPhoto, photo, picture);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }
}
