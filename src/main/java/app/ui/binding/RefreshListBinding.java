/*
 * Holds a RecyclerView and a SmartRefreshLayout under a root typed as a plain View, so the root
 * may be any view class. The caller supplies all three views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SmartRefreshLayout refresh;

    public RefreshListBinding(@NonNull View rootView, @NonNull RecyclerView list,
            @NonNull SmartRefreshLayout refresh) {
        this.rootView = rootView;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
