/*
 * Wraps the root LinearLayout and thirteen child views of the create-activity layout so callers
 * reach them as typed fields. The constructor is private, so construction goes only through bind.
 * inflate builds the layout, optionally adds it to a parent, and passes the root on. bind first
 * confirms that each of the thirteen ids exists under the root, and only then fetches and casts
 * each view. The constructor's parameter order must match the lookup order in bind, and both must
 * change together, because arguments are matched by position and several share a type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.components.LoadingView;

/** Binding for the create-activity dialog of a room (R.layout.dialog_party_activity_notice_create): poster picker and preview, description with its count, start time and duration rows, loading and submit. */
public final class DialogPartyActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPosterImg;

  @NonNull
  public final ImageView ivAddPoster;

  @NonNull
  public final TextView tvAddPosterRec;

  @NonNull
  public final ImageView ivPrePoster;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView tvPosterUseAnOfficial;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final TextView tvDescCount;

  @NonNull
  public final ConstraintLayout clStartTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final ConstraintLayout clActivityDuration;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so every instance goes through bind's check of all thirteen ids.
   */
  private DialogPartyActivityNoticeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clPosterImg, @NonNull ImageView ivAddPoster, @NonNull TextView tvAddPosterRec, @NonNull ImageView ivPrePoster, @NonNull LoadingView loading, @NonNull TextView tvPosterUseAnOfficial, @NonNull EditText etDesc, @NonNull TextView tvDescCount, @NonNull ConstraintLayout clStartTime, @NonNull TextView tvStartTime, @NonNull ConstraintLayout clActivityDuration, @NonNull TextView tvDuration, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.clPosterImg = clPosterImg;
    this.ivAddPoster = ivAddPoster;
    this.tvAddPosterRec = tvAddPosterRec;
    this.ivPrePoster = ivPrePoster;
    this.loading = loading;
    this.tvPosterUseAnOfficial = tvPosterUseAnOfficial;
    this.etDesc = etDesc;
    this.tvDescCount = tvDescCount;
    this.clStartTime = clStartTime;
    this.tvStartTime = tvStartTime;
    this.clActivityDuration = clActivityDuration;
    this.tvDuration = tvDuration;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyActivityNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent so layout params fit it, but left unattached so attaching
    // depends only on attachToParent.
    View root = inflater.inflate(R.layout.dialog_party_activity_notice_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyActivityNoticeBinding bind(@NonNull View rootView) {
    // One id per child field. The first absent id in this order is the one reported: with both
    // et_desc and tv_submit gone, the message names et_desc.
    int[] ids = {R.id.cl_poster_img, R.id.iv_add_poster, R.id.tv_add_poster_rec, R.id.iv_pre_poster, R.id.loading, R.id.tv_poster_use_an_official, R.id.et_desc, R.id.tv_desc_count, R.id.cl_start_time, R.id.tv_start_time, R.id.cl_activity_duration, R.id.tv_duration, R.id.tv_submit};
    for (int id : ids) {
      // Every id is checked before any cast, so a missing view throws a NullPointerException
      // naming it instead of putting null into a @NonNull field.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each cast result fills the constructor parameter in the same position. Several parameters
    // share a type, such as TextView, ConstraintLayout or ImageView, so a misordered lookup still
    // compiles but binds the wrong view.
    return new DialogPartyActivityNoticeBinding((LinearLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.cl_poster_img),
        (ImageView) rootView.findViewById(R.id.iv_add_poster),
        (TextView) rootView.findViewById(R.id.tv_add_poster_rec),
        (ImageView) rootView.findViewById(R.id.iv_pre_poster),
        (LoadingView) rootView.findViewById(R.id.loading),
        (TextView) rootView.findViewById(R.id.tv_poster_use_an_official),
        (EditText) rootView.findViewById(R.id.et_desc),
        (TextView) rootView.findViewById(R.id.tv_desc_count),
        (ConstraintLayout) rootView.findViewById(R.id.cl_start_time),
        (TextView) rootView.findViewById(R.id.tv_start_time),
        (ConstraintLayout) rootView.findViewById(R.id.cl_activity_duration),
        (TextView) rootView.findViewById(R.id.tv_duration),
        (TextView) rootView.findViewById(R.id.tv_submit));
  }
}
