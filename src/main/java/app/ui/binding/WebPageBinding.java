package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.browser.LitWebView;

import e6.a_2;

/**
 * A ConstraintLayout root and one web view. The references are stored as given, with no null
 * checks.
 */
public final class WebPageBinding implements a_2 {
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
