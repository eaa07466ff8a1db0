package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.browser.LitWebView;

import androidx.viewbinding.ViewBinding;

/**
 * A ConstraintLayout root and one web view. The references are stored as given, with no null
 * checks.
 */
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
}
