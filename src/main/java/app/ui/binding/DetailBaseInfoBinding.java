/*
 * Binds an already-inflated DetailBaseInfoView to its bio, distance, gender, tag list, orientation
 * and status views. bind casts the root first, then looks up seven ids in order inside a labelled
 * block. The first missing id breaks out to a NullPointerException that names it. bio_title must
 * exist but is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.app.R;
import com.sylabex.ofo.business.user.views.DetailBaseInfoView;

public final class DetailBaseInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final DetailBaseInfoView rootView;

  @NonNull
  public final TextView bio;

  @NonNull
  public final ComposeView distanceCompose;

  @NonNull
  public final TextView gender;

  @NonNull
  public final RecyclerView selectTagsRecyclerview;

  @NonNull
  public final TextView sexualOrientationTv;

  @NonNull
  public final TextView status;

  /**
   * Parameters follow field order; four of the six children are TextViews, so a swapped argument
   * compiles unnoticed.
   */
  public DetailBaseInfoBinding(@NonNull DetailBaseInfoView rootView, @NonNull TextView bio,
      @NonNull ComposeView distanceCompose, @NonNull TextView gender,
      @NonNull RecyclerView selectTagsRecyclerview, @NonNull TextView sexualOrientationTv,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.bio = bio;
    this.distanceCompose = distanceCompose;
    this.gender = gender;
    this.selectTagsRecyclerview = selectTagsRecyclerview;
    this.sexualOrientationTv = sexualOrientationTv;
    this.status = status;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBaseInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast up front, unlike in DetailActionBinding, so a root of the wrong class
      // fails with ClassCastException before any child is looked up.
      DetailBaseInfoView view = (DetailBaseInfoView) rootView;
      id = R.id.bio;
      TextView bio = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      // Only checked for presence, not kept.
      id = R.id.bio_title;
      TextView bioTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bioTitle == null) {
        break missingId;
      }

      id = R.id.distance_compose;
      // distance_compose is an androidx ComposeView. The binding only hands it over, and it shows
      // nothing until the caller sets content on it.
      ComposeView distanceCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (distanceCompose == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.select_tags_recyclerview;
      RecyclerView selectTagsRecyclerview = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectTagsRecyclerview == null) {
        break missingId;
      }

      id = R.id.sexual_orientation_tv;
      TextView sexualOrientationTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sexualOrientationTv == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // This reuses the view cast at the start of the block, so the root is not cast a second
      // time.
      return new DetailBaseInfoBinding(view, bio, distanceCompose, gender,
          selectTagsRecyclerview, sexualOrientationTv, status);
    }
    // Reached only by a break, with id still set to the failed lookup, e.g. status when the six
    // earlier ids were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
