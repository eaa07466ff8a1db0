package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_be_liked.xml (the be-liked intro); BeLikedFragment looks the views up and hands them over in this order.
 */
public final class FragmentBeLikedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  public FragmentBeLikedBinding(@NonNull ConstraintLayout root, @NonNull TextView next, @NonNull TextView title) {
    this.root = root;
    this.next = next;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
