/*
 * Binds the activity_phone_login layout, whose root is a LinearLayout, to six typed child views:
 * toolbar, back icon, title, input field, hint and search icon. inflate creates the layout and
 * passes its root to bind. bind looks every child up in a fixed order and, on the first miss,
 * reports that id in a NullPointerException. The public constructor takes views already found and
 * stores them without any check.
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
import com.sylabex.compat.BaseToolbar;

/**
 * Binding of the phone login screen: the country code, the number field, the send-code button and the
 * links to the other sign-in ways.
 */
public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolbar toolbar;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView searchIcon;

  public ActivityPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull BaseToolbar toolbar, @NonNull ImageView backIcon, @NonNull TextView titleText, @NonNull EditText inputField, @NonNull TextView hintText, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.inputField = inputField;
    this.hintText = hintText;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each step sets it before searching, so when a lookup fails and
    // the block is left, it still names that view.
    int id;
    // Leaving this labelled block by break skips the return and lands on the throw below. Control
    // never falls out of the block's end, because the block ends in a return.
    missingId: {
      id = R.id.toolbar;
      BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityPhoneLoginBinding((LinearLayout) rootView, toolbar, backIcon, titleText, inputField, hintText, searchIcon);
    }
    // This string local shares the label's name, but labels and variables live in separate
    // namespaces, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
