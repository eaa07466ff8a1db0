/*
 * Holds typed references to the views of the fragment_photo layout. Callers either inflate the
 * layout through inflate, which ends in bind, or bind a view they already have. bind looks up
 * every child id once and fails fast if any is missing, so a built binding always has all nine
 * child views and a ConstraintLayout root.
 */
package app.base.third;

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
 * Binding of the photo upload sheet (fragment_photo): title, the two sample pictures with their tips, and the picture, camera and Facebook choices. Built from the views its callers read.
 */
public final class FragmentPhotoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView title;
  @NonNull public final ImageView uploadPicBg;
  @NonNull public final ImageView tempIv1;
  @NonNull public final ImageView tempIv2;
  @NonNull public final TextView tip1Tv;
  @NonNull public final TextView tip2Tv;
  @NonNull public final TextView picture;
  @NonNull public final TextView photo;
  @NonNull public final TextView facebookPhoto;

  /**
   * Private: instances come only from bind.
   */
  private FragmentPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull ImageView uploadPicBg, @NonNull ImageView tempIv1, @NonNull ImageView tempIv2, @NonNull TextView tip1Tv, @NonNull TextView tip2Tv, @NonNull TextView picture, @NonNull TextView photo, @NonNull TextView facebookPhoto) {
    this.rootView = rootView;
    this.title = title;
    this.uploadPicBg = uploadPicBg;
    this.tempIv1 = tempIv1;
    this.tempIv2 = tempIv2;
    this.tip1Tv = tip1Tv;
    this.tip2Tv = tip2Tv;
    this.picture = picture;
    this.photo = photo;
    this.facebookPhoto = facebookPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the layout take the parent's layout
    // params; attaching is done separately with addView.
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // Each lookup throws at once on a missing id, so no binding is ever made with only part of its
    // views.
    TextView title = find(rootView, R.id.title);
    ImageView uploadPicBg = find(rootView, R.id.upload_pic_bg);
    ImageView tempIv1 = find(rootView, R.id.temp_iv1);
    ImageView tempIv2 = find(rootView, R.id.temp_iv2);
    TextView tip1Tv = find(rootView, R.id.tip1_tv);
    TextView tip2Tv = find(rootView, R.id.tip2_tv);
    TextView picture = find(rootView, R.id.picture);
    TextView photo = find(rootView, R.id.photo);
    TextView facebookPhoto = find(rootView, R.id.facebook_photo);
    // The passed root must itself be a ConstraintLayout, or this cast throws ClassCastException.
    return new FragmentPhotoBinding((ConstraintLayout) rootView, title, uploadPicBg, tempIv1, tempIv2, tip1Tv, tip2Tv, picture, photo, facebookPhoto);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // findChildViewById searches below rootView, not rootView itself.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message gives the id's full resource name in place of its number.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
