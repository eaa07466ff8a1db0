/*
 * Exposes the seven child views of the get_new_friend_dialog layout as final fields, while the
 * LinearLayout root stays private and is reached only through getRoot. inflate inflates without
 * attaching, optionally adds the root to a parent, then calls bind. bind finds the children in
 * order inside a labeled block and, on the first miss, breaks out to a single throw that names the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** View binding of get_new_friend_dialog.xml. */
public final class GetNewFriendDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView chat;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private GetNewFriendDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull ImageView iv, @NonNull TextView subTitle, @NonNull TextView name, @NonNull TextView age, @NonNull TextView country, @NonNull TextView chat) {
    this.rootView = rootView;
    this.back = back;
    this.iv = iv;
    this.subTitle = subTitle;
    this.name = name;
    this.age = age;
    this.country = country;
    this.chat = chat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetNewFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetNewFriendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached below by hand so that inflate returns the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.get_new_friend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static GetNewFriendDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the missing view. For
    // example, if name is absent, id was just set to R.id.name and the message names that id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      // The normal exit, reached only when all seven lookups succeed; it skips the throw after the
      // block.
      return new GetNewFriendDialogBinding((LinearLayout) rootView, back, iv, subTitle, name, age, country, chat);
    }
    // Runs only after a break. The local named missingId is separate from the block label of the
    // same name, because Java keeps labels and variables in different namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
