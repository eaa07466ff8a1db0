/*
 * Receives the result of an ad configuration request through ApiResponseCallback, stores the data
 * as the manager's pending configuration, then runs the optional task given at construction.
 */
package app.ad;

import androidx.annotation.Nullable;

import com.valdator.app.ad.bean.AdConf;
import com.sylabex.ofo.network.IResult;

public final class AdConfigLoadCallback extends ApiResponseCallback<AdConf> {
    public final AdManager manager;
    public final Runnable callback;

    public AdConfigLoadCallback(AdManager manager, Runnable task) {
        this.manager = manager;
        this.callback = task;
    }

    @Override
    public final void onSuccess(retrofit2.Call<IResult<AdConf>> call, @Nullable AdConf conf) {
        // Stored even when null, so a successful response without data clears any earlier pending
        // value.
        manager.pendingConfig = conf;
        if (callback != null) callback.run();
    }
    @Override // retrofit2.Callback
    public final void onFailure(retrofit2.Call<IResult<Object>> call, Throwable th) {
    }
}
