package app.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Requests a hot-start ad load on every onActivityResumed callback, while onActivityPaused does nothing.
 */
public final class AdLifecycleAdapter extends com.blankj.utilcode.util.Utils.ActivityLifecycleCallbacks {
    public final HotStartAdManager manager;

    public AdLifecycleAdapter(HotStartAdManager manager) {
        this.manager = manager;
    }

    @Override // com.blankj.utilcode.util.Utils.ActivityLifecycleCallbacks
    public final void onActivityResumed(@NonNull Activity activity) {
        manager.tryLoadAd();
    }

    @Override // com.blankj.utilcode.util.Utils.ActivityLifecycleCallbacks
    public final void onActivityPaused(@NonNull Activity activity) {
    }
}
