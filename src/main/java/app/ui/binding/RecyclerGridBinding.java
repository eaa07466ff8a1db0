/*
 * Builds the party daily benefits dialog: two arrow images, a list and an empty-state text in a
 * ConstraintLayout root. inflate builds the view tree, looks up all four children and checks them
 * together before calling the constructor. The fields then expose the views for the dialog's life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView emptyText;
  /**
   * leftArrow becomes firstImage and rightArrow becomes secondImage.
   */
  public RecyclerGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftArrow,
                             @NonNull ImageView rightArrow,
                             @NonNull RecyclerView listView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.firstImage = leftArrow;
    this.secondImage = rightArrow;
    this.listView = listView;
    this.emptyText = emptyText;
  }
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the party daily benefits dialog (R.layout.dialog_party_daily_benefits). */
  @NonNull
  public static RecyclerGridBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the root is detached until the dialog
    // shows it.
    View root = inflater.inflate(com.sylabex.app.R.layout.dialog_party_daily_benefits, null, false);
    ImageView firstImage = root.findViewById(com.sylabex.app.R.id.first_image);
    ImageView secondImage = root.findViewById(com.sylabex.app.R.id.second_image);
    RecyclerView listView = root.findViewById(com.sylabex.app.R.id.list_view);
    TextView emptyText = root.findViewById(com.sylabex.app.R.id.empty_text);
    // All four lookups are checked at once, so the message does not say which view was missing,
    // unlike the id-naming checks of bind methods.
    if (firstImage == null || secondImage == null || listView == null || emptyText == null) {
      throw new NullPointerException("Missing required view in dialog_party_daily_benefits");
    }
    // The root must be a ConstraintLayout or the cast throws ClassCastException.
    return new RecyclerGridBinding((ConstraintLayout) root, firstImage, secondImage, listView, emptyText);
  }
}
