/*
 * Resolves the cover-photo screen's close and choose_photo views beneath a ConstraintLayout root
 * into final fields, throwing when either is missing.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

/**
 * Binding of activity_user_cover_photo: the close button and the choose-a-photo button.
 */
public final class ActivityUserCoverPhotoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView choosePhoto;

  public ActivityUserCoverPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView choosePhoto) {
    this.rootView = rootView;
    this.close = close;
    this.choosePhoto = choosePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCoverPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated tree stands alone and bind receives its top view
    // directly as rootView.
    return bind(inflater.inflate(R.layout.activity_user_cover_photo, null, false));
  }

  @NonNull
  public static ActivityUserCoverPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to one shared error path; id is set before
    // each search, so after a break it is the id of the view that came back null, for example
    // R.id.choose_photo when close was found but choose_photo was not.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.choose_photo;
      TextView choosePhoto = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (choosePhoto == null) {
        break missingId;
      }

      return new ActivityUserCoverPhotoBinding((ConstraintLayout) rootView, close, choosePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
