/*
 * Wraps the inflated boost_first_photo_abnormal_dialog tree and resolves its three text views.
 * Both inflate overloads end in bind, which looks up desc, change_this_photo and boost in that
 * order through find and passes them with the cast root to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the boost dialog shown when the front photo is missing or curbed
 * (boost_first_photo_abnormal_dialog): the description, the change-photo button and the boost button.
 */
public final class BoostFirstPhotoAbnormalDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView desc;
  @NonNull public final TextView changeThisPhoto;
  @NonNull public final TextView boost;

  /**
   * Public, so a caller may also build it from views it found itself; nothing is checked here.
   */
  public BoostFirstPhotoAbnormalDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView changeThisPhoto, @NonNull TextView boost) {
    this.rootView = rootView;
    this.desc = desc;
    this.changeThisPhoto = changeThisPhoto;
    this.boost = boost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostFirstPhotoAbnormalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostFirstPhotoAbnormalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, builds the root's layout params; attachment waits for the next step.
    View root = inflater.inflate(R.layout.boost_first_photo_abnormal_dialog, parent, false);
    // A true attachToParent needs a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostFirstPhotoAbnormalDialogBinding bind(@NonNull View rootView) {
    // Lookups run in this order, so with several ids missing the message names the first; each
    // found view is cast to TextView at its assignment.
    TextView desc = find(rootView, R.id.desc);
    TextView changeThisPhoto = find(rootView, R.id.change_this_photo);
    TextView boost = find(rootView, R.id.boost);
    // ClassCastException if the layout root is not a LinearLayout.
    return new BoostFirstPhotoAbnormalDialogBinding((LinearLayout) rootView, desc, changeThisPhoto, boost);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
