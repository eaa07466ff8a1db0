/*
 * Binds dialog_start_party: the name EditText, its count TextView, the start FrameLayout with its
 * label, and the coin image, all under a LinearLayout root. bind first checks that every id exists
 * below the root. It then looks each one up again with findViewById and passes the results to the
 * private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the start-a-party dialog (R.layout.dialog_start_party): the room name with its count, and the start button with its coin mark. */
public final class DialogStartPartyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView count;

  @NonNull
  public final FrameLayout flStart;

  @NonNull
  public final TextView start;

  @NonNull
  public final ImageView ivCoin;

  private DialogStartPartyBinding(@NonNull LinearLayout rootView, @NonNull EditText editName, @NonNull TextView count, @NonNull FrameLayout flStart, @NonNull TextView start, @NonNull ImageView ivCoin) {
    this.rootView = rootView;
    this.editName = editName;
    this.count = count;
    this.flStart = flStart;
    this.start = start;
    this.ivCoin = ivCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_start_party, parent, false);
    // The inflater was told not to attach, so the add happens here and requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogStartPartyBinding bind(@NonNull View rootView) {
    // The array order decides which id is named when several are missing. With both count and
    // iv_coin absent, the loop stops at count.
    int[] ids = {R.id.edit_name, R.id.count, R.id.fl_start, R.id.start, R.id.iv_coin};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // These second lookups use findViewById, which tests the root itself before its descendants,
    // while the check above searched only below it. Each cast throws ClassCastException if the
    // view found is of another class.
    return new DialogStartPartyBinding((LinearLayout) rootView,
        (EditText) rootView.findViewById(R.id.edit_name),
        (TextView) rootView.findViewById(R.id.count),
        (FrameLayout) rootView.findViewById(R.id.fl_start),
        (TextView) rootView.findViewById(R.id.start),
        (ImageView) rootView.findViewById(R.id.iv_coin));
  }
}
