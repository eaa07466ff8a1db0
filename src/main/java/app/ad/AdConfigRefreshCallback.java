/*
 * Receives a refreshed ad configuration through ApiResponseCallback, makes it the manager's active
 * config and logs the remaining count; on failure only the error message is logged.
 */
package app.ad;

import androidx.annotation.Nullable;

import com.valdator.app.ad.bean.AdConf;
import com.sylabex.ofo.network.IResult;

import app.util3.LogHelperKt;

public final class AdConfigRefreshCallback extends ApiResponseCallback<AdConf> {
    public final AdManager manager;
    public final Runnable callback;

    public AdConfigRefreshCallback(AdManager manager) {
        this.manager = manager;
        this.callback = null;
    }

    @Override // app.ad.ApiResponseCallback
    public final void onSuccess(retrofit2.Call<IResult<AdConf>> call, @Nullable AdConf conf) {
        // Assigned before the null check, so a null result still replaces the current config;
        // times_left is read only when data is present.
        manager.config = conf;
        if (conf != null) {
            LogHelperKt.logValue("Ads", "onData" + manager.config.times_left);
        }
        if (this.callback != null) {
            this.callback.run();
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(retrofit2.Call<IResult<Object>> call, Throwable th) {
        LogHelperKt.logMessage("refreshAdConfig", th.getMessage());
    }
}
