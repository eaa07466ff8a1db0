/*
 * Holds a title, an action text and a RecyclerView under a ConstraintLayout root, plus two fields
 * that alias the title and the root; it is built only through its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogHomeLookForBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  /** The same views under the names LookingForDialog uses. */
  @NonNull
  public final TextView titleText;
  /**
   * Set to the same object as rootView, so either field reaches the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The root comes third, after the two texts; both texts are TextView, so only position separates
   * actionText from titleTextView.
   */
  public DialogHomeLookForBinding(@NonNull TextView actionText,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.titleText = titleTextView;
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The views under the names of their ids, as its dialog reads them. */
  @NonNull
  public TextView getTitleText() {
    return titleTextView;
  }
}
