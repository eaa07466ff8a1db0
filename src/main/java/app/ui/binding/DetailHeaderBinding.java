/*
 * Groups the views of a detail header, a badge, three icons, a PAG animation view and a nested
 * DetailActionBinding, under a DetailRootLayout root. It has no bind or inflate method, so the
 * caller finds every view and passes them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.sylabex.ofo.business.user.views.DetailRootLayout;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class DetailHeaderBinding implements ViewBinding {
    @NonNull
    public final DetailRootLayout root;

    @NonNull
    public final AppCompatImageView badge;

    /**
     * inner is a DetailActionBinding object, not a View, so its views are reached through its own
     * fields.
     */
    @NonNull
    public final DetailActionBinding inner;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    /**
     * pag holds a libpag PAGView, the view that plays PAG animation files.
     */
    @NonNull
    public final PAGView pag;

    public DetailHeaderBinding(
            @NonNull DetailRootLayout root,
            @NonNull AppCompatImageView badge,
            @NonNull DetailActionBinding inner,
            @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond,
            @NonNull ImageView iconThird,
            @NonNull PAGView pag) {
        this.root = root;
        this.badge = badge;
        // inner is stored as the binding object itself; its views are not looked up or checked
        // here.
        this.inner = inner;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.pag = pag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
