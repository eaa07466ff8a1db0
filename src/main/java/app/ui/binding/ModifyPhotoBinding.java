/*
 * Binds the six child views of the photo options sheet to typed final fields under a
 * ConstraintLayout root. inflate creates the layout and hands the root to bind. bind looks up each
 * child in turn and builds the binding only if all six are present.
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
 * Binding of modify_photo.xml: the photo options sheet: two sample pictures with their tips, change and delete.
 */
public final class ModifyPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tempIv1;

  @NonNull
  public final TextView tip1Tv;

  @NonNull
  public final ImageView tempIv2;

  @NonNull
  public final TextView tip2Tv;

  @NonNull
  public final TextView changeThisPhoto;

  @NonNull
  public final TextView deleteThisPhoto;

  public ModifyPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tempIv1, @NonNull TextView tip1Tv, @NonNull ImageView tempIv2, @NonNull TextView tip2Tv, @NonNull TextView changeThisPhoto, @NonNull TextView deleteThisPhoto) {
    this.rootView = rootView;
    this.tempIv1 = tempIv1;
    this.tip1Tv = tip1Tv;
    this.tempIv2 = tempIv2;
    this.tip2Tv = tip2Tv;
    this.changeThisPhoto = changeThisPhoto;
    this.deleteThisPhoto = deleteThisPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.modify_photo, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPhotoBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a failed lookup leaves the labelled
    // block it still names that view.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared throw below; the return
    // at its end is reached only when all six views were found.
    missingId: {
      id = R.id.temp_iv1;
      ImageView tempIv1 = ViewBindings.findChildViewById(rootView, id);
      if (tempIv1 == null) {
        break missingId;
      }

      id = R.id.tip1_tv;
      TextView tip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip1Tv == null) {
        break missingId;
      }

      id = R.id.temp_iv2;
      ImageView tempIv2 = ViewBindings.findChildViewById(rootView, id);
      if (tempIv2 == null) {
        break missingId;
      }

      id = R.id.tip2_tv;
      TextView tip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip2Tv == null) {
        break missingId;
      }

      id = R.id.change_this_photo;
      TextView changeThisPhoto = ViewBindings.findChildViewById(rootView, id);
      if (changeThisPhoto == null) {
        break missingId;
      }

      id = R.id.delete_this_photo;
      TextView deleteThisPhoto = ViewBindings.findChildViewById(rootView, id);
      if (deleteThisPhoto == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all children were found.
      return new ModifyPhotoBinding((ConstraintLayout) rootView, tempIv1, tip1Tv, tempIv2, tip2Tv, changeThisPhoto, deleteThisPhoto);
    }
    // Example: if tip2_tv is absent, the first three lookups succeed, id is left at R.id.tip2_tv,
    // and the message ends with its full resource name of the form package:id/tip2_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
