/*
 * Wraps the fragment_login view tree so callers reach its five named children as typed fields.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * login_root, phone_login, facebook_login, google_login and agree in that order, and stops at the
 * first absent one with a NullPointerException naming it. The constructor is public, so a caller
 * that already holds the views can also build an instance directly without any lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the login screen (fragment_login): the three sign-in buttons and the agreement text.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loginRoot;

  @NonNull
  public final TextView phoneLogin;

  @NonNull
  public final TextView facebookLogin;

  @NonNull
  public final TextView googleLogin;

  @NonNull
  public final TextView agree;

  public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loginRoot, @NonNull TextView phoneLogin, @NonNull TextView facebookLogin, @NonNull TextView googleLogin, @NonNull TextView agree) {
    this.rootView = rootView;
    this.loginRoot = loginRoot;
    this.phoneLogin = phoneLogin;
    this.facebookLogin = facebookLogin;
    this.googleLogin = googleLogin;
    this.agree = agree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false so bind can run on the new root; passing
    // parent still lets the inflater build layout params for it, and the add to parent happens
    // only on request.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null; the
      // one-argument overload avoids this by passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the view that was
    // missing; e.g. if google_login is absent, id is R.id.google_login and agree is never looked
    // up.
    missingId: {
      id = R.id.login_root;
      LinearLayout loginRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginRoot == null) {
        break missingId;
      }

      id = R.id.phone_login;
      TextView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.facebook_login;
      TextView facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.google_login;
      TextView googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and it runs only
      // after all five lookups succeed.
      return new FragmentLoginBinding((LinearLayout) rootView, loginRoot, phoneLogin, facebookLogin, googleLogin, agree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
