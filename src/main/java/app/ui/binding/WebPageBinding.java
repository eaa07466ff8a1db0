/*
 * Inflates dialog_web_page without a parent and wraps its ConstraintLayout root and the LitWebView
 * found under web; the binding exists only when that web view is present.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.browser.LitWebView;

import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LitWebView web;

    public WebPageBinding(@NonNull ConstraintLayout root, @NonNull LitWebView web) {
        this.root = root;
        this.web = web;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates dialog_web_page (the bottom web sheet); a missing web view throws with its id name. */
    @NonNull
    public static WebPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflating with a null parent leaves the root detached, so the caller decides where it is
        // attached.
        View rootView = inflater.inflate(com.sylabex.app.R.layout.dialog_web_page, null, false);
        // findChildViewById searches the root's children, not the root itself, so the web view
        // must sit inside the top ConstraintLayout.
        LitWebView web = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.sylabex.app.R.id.web);
        if (web == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.sylabex.app.R.id.web));
        }
        return new WebPageBinding((ConstraintLayout) rootView, web);
    }
}
