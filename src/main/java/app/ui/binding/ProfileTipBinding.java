/*
 * Binds enrich_profile_tip_dialog. bind reads each required child with find, which throws naming
 * the first absent id, then passes the views and the cast root to the public constructor. inflate
 * creates the view and routes through bind. Several fields carry names unlike their ids, and that
 * pairing is fixed in bind.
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
 * Binding of the enrich-profile tip dialog (enrich_profile_tip_dialog): avatar, tip, the three profile conditions and the actions. Built from the views its callers read.
 */
public final class ProfileTipBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView avatar;
  @NonNull public final ConstraintLayout closeBtn;
  @NonNull public final TextView editProfileBtn;
  @NonNull public final ImageView badgeImage;
  @NonNull public final ImageView frameImage;
  @NonNull public final ImageView cornerImage;
  @NonNull public final TextView descriptionText;

  /**
   * Public and without checks; only bind guarantees that the views exist.
   */
  public ProfileTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull ConstraintLayout closeBtn, @NonNull TextView editProfileBtn, @NonNull ImageView badgeImage, @NonNull ImageView frameImage, @NonNull ImageView cornerImage, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.closeBtn = closeBtn;
    this.editProfileBtn = editProfileBtn;
    this.badgeImage = badgeImage;
    this.frameImage = frameImage;
    this.cornerImage = cornerImage;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so bind always receives the root. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.enrich_profile_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileTipBinding bind(@NonNull View rootView) {
    // Checked in this order, so a layout missing both avatar and tip reports avatar.
    ImageView avatar = find(rootView, R.id.avatar);
    ConstraintLayout closeBtn = find(rootView, R.id.close_btn);
    TextView editProfileBtn = find(rootView, R.id.edit_profile_btn);
    // The three image fields come from iv_add_tags, iv_complete_profile and iv_upload_photo in
    // turn, and descriptionText comes from tip. Renaming an id in the layout means changing it
    // here.
    ImageView badgeImage = find(rootView, R.id.iv_add_tags);
    ImageView frameImage = find(rootView, R.id.iv_complete_profile);
    ImageView cornerImage = find(rootView, R.id.iv_upload_photo);
    TextView descriptionText = find(rootView, R.id.tip);
    return new ProfileTipBinding((ConstraintLayout) rootView, avatar, closeBtn, editProfileBtn, badgeImage, frameImage, cornerImage, descriptionText);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // The declared type at the call site decides the cast, so a mismatched view type fails with
    // ClassCastException back in bind.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
