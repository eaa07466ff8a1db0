/*
 * Inflates or binds a dialog with a back icon, a list and a title under a ConstraintLayout root.
 * inflate creates the layout and always passes it to bind. bind checks all three ids before
 * building the binding.
 */
package app.ui.binding;

import com.sylabex.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final OfoListView list;

    @NonNull
    public final TextView titleText;

    public ListHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backIcon, @NonNull OfoListView list,
            @NonNull TextView titleText) {
        this.root = rootView;
        this.backIcon = backIcon;
        this.list = list;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies LayoutParams to the inflated root, while attaching is done by hand
    // below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_party_record_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that R.layout.dialog_party_record_wall lacks. */
  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // The array fixes the check order: back_icon, then list, then title_text. For example, a
    // layout lacking both list and title_text fails naming list.
    int[] ids = {R.id.back_icon, R.id.list, R.id.title_text};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each view is looked up a second time here, so the ids checked above must stay in step with
    // these three. Each cast throws ClassCastException if the view has another type.
    return new ListHeaderBinding((ConstraintLayout) rootView,
        (AppCompatImageView) rootView.findViewById(R.id.back_icon),
        (OfoListView) rootView.findViewById(R.id.list),
        (TextView) rootView.findViewById(R.id.title_text));
  }
}
