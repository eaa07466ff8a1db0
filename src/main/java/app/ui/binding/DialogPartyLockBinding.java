/*
 * Wraps the lock layout's LinearLayout root and thirteen children: a close image, title and
 * description texts, four EditTexts edit1 to edit4, the unlock_layout and ll_unfollow
 * LinearLayouts, and the unlock, reset, tv_unfollow and ok texts. The constructor is private, so
 * bind is the only way in. bind checks every id before any lookup, and inflate builds the layout
 * and hands over its root. The four EditTexts are separate fields, so code that needs the whole
 * entry reads edit1 through edit4 in turn.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the room lock dialog (R.layout.dialog_party_lock): title, hint, four PIN digits, unlock/reset row, unfollow row and the buttons. */
public final class DialogPartyLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView desc;

  /**
   * edit1 to edit4 come from four distinct ids and are distinct views; their field order follows
   * the numbers in their ids.
   */
  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final EditText edit4;

  @NonNull
  public final LinearLayout unlockLayout;

  @NonNull
  public final TextView unlock;

  @NonNull
  public final TextView reset;

  @NonNull
  public final LinearLayout llUnfollow;

  @NonNull
  public final TextView tvUnfollow;

  @NonNull
  public final TextView ok;

  /**
   * Private, so every instance has passed bind's check of all thirteen ids.
   */
  private DialogPartyLockBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView title, @NonNull TextView desc, @NonNull EditText edit1, @NonNull EditText edit2, @NonNull EditText edit3, @NonNull EditText edit4, @NonNull LinearLayout unlockLayout, @NonNull TextView unlock, @NonNull TextView reset, @NonNull LinearLayout llUnfollow, @NonNull TextView tvUnfollow, @NonNull TextView ok) {
    this.rootView = rootView;
    this.close = close;
    this.title = title;
    this.desc = desc;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.unlockLayout = unlockLayout;
    this.unlock = unlock;
    this.reset = reset;
    this.llUnfollow = llUnfollow;
    this.tvUnfollow = tvUnfollow;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached against the parent, so layout params fit it and attaching depends only
    // on the flag.
    View root = inflater.inflate(R.layout.dialog_party_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartyLockBinding bind(@NonNull View rootView) {
    // Thirteen ids; if edit3 and ok were both missing, the exception names edit3, the earlier one.
    int[] ids = {R.id.close, R.id.title, R.id.desc, R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.unlock_layout, R.id.unlock, R.id.reset, R.id.ll_unfollow, R.id.tv_unfollow, R.id.ok};
    for (int id : ids) {
      // A missing id stops bind before any cast, so no @NonNull field can receive null.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Positions match the constructor parameters one to one. Several parameters share a type, so
    // swapping two lookups of the same type compiles but binds the wrong views.
    return new DialogPartyLockBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.close),
        (TextView) rootView.findViewById(R.id.title),
        (TextView) rootView.findViewById(R.id.desc),
        (EditText) rootView.findViewById(R.id.edit1),
        (EditText) rootView.findViewById(R.id.edit2),
        (EditText) rootView.findViewById(R.id.edit3),
        (EditText) rootView.findViewById(R.id.edit4),
        (LinearLayout) rootView.findViewById(R.id.unlock_layout),
        (TextView) rootView.findViewById(R.id.unlock),
        (TextView) rootView.findViewById(R.id.reset),
        (LinearLayout) rootView.findViewById(R.id.ll_unfollow),
        (TextView) rootView.findViewById(R.id.tv_unfollow),
        (TextView) rootView.findViewById(R.id.ok));
  }
}
