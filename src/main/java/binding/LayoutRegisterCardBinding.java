/*
 * Holds the root ConstraintLayout and the three small ImageViews of a registration user card.
 * inflate always inflates unattached and adds the root to parent itself when asked, then passes it
 * to bind. bind finds each child by id and either builds the binding or throws with the first
 * missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Views of a user card in the registration card stack (layout_register_card). */
public final class LayoutRegisterCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView smallIv1;

  @NonNull
  public final ImageView smallIv2;

  @NonNull
  public final ImageView smallIv3;

  private LayoutRegisterCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView smallIv1, @NonNull ImageView smallIv2, @NonNull ImageView smallIv3) {
    this.rootView = rootView;
    this.smallIv1 = smallIv1;
    this.smallIv2 = smallIv2;
    this.smallIv3 = smallIv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the card's own root, which bind needs; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_register_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first child id that the view does not hold. */
  @NonNull
  public static LayoutRegisterCardBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so breaking out leaves it on the first missing child and
    // skips the later lookups.
    missingId: {
      id = R.id.small_iv_1;
      ImageView smallIv1 = ViewBindings.findChildViewById(rootView, id);
      if (smallIv1 == null) {
        break missingId;
      }
      id = R.id.small_iv_2;
      ImageView smallIv2 = ViewBindings.findChildViewById(rootView, id);
      if (smallIv2 == null) {
        break missingId;
      }
      id = R.id.small_iv_3;
      ImageView smallIv3 = ViewBindings.findChildViewById(rootView, id);
      if (smallIv3 == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new LayoutRegisterCardBinding((ConstraintLayout) rootView, smallIv1, smallIv2, smallIv3);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
