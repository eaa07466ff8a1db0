package app.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Requests a hot-start ad load on every c() activity callback, while d() does nothing.
 */
public final class AdLifecycleAdapter extends com.blankj.utilcode.util.k_2.a_2 {
    public final HotStartAdManager manager;

    public AdLifecycleAdapter(HotStartAdManager manager) {
        this.manager = manager;
    }

    @Override // com.blankj.utilcode.util.k_2.a_2
    public final void c(@NonNull Activity activity) {
        manager.tryLoadAd();
    }

    @Override // com.blankj.utilcode.util.k_2.a_2
    public final void d(@NonNull Activity activity) {
    }
}
