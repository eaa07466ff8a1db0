/*
 * Keeps a RelativeLayout root and the login button it contains in final fields set by the
 * constructor. getRoot returns the root, and finding the views is left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.login.widget.LoginButton;

public final class LoginButtonBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LoginButton loginButton;

    public LoginButtonBinding(
            @NonNull RelativeLayout root,
            @NonNull LoginButton loginButton) {
        this.root = root;
        this.loginButton = loginButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
