/*
 * Wraps the poster picker layout. inflate creates it with no parent, and bind finds the back
 * button, the save text and the poster list by id before building the binding. The constructor
 * takes the root third, after the image and text views, so bind's argument order differs from the
 * field order. The getters return the same views under id-based names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

public final class ActivityPartyActivityNoticePosterBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ImageView imageView;
  @NonNull public final TextView textView;

  public ActivityPartyActivityNoticePosterBinding(@NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // root is the ConstraintLayout at the top of the inflated layout itself.
    return root;
  }

  // The poster picker (activity_party_activity_notice_poster) reads these views by their ids.

  @NonNull
  public ImageView getToolbarBack() {
    return imageView;
  }

  @NonNull
  public TextView getTvSave() {
    return textView;
  }

  @NonNull
  public RecyclerView getRvPoster() {
    return recyclerView;
  }

  @NonNull
  public static ActivityPartyActivityNoticePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied as layout params; they take
    // effect only once the caller adds getRoot to its own hierarchy.
    return bind(inflater.inflate(R.layout.activity_party_activity_notice_poster, null, false));
  }

  /** Binds activity_party_activity_notice_poster; a missing view throws, naming it. */
  @NonNull
  public static ActivityPartyActivityNoticePosterBinding bind(@NonNull View rootView) {
    // toolbar_back and tv_save are looked up before the root cast, so a missing one throws
    // NullPointerException even if rootView is not a ConstraintLayout. rv_poster is checked last.
    return new ActivityPartyActivityNoticePosterBinding(
      find(rootView, R.id.toolbar_back),
      find(rootView, R.id.tv_save),
      (ConstraintLayout) rootView,
      find(rootView, R.id.rv_poster));
  }

  private static <T extends View> T find(View rootView, int id) {
    // A null result throws with the resource name. A view of the wrong class surfaces as
    // ClassCastException at the caller's argument.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
